/*
 * Hosts two examination tabs. Each tab is a ViewPager page holding an ExaminationListFragment,
 * with join status 0 for the first and 1 for the second, and a custom header built from the titles
 * array. Tab taps and page swipes both go through changeTabSelect, which moves the pager and
 * restyles every header, so the tab strip and the pager stay in step. The two header buttons open
 * the tutorial or message screens for a logged-in user, or the login screen otherwise.
 */
package com.android.xinlijiankang.model.examination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_examination.*

class ExaminationFragment : BaseKtMvpFragment<ExaminationContract.View, ExaminationPresenter>(), ExaminationContract.View, View.OnClickListener {

    private var baseTabAdapter: BaseTabAdapter? = null
    // Titles line up with the pages by index, and their count sets how many tabs initView adds.
    private val titles: Array<String> = arrayOf("待参加", "已参加")
    private var fragments: MutableList<ExaminationListFragment> = mutableListOf()


    companion object {
        fun getInstance(): ExaminationFragment {
            return ExaminationFragment()
        }
    }

    // Pages are added before the adapter is set, and the tabs are built before any listener is
    // attached, so adding the first tab, which TabLayout selects, fires no callback here.
    override fun bindView(view: View) {
        fragments.add(ExaminationListFragment.getInstance(0))
        fragments.add(ExaminationListFragment.getInstance(1))
        // The child fragment manager makes this fragment the owner of both list pages.
        baseTabAdapter = BaseTabAdapter(childFragmentManager, fragments)
        vpExamination.adapter = baseTabAdapter
        initView()
        setListener()
    }

    private fun setListener() {
        ivExaminationWhat.setOnClickListener(this)
        flExaminationMessage.setOnClickListener(this)
        // Only selection matters here, since changeTabSelect restyles every tab on each call.
        tabLayoutExamination.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTabSelect(tab, true)
            }
        })
        // Keeps the headers in step when the user swipes between pages.
        vpExamination.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // getTabAt returns null for a position that has no tab, and changeTabSelect
                // ignores null.
                changeTabSelect(tabLayoutExamination.getTabAt(position), true)
            }
        })
    }

    override fun createPresenter(context: Context?): ExaminationPresenter {
        return ExaminationPresenter()
    }

    // Moves the pager to the index of the given tab and restyles every tab that has a custom view;
    // the Selected flag is not read. Example: when tab 1 is chosen, the pager goes to item 1, tab
    // 1 gets dark text and a visible indicator, and tab 0 gets grey text with its indicator
    // hidden.
    private fun changeTabSelect(tab: TabLayout.Tab?, Selected: Boolean) {
        if (null == tab) {
            return
        }
        for (i in 0 until tabLayoutExamination.tabCount) {
            val tabItem = tabLayoutExamination.getTabAt(i)
            val tabView = tabItem?.customView
            if (tab == tabLayoutExamination.getTabAt(i)) {
                if (tabView != null) {
                    // A tap changes the page here, which fires onPageSelected and calls this
                    // method again with the same tab; the pager is already on that item by then,
                    // so no further page event follows.
                    vpExamination.currentItem = i
                    setSelectTabLayout(tabView, true)
                }
            } else {
                if (tabView != null) {
                    setSelectTabLayout(tabView, false)
                }
            }
        }
    }

    // INVISIBLE, not GONE, keeps each header the same size whether or not it is selected.
    private fun setSelectTabLayout(view: View, isSelect: Boolean) {
        view.findViewById<TextView>(R.id.txt_title)
            .setTextColor(resources.getColor(if (isSelect) R.color.color_333333 else R.color.color_999999))
        view.findViewById<ImageView>(R.id.img_title).visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
    }

    // Inflates item_tab with no parent and fills it for one title; only position 0 starts styled
    // as selected, matching the pager's first page.
    private fun getTabView(position: Int): View {
        val selected = position == 0
        val v: View = LayoutInflater.from(activity).inflate(R.layout.item_tab, null)
        val tv = v.findViewById(R.id.txt_title) as TextView
        tv.text = titles[position]
        tv.setTextColor(resources.getColor(if (selected) R.color.color_333333 else R.color.color_606368))
        val img = v.findViewById(R.id.img_title) as ImageView
        img.setImageResource(R.mipmap.icon_tab)
        img.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        return v
    }

    // Adds one tab per title and attaches its custom view.
    private fun initView() {
        for (i in titles.indices) {
            tabLayoutExamination.addTab(tabLayoutExamination.newTab())
            tabLayoutExamination.getTabAt(i)?.customView = getTabView(i)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_examination;
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showPageListExamination(data: PageData<ExaminationBean>?) {

    }

    override fun addExamination(examinationId: String) {

    }

    // Both actions need a login. Without one, the login screen opens instead.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivExaminationWhat -> {
                //测评说明
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openVideoTutorialActivity(activity)
                } else RouterHelper.openVerifyLoginActivity(activity)
            }
            R.id.flExaminationMessage -> {
                //跳转消息列表
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openMyMessageActivity(activity)
                } else {
                    RouterHelper.openVerifyLoginActivity(activity)
                }
            }
        }
    }
}
