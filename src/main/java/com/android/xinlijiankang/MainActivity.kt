/*
 * Hosts the app's four bottom tabs in the R.id.fl_main container and switches between them in one
 * fragment transaction. That transaction hides every page, then adds the chosen page on its first
 * visit or shows it on later ones. Tab clicks and every onResume both go through
 * showPagerDependButton, which also recolours the bar through onTabData. The shared position field
 * decides which tab onResume brings back. The examination and train tabs need a login, and without
 * one the login screen opens instead. Leaving the app takes two Back presses within 2000 ms.
 */
package com.android.xinlijiankang

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route

import com.android.xinlijiankang.common.base.BaseKtActivity
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.model.examination.ExaminationFragment
import com.android.xinlijiankang.model.home.HomeFragment
import com.android.xinlijiankang.model.my.MyFragment
import com.android.xinlijiankang.model.train.TrainFragment

/**
 * ARouter registers this activity under ROUTE_PATH, so it can be opened by that path.
 */
@Route(path = MainActivity.ROUTE_PATH)
class MainActivity : BaseKtActivity(), View.OnClickListener {

    /**
     * Time in ms of the Back press that last showed the exit hint. Starting at 0 makes the first
     * press always show the hint, since the current time is far beyond 2000.
     */
    private var mExitTime: Long = 0

    /**
     * Each page stays null until its tab is first shown or a restored fragment is taken up in
     * bindView. Once non-null it has been added, so from then on it is only hidden and shown.
     */
    private var homeFragment: HomeFragment? = null
    private var examinationFragment: ExaminationFragment? = null
    private var trainFragment: TrainFragment? = null
    private var myFragment: MyFragment? = null

    private var fragmentManager: FragmentManager? = null

    /**
     * Index 0..3 of the tab last shown, which onResume shows again. A login-gated tab leaves it
     * unchanged when the user is not logged in, so returning from the login screen restores the
     * earlier tab.
     */
    private var position = 0

    override fun getContentViewLayout(): Int {
        return R.layout.activity_main
    }

    override fun isVisibilityStatusBar(): Boolean {
        return true
    }

    /**
     * Only wires up the tab clicks and takes up restored pages. No page is shown here; pages
     * appear only through clicks and onResume.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        fragmentManager = supportFragmentManager
        // After a recreation the fragment manager has restored the tabs' fragments. They are taken
        // up here, so they are hidden and shown like the others and not added a second time.
        fragmentManager?.fragments?.forEach {
            when (it) {
                is HomeFragment -> homeFragment = it
                is ExaminationFragment -> examinationFragment = it
                is TrainFragment -> trainFragment = it
                is MyFragment -> myFragment = it
            }
        }
        findViewById<LinearLayout>(R.id.llMainHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainExamination).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainMy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainTrain).setOnClickListener(this)
        setSwipeBackEnable(false)
    }

    /**
     * checkedId is one of the four tab layout ids. The bar is recoloured for it even when the
     * login screen opened instead, and the onResume that follows redraws the tab at position. Any
     * other id hides every page and leaves every tab unselected.
     */
    private fun showPagerDependButton(checkedId: Int) {
        // The transaction is null only before bindView has set fragmentManager, and then nothing
        // happens.
        val transaction = fragmentManager?.beginTransaction()
        transaction?.let {
            hideFragment(it)
            when (checkedId) {
                //首页
                R.id.llMainHome -> {
                    position = 0
                    homeFragment.apply {
                        // The first visit creates and adds the page. Later visits show it again,
                        // because hideFragment above has just hidden it.
                        if (null == homeFragment) {
                            homeFragment = HomeFragment.getInstance()
                            it.add(R.id.fl_main, homeFragment!!)
                        } else
                            it.show(homeFragment!!)
                    }
                }
                //检测
                R.id.llMainExamination -> {
                    // Only a logged-in user gets this tab; otherwise the login screen opens.
                    if (SharedUtils.getLoginStatus()) {
                        position = 1
                        examinationFragment.apply {
                            if (null == examinationFragment) {
                                //新建一个fragment对象...
                                examinationFragment = ExaminationFragment.getInstance()
                                it.add(R.id.fl_main, examinationFragment!!)
                            } else
                                it.show(examinationFragment!!)
                        }
                    } else {
                        // No page is shown and position is kept, but the transaction below still
                        // commits with every page hidden.
                        RouterHelper.openVerifyLoginActivity(this)
                    }
                }
                //锻炼
                R.id.llMainTrain -> {
                    if (SharedUtils.getLoginStatus()) {
                        position = 2
                        //新建一个fragment对象...
                        trainFragment.apply {
                            if (null == trainFragment) {
                                trainFragment = TrainFragment.getInstance()
                                it.add(R.id.fl_main, trainFragment!!)
                            } else
                                it.show(trainFragment!!)
                        }
                    } else {
                        RouterHelper.openVerifyLoginActivity(this)
                    }
                }
                //我的
                R.id.llMainMy -> {
                    position = 3
                    myFragment.apply {
                        if (null == myFragment) {
                            myFragment = MyFragment.getInstance()
                            it.add(R.id.fl_main, myFragment!!)
                        } else
                            it.show(myFragment!!)
                    }
                }
            }
            // commitAllowingStateLoss does not throw if the state was already saved, at the cost
            // that such a change may be lost on restore.
            it.commitAllowingStateLoss()
            onTabData(checkedId)
        }
    }

    /**
     * Shows the tab at position again on every resume, the first one included. If position is 1 or
     * 2 and the user has since logged out, this opens the login screen once more.
     */
    override fun onResume() {
        super.onResume()
        when (position) {
            0 -> showPagerDependButton(R.id.llMainHome)
            1 -> showPagerDependButton(R.id.llMainExamination)
            2 -> showPagerDependButton(R.id.llMainTrain)
            3 -> showPagerDependButton(R.id.llMainMy)
        }

    }

    /**
     * Resets all four labels to grey and all four icons to unselected, then marks only the tab
     * whose layout id matches. For example, R.id.llMainTrain switches its icon to the selected one
     * and its label to the blue colour.
     */
    private fun onTabData(id: Int) {
        findViewById<TextView>(R.id.tvMainHome).setTextColor(resources.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tvMainExamination).setTextColor(resources.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tvMainTrain).setTextColor(resources.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tvMainMy).setTextColor(resources.getColor(R.color.color_999999))

        findViewById<ImageView>(R.id.ivMainExamination).setImageResource(R.mipmap.icon_main_unselect_examination)
        findViewById<ImageView>(R.id.ivMainHome).setImageResource(R.mipmap.icon_main_unselect_home)
        findViewById<ImageView>(R.id.ivMainMy).setImageResource(R.mipmap.icon_main_unselect_my)
        findViewById<ImageView>(R.id.ivMainTrain).setImageResource(R.mipmap.icon_main_unselect_train)

        when (id) {
            R.id.llMainHome -> {
                findViewById<ImageView>(R.id.ivMainHome).setImageResource(R.mipmap.icon_main_select_home)
                findViewById<TextView>(R.id.tvMainHome).setTextColor(resources.getColor(R.color.color_196DFF))
            }
            R.id.llMainExamination -> {
                findViewById<ImageView>(R.id.ivMainExamination).setImageResource(R.mipmap.icon_main_select_examination)
                findViewById<TextView>(R.id.tvMainExamination).setTextColor(resources.getColor(R.color.color_196DFF))

            }
            R.id.llMainTrain -> {
                findViewById<ImageView>(R.id.ivMainTrain).setImageResource(R.mipmap.icon_main_select_train)
                findViewById<TextView>(R.id.tvMainTrain).setTextColor(resources.getColor(R.color.color_196DFF))

            }
            R.id.llMainMy -> {
                findViewById<ImageView>(R.id.ivMainMy).setImageResource(R.mipmap.icon_main_select_my)
                findViewById<TextView>(R.id.tvMainMy).setTextColor(resources.getColor(R.color.color_196DFF))
            }
        }
    }

    /**
     * Hides each page that exists and skips pages never created, so only added pages are passed to
     * hide.
     */
    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        if (null != homeFragment) fragmentTransaction.hide(homeFragment!!)
        if (null != examinationFragment) fragmentTransaction.hide(examinationFragment!!)
        if (null != myFragment) fragmentTransaction.hide(myFragment!!)
        if (null != trainFragment) fragmentTransaction.hide(trainFragment!!)
    }

    /**
     * The clicked view's id is one of the four tab layouts registered in bindView; a null view
     * does nothing.
     */
    override fun onClick(v: View?) {
        v?.apply {
            showPagerDependButton(id)
        }
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    /**
     * Example: a press at time t shows the hint and stores t. A second press at t+1500 gives 1500,
     * which is not above 2000, so the activity is left. A press at t+2500 would instead show the
     * hint again and store the new time. A gap of exactly 2000 also leaves.
     */
    override fun onBackPressed() {
        //与上次点击返回键时刻作差
        if (System.currentTimeMillis() - mExitTime > 2000) {
            //大于2000ms则认为是误操作，进行提示
            mExitTime = System.currentTimeMillis()
            //并记录下本次点击“返回键”的时刻，以便下次进行判断
            showMsg("再按一次退出心理健康")
        } else {
            //小于2000ms则认为是用户确实希望退出程序-调用系统方法退出
            super.onBackPressed()
        }
    }

    companion object {
        const val ROUTE_PATH = "/main/MainActivity"
    }


}
