/*
 * Shows one make-up exam request as a read-only detail page. The request arrives as a JSON string
 * in detailString and is parsed into an ExaminationHistoryBean when the view is bound. Its fields
 * are then copied into text views, and reviewStatus decides which review rows stay visible and
 * which status icons show. The commit button closes the page with RESULT_OK, while the back button
 * closes it without setting a result.
 */
package com.android.xinlijiankang.model.examination.examinedetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean
import com.google.gson.Gson

@Route(path = ExamineDetailActivity.ROUTE_PATH)
class ExamineDetailActivity : BaseKtMvpActivity<ExamineDetailContract.View, ExamineDetailPresenter>(),
    ExamineDetailContract.View, View.OnClickListener {

    /**
     * The injector reads the literal key "examine_detail", so changing EXAMINE_DETAIL on its own
     * would stop the JSON from reaching detailString.
     */
    companion object {
        const val ROUTE_PATH = "/examination/ExamineDetailActivity"
        const val EXAMINE_DETAIL = "examine_detail"
    }

    // Filled in by ExamineDetailActivity$$ARouter$$Autowired from the EXAMINE_DETAIL extra
    @JvmField
    var detailString: String? = null
    /**
     * Parsed form of detailString. It stays null when detailString is null, and then every text
     * below shows the result of a null-safe call.
     */
    var detailBean: ExaminationHistoryBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_examine_detail
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // This depends on detailString already being injected. A null string gives a null
        // detailBean, and malformed JSON makes Gson throw here, before any view is filled.
        detailBean = Gson().fromJson(detailString, ExaminationHistoryBean::class.java)
        findViewById<TextView>(R.id.titleName).text = "详请"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener (this)
        findViewById<TextView>(R.id.tvExamineDetailCommit).setOnClickListener (this)
        setExamineDetailInfo()
    }

    private fun setExamineDetailInfo() {
        findViewById<TextView>(R.id.tvExamineDetailTitle)?.let {
            // The name comes from the signed-in user's fullName, not from the request; with no
            // user info the template prints "null".
            it.text = "${UserInfoHelper.get().getUserInfo()?.fullName}提交的补考申请"
        }
        findViewById<TextView>(R.id.tvExaminationInfoName)?.let {
            it.text = detailBean?.infoName
        }

        findViewById<TextView>(R.id.tvExaminationDetailPeriod)?.let {
            // String templates print "null" for a missing field, so a null periodNo shows the
            // label followed by null.
            it.text = "所在期次：${detailBean?.periodNo}"
        }

        findViewById<TextView>(R.id.tvExaminationDetailReason)?.let {
            it.text = "补考理由：${detailBean?.reason}"
        }

        findViewById<TextView>(R.id.tvExaminationDetailTime)?.let {
            it.text = "补考时间：${detailBean?.createTime}"
        }

        // Both this date view and the time row above show createTime.
        findViewById<TextView>(R.id.tvExaminationDetailDate)?.let {
            it.text = detailBean?.createTime
        }

        findViewById<TextView>(R.id.ivExamineDetailApprovalTime)?.let {
            it.text = detailBean?.reviewTime
        }

        findViewById<TextView>(R.id.ivExamineDetailApprovalName)?.let {
            it.text = detailBean?.reviewUser
        }

        findViewById<TextView>(R.id.ivExamineDetailApprovalReason)?.let {
            it.text = detailBean?.reviewRemark
        }

        // Any other value, including null, matches no branch, so every view keeps its layout
        // defaults and no status icon is set.
        when(detailBean?.reviewStatus) {
            //0：待审核，1：通过，2：不通过
            0 -> {
                // A pending request has no review yet, so the approval block, the reviewer name,
                // the divider and the review remark are all hidden.
                findViewById<LinearLayout>(R.id.llExaminationDetailApproval).visibility = View.GONE
                findViewById<TextView>(R.id.ivExamineDetailApprovalName).visibility = View.GONE
                findViewById<View>(R.id.viewExamineDetailLine).visibility = View.GONE
                findViewById<TextView>(R.id.ivExamineDetailApprovalReason).visibility = View.GONE
                findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_reviewed)
                findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_reviewed)
            }
            1 -> {
                // When approved, the reviewer details stay visible and only the remark is hidden.
                findViewById<TextView>(R.id.ivExamineDetailApprovalReason).visibility = View.GONE
                findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_adopt)
                findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_adopt)
            }
            2 -> {
                // This rejected branch is the only place in this code that makes the commit button
                // visible, so it is the only path to the RESULT_OK close.
                findViewById<TextView>(R.id.tvExamineDetailCommit).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_refuse)
                findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_refuse)
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun createPresenter(): ExamineDetailPresenter {
        return ExamineDetailPresenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvExamineDetailCommit -> {
                // Tells the calling activity through its result that the user chose to commit; the
                // back button leaves the result unset.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
