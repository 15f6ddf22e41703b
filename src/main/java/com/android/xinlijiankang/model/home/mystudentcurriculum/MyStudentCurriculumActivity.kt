/*
 * Shows a screen with a back button, a fixed title and three tabs, each a
 * StudentCurriculumFragment, paged by a view pager and labelled by a tab strip. bindView fills the
 * title and fragment lists in matching order, wraps them in a BaseTabTitleAdapter and then binds
 * the strip to the pager.
 */
package com.android.xinlijiankang.model.home.mystudentcurriculum

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabTitleAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.model.home.student.StudentCurriculumFragment
import kotlinx.android.synthetic.main.activity_my_student_curriculum.*

@Route(path = MyStudentCurriculumActivity.ROUTE_PATH)
class MyStudentCurriculumActivity : BaseKtMvpActivity<MyStudentCurriculumContract.View,MyStudentCurriculumPresenter>(),
    MyStudentCurriculumContract.View,
    View.OnClickListener {
    private val fragmentList  =   mutableListOf<Fragment>()
    var titleAdapter:  BaseTabTitleAdapter?=null
    private val listString  =   mutableListOf<String>()
    override fun getContentViewLayout(): Int {
        return R.layout.activity_my_student_curriculum
    }

    override fun createPresenter(): MyStudentCurriculumPresenter {
        return MyStudentCurriculumPresenter()
    }

    override fun isVisibilityStatusBar(): Boolean {
        return true
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.text  =   "我的课程表"
        listString.add("观看中")
        listString.add("待观看")
        listString.add("已观看")
        // Fragments are added with arguments 1, 0, 2, so the first title pairs with
        // getInstance(1), the second with getInstance(0) and the third with getInstance(2).
        StudentCurriculumFragment.getInstance(1)?.let { fragmentList.add(it) }
        StudentCurriculumFragment.getInstance(0)?.let { fragmentList.add(it) }
        StudentCurriculumFragment.getInstance(2)?.let { fragmentList.add(it) }
        titleAdapter    =   BaseTabTitleAdapter(supportFragmentManager,fragmentList,listString)
        viewpager.adapter=   titleAdapter
        // Runs after the adapter is set, so the strip is bound to a pager that already has its
        // pages and titles.
        stlStudentCurriculumList.setViewPager(viewpager)
    }
    companion object{
        const val ROUTE_PATH  =   "/home/MyStudentCurriculumActivity"
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Only the back button is handled; a null view or any other id matches no branch and
            // does nothing.
            R.id.ivBack ->   finish()
        }
    }
}
