/*
 * Hosts the training screen: two list pages in a ViewPager under a TabLayout with custom tab
 * views, plus a message button and a tutorial button. bindView builds the pages and the adapter
 * first. initView then adds one styled tab per title, and setListener wires the clicks and two
 * listeners that keep the selected tab and the shown page in step. Every view lookup uses !!, so
 * these methods need the fragment's view to exist.
 */
package com.android.xinlijiankang.model.train

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.data.reponse.TrainListBean
import com.google.android.material.tabs.TabLayout

class TrainFragment : BaseKtMvpFragment<TrainContract.View, TrainPresenter>(),
    TrainContract.View, View.OnClickListener {

    companion object {
        fun getInstance(): TrainFragment {
            return TrainFragment()
        }
    }

    private var baseTabAdapter: BaseTabAdapter? = null

    /**
     * These are the tab titles, indexed like the pages: title i labels the page built with
     * getInstance(i).
     */
    private val titles = arrayOf("待参加", "已参加")
    private var fragments: MutableList<TrainListFragment>? = ArrayList()


    override fun getLayoutRes(): Int {
        return R.layout.fragment_train
    }

    override fun bindView(v: View?) {

        // Page order must match tab order, because changeTabSelect and onPageSelected pair tab i
        // with page i by index.
        fragments?.add(TrainListFragment.getInstance(0))
        fragments?.add(TrainListFragment.getInstance(1))

        baseTabAdapter = BaseTabAdapter(childFragmentManager, fragments)
        view?.findViewById<ViewPager>(R.id.vpTrain)!!.adapter = baseTabAdapter

        // initView runs before setListener. The automatic selection of the first added tab
        // therefore reaches no listener, and tab 0 keeps the styling getTabView gave it.
        initView()
        setListener()

    }

    private fun setListener() {

        view?.findViewById<ImageView>(R.id.ivTrainWhat)!!.setOnClickListener(this)
        view?.findViewById<FrameLayout>(R.id.flTrainMessage)!!.setOnClickListener(this)
        // Only onTabSelected acts, because changeTabSelect restyles every tab at once.
        view?.findViewById<TabLayout>(R.id.tabLayoutTrainList)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTabSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        view?.findViewById<ViewPager>(R.id.vpTrain)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe selects the matching tab; setting currentItem to the page already shown
                // does not fire onPageSelected again, and selecting the tab already selected only
                // reselects it, so this does not loop.
                view?.findViewById<TabLayout>(R.id.tabLayoutTrainList)!!.getTabAt(position)?.select()
            }
        }
        )

    }


    /**
     * Finds the tab by identity, moves the pager to its index and styles it as selected, then
     * styles every other tab as unselected. For example, selecting tab 1 sets currentItem to 1,
     * turns tab 0 grey and hides its indicator. A null tab does nothing. Tabs without a custom
     * view are skipped, and if the chosen tab has none, the pager does not move.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?, select: Boolean) {
        if (tab == null) {
            return
        }
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayoutTrainList)!!
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabAt = tabLayout.getTabAt(i)
            val view = tabAt?.customView
            if (tab == tabLayout.getTabAt(i)) {
                if (view != null) {
                    this@TrainFragment.view?.findViewById<ViewPager>(R.id.vpTrain)!!.currentItem = i
                    setSelectTabLayout(view, true)
                }
            } else {
                if (view != null) {
                    setSelectTabLayout(view, false)
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not change with
     * selection.
     */
    private fun setSelectTabLayout(view: View, selected: Boolean) {
        view.findViewById<TextView>(R.id.txt_title).setTextColor(resources.getColor(if (selected) R.color.color_333333 else R.color.color_999999))
        view.findViewById<ImageView>(R.id.img_title).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Builds the custom view for a tab from its title and the indicator icon. Only position 0
     * starts styled as selected, matching the first tab added.
     */
    private fun getTabView(position: Int): View {
        val selected = position == 0
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tab, null)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        txtTitle.text = titles[position]
        txtTitle.setTextColor(resources.getColor(if (selected) R.color.color_333333 else R.color.color_606368))
        val imgTitle = view.findViewById<ImageView>(R.id.img_title)
        imgTitle.setImageResource(R.mipmap.icon_tab)
        imgTitle.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        return view
    }

    private fun initView() {
        // addTab appends, so getTabAt(i) right after it returns the tab just added, provided the
        // layout starts with no tabs.
        for (i in titles.indices) {
            val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayoutTrainList)!!
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.getTabAt(i)?.customView = getTabView(i)
        }
    }


    override fun createPresenter(context: Context?): TrainPresenter {
        return TrainPresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun showPageList(pageData: PageData<TrainListBean>?) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flTrainMessage -> {
                // Both buttons send a logged-out user to the login screen instead of the
                // target.
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openMyMessageActivity(activity)
                } else {
                    RouterHelper.openVerifyLoginActivity(activity)
                }
            }
            R.id.ivTrainWhat -> {
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openVideoTutorialActivity(activity)
                } else {
                    RouterHelper.openVerifyLoginActivity(activity)
                }
            }
        }
    }
}
