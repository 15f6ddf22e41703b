/*
 * Checks the bottom tab bar of MainActivity: which BaseFragment is visible, the blue text colour
 * of the chosen tab, and that a recreated screen keeps exactly two tab fragments. It also checks
 * that logged-out taps on the login-gated tabs add no fragment, and the double-back exit.
 */
package com.android.xinlijiankang

import com.android.xinlijiankang.common.base.BaseFragment
import com.android.xinlijiankang.model.examination.ExaminationFragment
import com.android.xinlijiankang.model.home.HomeFragment
import com.android.xinlijiankang.model.my.MyFragment
import com.android.xinlijiankang.model.train.TrainFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {
    /**
     * The text colour of the chosen tab; the other tabs show some other colour.
     */
    private val blue by lazy { android.graphics.Color.parseColor("#196DFF") }

    /**
     * Hidden tab fragments stay in the manager, so only the unhidden BaseFragment is the one on
     * screen.
     */
    private fun MainActivity.shown() = supportFragmentManager.fragments.filter { it is BaseFragment && !it.isHidden }

    @Test
    fun startsOnHomeAndSwitchesTabs() {
        val main = startApp()
        val home = main.shown().single()
        assertTrue(home is HomeFragment)
        assertEquals(blue, main.tvMainHome.currentTextColor)

        main.llMainMy.performClick()
        idle()
        assertTrue(main.shown().single() is MyFragment)
        assertEquals(blue, main.tvMainMy.currentTextColor)
        assertFalse(blue == main.tvMainHome.currentTextColor)

        main.llMainHome.performClick()
        idle()
        // Switching back shows the same Home instance again rather than building a new one.
        assertSame(home, main.shown().single())
    }

    @Test
    fun aRecreatedMainShowsItsRestoredTabsWithoutAddingThemAgain() {
        val controller = startAppController()
        controller.get().llMainMy.performClick()
        idle()
        controller.recreate()
        idle()
        val main = controller.get()
        assertTrue(main.shown().single() is HomeFragment)
        // Home and My were both added before the rebuild; a count of 2 means the restored pair was
        // kept and none was added again.
        assertEquals(2, main.supportFragmentManager.fragments.count { it is BaseFragment })
    }

    @Test
    fun loginGatedTabsAskForLogin() {
        val main = startApp()
        for (tab in listOf(main.llMainExamination, main.llMainTrain)) {
            tab.performClick()
            idle()
            // Logged out, neither gated fragment is ever added, whichever of the two tabs is
            // tapped.
            assertTrue(main.supportFragmentManager.fragments.none { it is ExaminationFragment || it is TrainFragment })
        }
    }

    @Test
    fun secondBackWithinTwoSecondsFinishes() {
        val main = startApp()
        main.onBackPressed()
        waitUntil { toastText() != null }
        assertEquals("再按一次退出心理健康", toastText())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // The second press comes well inside the two-second window, so it finishes the activity.
        assertTrue(main.isFinishing)
    }
}
