/*
 * Lets the user pick a course level and a re-examination period for one examination, then submit
 * an application with a remark. Levels come from the cached ENUM_LEVEL_TYPE enum read in bindView,
 * while periods are fetched through the presenter and kept in periodList. Each picker's listener
 * stores the id sent with the request (courseType, periodId) and sets the label shown on screen. A
 * successful commit closes the hosting activity.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import android.content.Context
import android.os.Bundle
import android.view.View
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.common.utils.OptionsPickerHelper
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean
import kotlinx.android.synthetic.main.send_commit_fragment.*

class SendCommitFragment : BaseKtMvpFragment<ExaminationSupplementrayContract.View, ExaminationSupplementaryPresenter>(),
    ExaminationSupplementrayContract.View, View.OnClickListener {

    companion object {

        fun getInstance(examinationId: String): SendCommitFragment {

            // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
            return SendCommitFragment().apply { this.examinationId = examinationId; arguments = Bundle().apply { putString("examinationId", examinationId) } }
        }
    }

    private var levelList: List<Enum>? = null
    private var levelPickerHelper: OptionsPickerHelper? = null
    private var periodPickerHelper: OptionsPickerHelper? = null
    private var periodList: List<Enum>? = null

    private var examinationId = ""
    private var courseType = ""
    private var periodId = ""

    override fun getLayoutRes(): Int = R.layout.send_commit_fragment

    override fun bindView(root: View?) {
        arguments?.let { examinationId = it.getString("examinationId") ?: "" }
        levelList = EmumHelper.get().getCurrentEmumInfo("ENUM_LEVEL_TYPE")

        llSendCommitLevel.setOnClickListener(this)
        llSendCommitPeriod.setOnClickListener(this)
        tvSendCommit.setOnClickListener(this)

    }

    override fun createPresenter(context: Context?): ExaminationSupplementaryPresenter = ExaminationSupplementaryPresenter()

    override fun showErrorView(msg: CharSequence?, icon: Int) {}
    override fun showExaminationHistory(listBean: PageData<ExaminationHistoryBean>?) {}
    // A null or empty result is still stored but builds no picker, so the next tap on the period
    // row fetches again.
    override fun showPeriodBean(list: List<Enum>?) {
        periodList = list
        if (list == null || list.size == 0) {
            showMsg("补考期次为空")
            return
        }
        if (periodPickerHelper == null)
            periodPickerHelper = OptionsPickerHelper()
        // Each call re-initialises the picker and replaces its listener; the listener indexes
        // periodList at selection time, so a chosen position maps to that entry's periodId and
        // periodNo.
        periodList?.let { periods -> activity?.let { periodPickerHelper?.initJsonData(periods.toMutableList(), it) } }
        periodPickerHelper?.mOptionListener = {
            periodId = periodList?.get(it)?.periodId ?: ""
            tvSendCommitPeriod.text = periodList?.get(it)?.periodNo
        }
    }

    override fun showCommitSuccess() {
        showMsg("提交成功")
        activity?.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llSendCommitLevel -> {
            if (levelPickerHelper == null) levelPickerHelper = OptionsPickerHelper()

                // Picking index i stores that entry's enumKey as the courseType sent with the
                // request and shows its enumValue.
                levelList?.let { levels -> activity?.let { levelPickerHelper?.initJsonData(it, levels.toMutableList()) } }
                levelPickerHelper?.mOptionListener = {
                    courseType = levelList?.get(it)?.enumKey ?: ""
                    tvSendCommitLevel.text =
                        levelList?.get(it)?.enumValue
                }
            }
            R.id.llSendCommitPeriod -> {
                // A fetch is made when no picker exists yet or the cached list is empty; otherwise
                // the cached periods are shown again through showPeriodBean without a network
                // call.
                if (periodPickerHelper == null || periodList == null || periodList?.size == 0) presenter.getReExamPeriod(
                    examinationId
                )
                else showPeriodBean(periodList)
            }
            R.id.tvSendCommit -> {
                // Validation reads the displayed labels rather than courseType and periodId, so a
                // non-empty label counts as a made selection.
                val level = tvSendCommitLevel.text.toString()
                if (level.isEmpty()) {
                    showMsg("请选择考试培训等级")
                    return
                }
                val period = tvSendCommitPeriod.text.toString()
                if (period.isEmpty()) {
                    showMsg("请选择培训期次")
                    return
                }
                presenter?.reExamApply(
                    examinationId,
                    courseType,
                    periodId,
                    etSendCommitRemark?.text.toString()
                )
            }
        }

    }
}
