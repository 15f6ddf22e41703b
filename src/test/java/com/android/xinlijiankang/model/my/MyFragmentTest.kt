/*
 * Checks the My tab's header in three cases: logged out, logged in as two seeded users, and with a
 * bad token. The my() extension taps the tab, idles the main looper and returns MyFragment's view,
 * whose synthetic view properties the tests then read. Tests that depend on server data first wait
 * for the nickname text, which shows the user's answer has arrived, and only then assert the other
 * fields.
 */
package com.android.xinlijiankang.model.my

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.common.utils.SharedUtils
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_my.view.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyFragmentTest : AppTestBase() {

    /**
     * An extension on MainActivity, so each test keeps the activity it started; the fragment is
     * looked up after the tap, once it has been attached.
     */
    private fun MainActivity.my(): View {
        llMainMy.performClick()
        idle()
        return supportFragmentManager.fragments.first { it is MyFragment }.requireView()
    }

    @Test
    fun loggedOutMyShowsTheLoginPrompt() {
        val my = startApp().my()
        assertEquals("登录/注册", my.tvNickName.text.toString())
        assertEquals(View.VISIBLE, my.tvMyUnLogin.visibility)
        assertEquals(View.GONE, my.llMyLevel.visibility)
    }

    @Test
    fun loggedInMyShowsTheUsersNameAndPhoto() {
        login()
        val my = startApp().my()
        waitUntil { my.tvNickName.text == "张晓敏" }
        assertEquals(View.GONE, my.tvMyUnLogin.visibility)
        // the photo comes from the server, sized to the view (the placeholder keeps its own size)
        waitUntil { (my.ivMyImg.drawable as? BitmapDrawable)?.bitmap?.width == my.ivMyImg.width }
    }

    @Test
    fun myShowsTheTrainingCentresServicePhone() {
        // A second seeded user, whose record carries a training centre and a service phone.
        login("13800000003")
        val my = startApp().my()
        waitUntil { my.tvNickName.text == "王芳" }
        assertEquals("天河区心理健康教育指导中心", my.tvMyTrainingCenter.text.toString())
        assertEquals("客服电话：020-38880001", my.tvServicePhone.text.toString())
    }

    @Test
    fun aBadTokenAnswersTheServersMessage() {
        val main = startLoggedIn()
        // The token is overwritten after the app has started, so only the requests My makes on
        // opening carry the bad value.
        SharedUtils.setAccessToken("not-a-token")
        main.my()
        // The test waits for any toast and then compares its text, so a wrong message fails with
        // that text instead of a timeout.
        waitUntil { toastText() != null }
        assertEquals("登录已失效，请重新登录", toastText())
    }
}
