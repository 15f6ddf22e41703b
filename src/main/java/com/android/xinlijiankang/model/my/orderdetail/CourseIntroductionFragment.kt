/*
 * Fragment with one RecyclerView that can show either a catalogue built from CourseOutlineRes or a
 * list built from CourseOutlineVideoRes. bindView installs a vertical LinearLayoutManager; each
 * setter then builds a fresh Epoxy controller, attaches it and appends its data, so whichever
 * setter ran last decides what the list shows. Clicks that reach clickPosition are forwarded to
 * mItemClickListener.
 */
package com.android.xinlijiankang.model.my.orderdetail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.data.reponse.CourseOutlineRes
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import kotlinx.android.synthetic.main.course_introduction_fragment.*

/**
 * 描述:课程详情/课程介绍
 */
class CourseIntroductionFragment : BaseKtMvpFragment<OrderDetailContract.View, OrderDetailPresenter>(),
    OrderDetailContract.View, View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.course_introduction_fragment
    }

    // Set by the host to receive the video item passed to clickPosition; while it is null, clicks
    // are dropped.
    var mItemClickListener: ((CourseOutlineVideoRes) -> Unit)? = null

    private var courseCalagueController: CourseCalagueController? = null
    private var courseIntroductionListController: CourseIntroductionListController? = null
    private var courseOutlineRes: List<CourseOutlineRes>? = null
    private var layoutManager: LinearLayoutManager? = null

    // recyclerview is used without a null check, so this needs the view to exist; every call
    // replaces the controller instead of reusing it.
    fun setCourseIntroductionList(courseOutlineVideoRes: List<CourseOutlineVideoRes>) {
        courseIntroductionListController = CourseIntroductionListController(this)
        recyclerview.setController(courseIntroductionListController!!)
        courseIntroductionListController?.appendList(courseOutlineVideoRes, false, true)
    }

    fun setCourseIntroduction(courseOutlineRes: List<CourseOutlineRes>) {
        // Kept alongside the controller that receives the same list.
        this.courseOutlineRes = courseOutlineRes
        // The lambda ignores all four values the controller reports.
        courseCalagueController = CourseCalagueController(this) { _, _, _, _ -> }
        recyclerview.setController(courseCalagueController!!)
        courseCalagueController?.appendList(courseOutlineRes, 1, true)
    }


    override fun bindView(root: View?) {
        // Installed before the setters attach a controller, since a RecyclerView without a layout
        // manager lays out no items.
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerview?.layoutManager = layoutManager
    }


    override fun createPresenter(context: Context?): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    override fun onClick(v: View?) {

    }

    // Contract callback that passes the chosen video on to the host listener.
    override fun clickPosition(position: CourseOutlineVideoRes) {
        mItemClickListener?.invoke(position)
    }

    override fun showOrderDetail(bean: CurriculumListBean) {

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }


    companion object {
        /**
         * Returns a new fragment each time; callers must set mItemClickListener themselves.
         */
        fun getInstance(): CourseIntroductionFragment {
            return CourseIntroductionFragment()
        }


    }


}
