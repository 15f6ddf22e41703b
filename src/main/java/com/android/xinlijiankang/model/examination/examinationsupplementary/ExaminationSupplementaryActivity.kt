/*
 * Hosts two tabs in a ViewPager with a tab strip: a submission form built from examinationId, and
 * the history list. examinationId is set by the companion injector class from the Intent's
 * examinationId extra. Returning with request code 200 and RESULT_OK switches both the pager and
 * the strip back to the first tab. The contract's view callbacks do nothing here.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabTitleAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean
import kotlinx.android.synthetic.main.activity_my_student_curriculum.*

@Route(path = ExaminationSupplementaryActivity.ROUTE_PATH)
class ExaminationSupplementaryActivity : BaseKtMvpActivity<ExaminationSupplementrayContract.View, ExaminationSupplementaryPresenter>()
        , ExaminationSupplementrayContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/examination/examinationsupplementary/ExaminationSupplementaryActivity"
    }

    // Stays empty until it is injected. It is passed to the submission tab in bindView, so it must
    // be set before bindView runs.
    @Autowired
    @JvmField
    var examinationId: String = ""

    var titleAdapter: BaseTabTitleAdapter? = null
    // Titles and fragments are matched by position, so they must be added in the same order.
    private val listString: MutableList<String> = mutableListOf()
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    override fun getContentViewLayout(): Int = R.layout.activity_my_student_curriculum

    override fun isVisibilityStatusBar(): Boolean = true

    override fun bindView(bundle: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.text = "补考申请"
        listString.add("发起提交")
        listString.add("补考历史")
        SendCommitFragment.getInstance(examinationId)?.let { fragmentList.add(it) }
        ExaminationHistoryFragment.getInstance()?.let { fragmentList.add(it) }
        titleAdapter = BaseTabTitleAdapter(supportFragmentManager, fragmentList, listString)
        viewpager.adapter = titleAdapter
        stlStudentCurriculumList.setViewPager(viewpager)
    }

    override fun createPresenter(): ExaminationSupplementaryPresenter = ExaminationSupplementaryPresenter()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the pager and the strip are reset, which keeps the highlighted tab in step with the
        // visible page.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            viewpager?.currentItem = 0
            stlStudentCurriculumList?.currentTab = 0
        }
    }

    // This activity only hosts the tabs, so presenter callbacks are ignored.
    override fun showCommitSuccess() {
    }

    override fun showExaminationHistory(listBean: PageData<ExaminationHistoryBean>?) {
    }

    override fun showErrorView(msg: CharSequence, drawableId: Int) {

    }

    override fun showPeriodBean(list: List<Enum>?) {}
}
