/*
 * Shows one order's course in two parts: a header with the name, teacher, price, type, section
 * count and cover image, and two tabbed pages in a view pager. bindView builds the tab titles and
 * pages, wires the pager to the tab strip, and then asks the presenter for the detail using the
 * routed orderId. When the presenter delivers the detail, showOrderDetail fills the header. It
 * then passes the course description to one page and the outline, or the flat video list, to the
 * other.
 */
package com.android.xinlijiankang.model.my.orderdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabTitleAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import kotlinx.android.synthetic.main.activity_order_detail.*

@Route(path = OrderDetailActivity.ROUTE_PATH)
class OrderDetailActivity : BaseKtMvpActivity<OrderDetailContract.View, OrderDetailPresenter>(),
    OrderDetailContract.View, View.OnClickListener {

    companion object {
        const val ORDER_ID = "order_id"
        const val ROUTE_PATH = "/my/orderDetail/OrderDetailActivity"
    }

    private var courseCatalogueFragment: CourseCatalogueFragment? = null
    private var courseIntroductionFragment: CourseIntroductionFragment? = null
    var titleAdapter: BaseTabTitleAdapter? = null
    private val listString = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()

    // @JvmField exposes a plain public field, so the injector can assign it directly; it stays
    // null when the extra is missing.
    @JvmField
    var orderId: String? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_order_detail
    }

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "订单详情"
        ivBack.setOnClickListener(this)
        // Titles are matched to pages by index, so these adds must stay in the same order as the
        // fragmentList adds below.
        listString.add("课程简介")
        listString.add("课程目录")
        courseCatalogueFragment = CourseCatalogueFragment.getInstance()
        courseIntroductionFragment = CourseIntroductionFragment.getInstance()
        // A rebuilt screen takes up the pages the system restored, which the pager shows.
        supportFragmentManager.fragments.forEach {
            if (it is CourseCatalogueFragment) courseCatalogueFragment = it
            if (it is CourseIntroductionFragment) courseIntroductionFragment = it
        }
        // A page is added only when it is non-null, and the pager shows the pages in this order:
        // the catalogue fragment first, then the introduction fragment.
        courseCatalogueFragment?.let {
            fragmentList.add(it)
        }
        courseIntroductionFragment?.let {
            fragmentList.add(it)
        }
        titleAdapter =
                BaseTabTitleAdapter(supportFragmentManager, fragmentList, listString)
        viewpager.adapter = titleAdapter
        stlOrderDetail.setViewPager(viewpager)
        // A missing orderId is sent as an empty id instead of skipping the request.
        presenter.getDetail(orderId ?: "")
    }

    override fun createPresenter(): OrderDetailPresenter = OrderDetailPresenter()

    override fun showOrderDetail(info: CurriculumListBean) {
        tvCurriculumTitle?.text = info.courseName
        tvCurriculumName?.text = info.teacherName
        tvCurriculumPrice?.text = info.coursePrice
        tvCurriculumPost?.text = " | ${info.courseTypeRes?.courseTypeName}"
        tvCurriculumChapter?.text = "共${info.courseOutlineVideoRes?.size}节"
        ImageLoad.get()
                .load(
                        this, info.courseCoverBaseFile?.url,
                        ivCurriculumImg, R.mipmap.icon_default
                )
        // A null description is passed as an empty string, so the page always receives text.
        courseCatalogueFragment?.setWebViewData(info.introduce ?: "")
        // A null or empty outline means the course only has a flat list of videos
        if (info.courseOutlineRes.isNullOrEmpty()) {
            // A null video list becomes an empty list, so the page is still given a list.
            courseIntroductionFragment?.setCourseIntroductionList(info.courseOutlineVideoRes ?: ArrayList())
        } else {
            courseIntroductionFragment?.setCourseIntroduction(info.courseOutlineRes ?: ArrayList())
        }
    }

    override fun clickPosition(position: CourseOutlineVideoRes) {

    }

    // Only the back arrow is handled, and it closes the screen.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

}
