package com.android.xinlijiankang

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import server.ApiServer
import java.time.Duration

/**
 * Runs the app as a phone would: from SplashActivity, against the replacement server started once
 * per Robolectric sandbox on 127.0.0.1 (the app reaches it through the api.base setting).
 */
abstract class AppTestBase {
    companion object {
        lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) server = ApiServer.start(0)
            // one server per sandbox: each test class's app talks to its own sandbox's server
            System.setProperty("api.base", server.baseUrl())
        }
    }

    /** UserInfoHelper keeps the user in a JVM-wide cache, which outlives each test's app data. */
    @Before
    fun forgetUser() {
        UserInfoHelper.get().fromJson(null)
    }

    /** Lets the main looper run, and with it every network answer that has arrived, until [done]. */
    fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out (last toast: ${toastText()})", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run for [ms] of real time, for answers nobody waits on by name. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Starts the app. Logged in, Home refreshes the tokens on its first resume and sends requests with no access token
     * until the answer comes (in a few frames); a user's first tap comes after that, and so does the test's.
     */
    fun startApp(): MainActivity = startAppController().get()

    /** SplashActivity opens MainActivity by its route and finishes; MainActivity is started from that intent. */
    fun startAppController(): ActivityController<MainActivity> {
        val refresh = SharedUtils.getRefreshToken()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        if (SharedUtils.getLoginStatus()) {
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); SharedUtils.getRefreshToken() != refresh }
        }
        return main
    }

    /**
     * Logs in as the login screens do: tokens from auth/token, then the user from getUserInfo,
     * stored through SharedUtils and UserInfoHelper.
     */
    fun login(mobile: String = "13800000001", password: String = "abc123"): UserInfo {
        val apis = ApiHelper.getApis()
        val token = apis.getToken(mapOf("grant_type" to "password", "username" to mobile,
            "password" to password, "scope" to "all", "loginFromType" to "5", "app_version" to "1.0")).blockingFirst()
        SharedUtils.setAccessToken(token.accessToken)
        SharedUtils.setRefreshToken(token.refreshToken)
        val user = apis.getUserInfo(mapOf("loginFromType" to "5", "app_version" to "1.0")).blockingFirst().data as UserInfo
        UserInfoHelper.get().resetUserInfo(user)
        return user
    }

    /**
     * Rebuilds the main screen, as on a rotation, opens [tab] and gives the lists of its pager fragment [T]. The rebuilt
     * Home refreshes the tokens again and pages asked for meanwhile may be refused, so each list is pulled once the new
     * tokens are in, as a user would.
     */
    inline fun <reified T : Fragment> rebuiltTabLists(main: ActivityController<MainActivity>, tab: (MainActivity) -> View): List<RecyclerView> {
        val refresh = SharedUtils.getRefreshToken()
        main.recreate()
        waitUntil { SharedUtils.getRefreshToken() != refresh }
        tab(main.get()).performClick()
        val pager = main.get().supportFragmentManager.fragments.first { it is T }
        val lists = pager.childFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.recyclerview) }
        lists.forEach { (it.parent as SmartRefreshLayout).autoRefresh(0, 250, 1f, false) }
        return lists
    }

    /** Logs in and starts the app. */
    fun startLoggedIn(): MainActivity {
        login()
        return startApp()
    }

    /** The text of the last toast (PaiToast shows its own view). */
    fun toastText(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The laid-out row showing [text], once the list shows it. */
    fun RecyclerView.row(text: String): View {
        var row: View? = null
        waitUntil { row = (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }; row != null }
        return row!!
    }
}
