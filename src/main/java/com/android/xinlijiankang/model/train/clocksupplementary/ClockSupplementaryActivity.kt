/*
 * Hosts the clock supplement screen: a back button, a title and two tabs in a ViewPager, the first
 * for submitting a request and the second for the history list. clockId and teachTime arrive as
 * route extras and are passed only to the submit fragment. The screen implements the shared
 * contract View but leaves every callback empty. A successful result for request 200 returns the
 * user to the submit tab.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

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
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import kotlinx.android.synthetic.main.activity_clock_supplementary.*

@Route(path = ClockSupplementaryActivity.ROUTE_PATH)
class ClockSupplementaryActivity : BaseKtMvpActivity<ClockSupplementrayContract.View, ClockSupplementaryPresenter>(),
        ClockSupplementrayContract.View, View.OnClickListener {

    private val listString: MutableList<String> = mutableListOf()
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    var titleAdapter: BaseTabTitleAdapter? = null

    // Named by CLOCK_ID and TEACH_TIME so ARouter can fill them from the route's extras; both
    // default to empty.
    @Autowired(name = CLOCK_ID)
    @JvmField
    var clockId: String = ""

    @Autowired(name = TEACH_TIME)
    @JvmField
    var teachTime: String = ""

    override fun getContentViewLayout(): Int = R.layout.activity_clock_supplementary

    override fun createPresenter(): ClockSupplementaryPresenter {
        return ClockSupplementaryPresenter()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.text = "补卡申请"
        // Titles are added in the same order as the fragments, so index 0 is the submit tab and
        // index 1 the history.
        listString.add("发起提交")
        listString.add("补卡记录")
        SendCommitFragment.getInstance(teachTime, clockId)?.let { fragmentList.add(it) }
        ClockHistoryFragment.getInstance()?.let { fragmentList.add(it) }
        titleAdapter = BaseTabTitleAdapter(supportFragmentManager, fragmentList, listString)
        viewpager.adapter = titleAdapter
        stlStudentCurriculumList.setViewPager(viewpager)
    }


    override fun showSupplementList(pageData: PageData<ClockSupplementaryBean>) {
    }

    override fun removeImg(position: Int) {
    }

    override fun addImg() {
    }

    override fun showAttendanceResult() {
    }

    override fun showUploadSuccess(userLogo: UserLogo) {
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 200 with RESULT_OK moves both the pager and the tab strip to the submit tab,
            // keeping them in step.
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewpager.currentItem = 0
                    stlStudentCurriculumList.currentTab = 0
                }
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
        }
    }

    companion object {
        const val ROUTE_PATH = "/train/clock/ClockSupplementaryActivity"
        const val CLOCK_ID = "clock_id"
        const val TEACH_TIME = "teach_time"
    }


}
