/*
 * Drives the login screens end to end against the test server. Logged-out taps on gated tabs open
 * the code-login screen, and from there the password, registration and forgotten-password screens
 * are each built from the intent the previous screen started. Verification codes are read back
 * from the server by mobile and code type. Success shows in SharedUtils tokens, in
 * UserInfoHelper's user, and in the gated tab's fragment appearing. The agreement dialog test
 * starts the app three times to check that the choice persists only on acceptance.
 */
package com.android.xinlijiankang.login

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseFragment
import com.android.xinlijiankang.common.dialog.AgreementDialog
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.examination.ExaminationFragment
import com.android.xinlijiankang.model.login.forgetlogin.ForgetPasswordActivity
import com.android.xinlijiankang.model.login.passwordlogin.PasswordLoginActivity
import com.android.xinlijiankang.model.login.regiest.RegiestActivity
import com.android.xinlijiankang.model.login.verifylogin.VerifyLoginActivity
import com.android.xinlijiankang.model.my.web.WebActivity
import com.android.xinlijiankang.model.train.TrainFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_forget_password.*
import kotlinx.android.synthetic.main.activity_forget_password.titleName
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_password.*
import kotlinx.android.synthetic.main.activity_regiest.*
import kotlinx.android.synthetic.main.activity_verify_login.*
import kotlinx.android.synthetic.main.activity_verify_login.ivVerifyLoginSelect
import kotlinx.android.synthetic.main.activity_verify_login.titleRightName
import kotlinx.android.synthetic.main.activity_password.ivVerifyLoginSelect as pwSelect
import kotlinx.android.synthetic.main.activity_web.webView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    /** The screen [from] opened last (by its ARouter route), started from that intent. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Pops the started intent, so a second call reads the next one; the class check fails the
        // test if a different screen opened.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Building from the same intent passes along whatever the route put in its extras.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Taps a login-gated tab logged out: MainActivity opens the code-login screen. */
    private fun openLogin(tab: View, main: MainActivity): VerifyLoginActivity {
        tab.performClick()
        // The click's navigation is posted, so the looper must run before the started intent
        // exists.
        idle()
        return next(main, VerifyLoginActivity::class.java)
    }

    /** The option picker on show (the district picker or the work-unit picker), or null. */
    /** The registration screen opened from [login], with [mobile], its code and [name] filled in. */
    private fun startRegistering(login: VerifyLoginActivity, mobile: String, name: String): RegiestActivity {
        login.titleRightName.performClick()
        val reg = next(login, RegiestActivity::class.java)
        reg.etRegiesterPhone.setText(mobile)
        reg.tvRegiesterGetCode.performClick()
        // The second argument is the code type; this file pairs 4 with registration, 0 with code
        // login and 1 with a forgotten password.
        waitUntil { server.lastSmsCode(mobile, 4) != null }
        reg.etRegiesterCode.setText(server.lastSmsCode(mobile, 4))
        reg.etRegiesterName.setText(name)
        return reg
    }

    /** Logs [mobile] in by code on [login], agreeing to the terms; returns the stored user. */
    private fun logInByCode(login: VerifyLoginActivity, mobile: String): UserInfo {
        login.etVerifyLoginPhone.setText(mobile)
        login.tvVerifyLoginGetCode.performClick()
        waitUntil { server.lastSmsCode(mobile, 0) != null }
        login.etVerifyLoginCode.setText(server.lastSmsCode(mobile, 0))
        // Ticks the terms box; without it the login button only shows the agreement toast.
        login.ivVerifyLoginSelect.performClick()
        login.tvVerifyLogin.performClick()
        // The login screen finishes only once tokens and user are stored, so finishing marks a
        // completed login.
        waitUntil { login.isFinishing }
        return UserInfoHelper.get().getUserInfo()!!
    }

    /**
     * Takes the last dialog still showing that has a finish button, so an earlier, dismissed
     * picker is never returned.
     */
    private fun picker(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_finish) != null }

    /**
     * Same rule as MainActivityTest: the visible BaseFragment is the tab on screen.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.filter { it is BaseFragment && !it.isHidden }

    @Test
    fun codeLoginFromExaminationTab() {
        val main = startApp()
        val login = openLogin(main.llMainExamination, main)
        // With the phone field empty, no code is requested and a toast asks for the number.
        login.tvVerifyLoginGetCode.performClick()
        idle()
        assertEquals("请输入手机号", toastText())

        val mobile = "13800000002"
        login.etVerifyLoginPhone.setText(mobile)
        login.tvVerifyLoginGetCode.performClick()
        // Waits for both the server's record of the code and the button's disabling, which starts
        // the countdown.
        waitUntil { server.lastSmsCode(mobile, 0) != null && !login.tvVerifyLoginGetCode.isEnabled }
        // the first tick of the 60 s countdown (whole seconds left, so 59S once any of the app's clock has passed)
        assertTrue(login.tvVerifyLoginGetCode.text.toString() in setOf("60S", "59S"))
        // Runs the app's clock past the whole 60 s countdown, after which the button re-enables
        // with its resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(login.tvVerifyLoginGetCode.isEnabled)
        assertEquals("重新发送", login.tvVerifyLoginGetCode.text.toString())

        val code = server.lastSmsCode(mobile, 0)!!
        // A code sure to differ from the real one: 111111 when the real code is 000000, otherwise
        // 000000.
        login.etVerifyLoginCode.setText(if (code == "000000") "111111" else "000000")
        login.tvVerifyLogin.performClick()
        idle()
        // The terms box has not been ticked yet, so the wrong code is never sent.
        assertEquals("请先同意用户服务协议和隐私政策", toastText())
        login.ivVerifyLoginSelect.performClick()
        login.tvVerifyLogin.performClick()
        waitUntil { toastText() == "验证码错误或已失效" }
        // A refused code leaves the app logged out.
        assertFalse(SharedUtils.getLoginStatus())

        login.etVerifyLoginCode.setText(code)
        login.tvVerifyLogin.performClick()
        waitUntil { login.isFinishing }
        assertTrue(SharedUtils.getAccessToken().isNotEmpty() && SharedUtils.getRefreshToken().isNotEmpty())
        assertEquals("李明", UserInfoHelper.get().getUserInfo()!!.fullName)
        // Logged in now, the gated tab adds its fragment instead of opening login.
        main.llMainExamination.performClick()
        idle()
        assertTrue(shown(main).single() is ExaminationFragment)
    }

    @Test
    fun passwordLogin() {
        val main = startApp()
        val code = openLogin(main.llMainTrain, main)
        code.tvPasswordLogin.performClick()
        // Peeked, not popped, so next() below still finds this intent; the request is kept to hand
        // back its result.
        val request = shadowOf(code).peekNextStartedActivityForResult().intent
        val login = next(code, PasswordLoginActivity::class.java)
        login.etPhone.setText("13800000001")
        login.etPassword.setText("wrong1")
        // The password screen has its own terms box, imported under this alias.
        login.pwSelect.performClick()
        login.tvLogin.performClick()
        waitUntil { toastText() == "用户名或密码错误" }

        login.etPassword.setText("abc123")
        login.tvLogin.performClick()
        waitUntil { login.isFinishing }
        // Robolectric does not pass results between activities built separately, so the result is
        // read here and delivered by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        shadowOf(code).receiveResult(request, Activity.RESULT_OK, null)
        // On an OK result the code-login screen finishes too, returning the user to Main.
        assertTrue(code.isFinishing)
        assertEquals("张晓敏", UserInfoHelper.get().getUserInfo()!!.fullName)
        main.llMainTrain.performClick()
        idle()
        assertTrue(shown(main).single() is TrainFragment)
    }

    @Test
    fun registerWithDistrictAndWorkUnitThenLogIn() {
        val main = startApp()
        val login = openLogin(main.llMainExamination, main)
        val mobile = "13900000401"
        val reg = startRegistering(login, mobile, "王芳")
        reg.etRegiesterIdCard.setText("440104199201011234")
        reg.llRegiesterWork.performClick()
        // Without a district the work-unit list cannot be asked for, so a toast asks for the
        // region first.
        idle()
        assertEquals("请先选择所属地区", toastText())

        reg.llRegiesterRegion.performClick()
        waitUntil { picker() != null }
        val region = picker()!!
        // options3 is the third column; index 1 picks the second district under the default
        // province and city, as the text below shows.
        region.findViewById<NumberPicker>(R.id.options3).value = 1
        region.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("广东省广州市越秀区", reg.tvRegiesterRegion.text.toString())
        reg.llRegiesterWork.performClick()
        waitUntil { picker() != null }
        val units = picker()!!
        // The unit picker holds only the units of the district just chosen.
        assertEquals(listOf("越秀区育才中学"), units.findViewById<NumberPicker>(R.id.options1).displayedValues.toList())
        units.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("越秀区育才中学", reg.tvRegiesterWork.text.toString())

        reg.tvRegiester.performClick()
        waitUntil { reg.isFinishing }
        assertEquals("注册成功", toastText())
        // then the new account logs in by code
        val user = logInByCode(login, mobile)
        // The stored user carries every field the form sent: name, ID card, district and unit.
        assertEquals(listOf("王芳", "440104199201011234", "越秀区", "越秀区育才中学"),
            listOf(user.fullName, user.idCard, user.areaName, user.orgUnitName))
    }

    @Test
    fun registerAfterChangingRegionToACityWithoutDistrictsSendsNoFormerWorkUnit() {
        val main = startApp()
        val login = openLogin(main.llMainExamination, main)
        val mobile = "13900000403"
        val reg = startRegistering(login, mobile, "李静")
        reg.llRegiesterRegion.performClick()
        waitUntil { picker() != null }
        val region = picker()!!
        // Confirms the region picker's default choice unchanged.
        region.findViewById<View>(R.id.tv_finish).performClick()
        reg.llRegiesterWork.performClick()
        waitUntil { picker() != null }
        picker()!!.findViewById<View>(R.id.tv_finish).performClick()
        // The default unit of that default district.
        assertEquals("天河区心理健康教育指导中心", reg.tvRegiesterWork.text.toString())

        // 东莞市 has no districts; no work unit is picked there
        reg.llRegiesterRegion.performClick()
        // The region dialog held from the first opening is shown again, so its columns are set
        // directly; index 2 of the city column is a city with no districts.
        region.findViewById<NumberPicker>(R.id.options2).value = 2
        region.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("广东省东莞市", reg.tvRegiesterRegion.text.toString())
        reg.tvRegiester.performClick()
        waitUntil { reg.isFinishing }
        val user = logInByCode(login, mobile)
        // Changing region leaves the former unit unsent, so the registered user has an empty unit
        // name.
        assertEquals(listOf("东莞市", ""), listOf(user.cityName, user.orgUnitName))
    }

    @Test
    fun forgottenPassword() {
        // an account of this test's own with a password, so the seeded users keep theirs
        val mobile = "13900000402"
        // Registers and sets a password straight through the API, skipping the screens that other
        // tests already cover.
        val apis = ApiHelper.getApis()
        fun body(vararg p: Pair<String, String?>) = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(mapOf(*p)))
        apis.sendVerifyCode(mobile, 4).blockingFirst()
        apis.register(body("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 4), "fullName" to "赵强")).blockingFirst()
        apis.sendVerifyCode(mobile, 1).blockingFirst()
        apis.forgetPassword(body("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 1), "password" to "old123")).blockingFirst()

        val main = startApp()
        val code = openLogin(main.llMainExamination, main)
        code.tvPasswordLogin.performClick()
        val login = next(code, PasswordLoginActivity::class.java)
        login.tvForgetPassword.performClick()
        val forget = next(login, ForgetPasswordActivity::class.java)
        assertEquals("忘记密码", forget.titleName.text.toString())
        forget.etForgetPasswordPhone.setText(mobile)
        forget.tvForgetPasswordGetCode.performClick()
        waitUntil { server.lastSmsCode(mobile, 1) != null }
        forget.etCode.setText(server.lastSmsCode(mobile, 1))
        forget.etNewPassword.setText("new456")
        forget.etSureNewPassword.setText("new456")
        forget.tvSure.performClick()
        waitUntil { forget.isFinishing }
        assertEquals("修改成功", toastText())

        // The password screen stays open under the finished forgotten-password screen, so the test
        // logs in on it.
        login.etPhone.setText(mobile)
        login.etPassword.setText("old123")
        login.pwSelect.performClick()
        login.tvLogin.performClick()
        // The old password is refused once the new one is set.
        waitUntil { toastText() == "用户名或密码错误" }
        login.etPassword.setText("new456")
        login.tvLogin.performClick()
        waitUntil { login.isFinishing }
        assertEquals("赵强", UserInfoHelper.get().getUserInfo()!!.fullName)
    }

    @Test
    fun agreementDialogOnFirstHomeVisit() {
        // Only an AgreementDialog still showing counts, so one dismissed on an earlier start is
        // ignored.
        fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AgreementDialog>().lastOrNull { it.isShowing }
        // declining closes the app, and the dialog comes again on the next start
        var main = startApp()
        // shown is not agreed: were the app killed now, the dialog would come again
        assertFalse(SharedUtils.getFirstAgreement())
        // The left button declines the terms, which finishes Main and leaves the agreement
        // unstored.
        dialog()!!.findViewById<View>(R.id.cvAgreementLeft).performClick()
        assertTrue(main.isFinishing)
        assertFalse(SharedUtils.getFirstAgreement())

        // A second start shows the dialog again, because declining stored nothing.
        main = startApp()
        val content: TextView = dialog()!!.findViewById(R.id.tvAgreementContent)
        val text = content.text as Spanned
        for ((link, html) in listOf("《隐私政策》" to "<h3>隐私政策</h3>", "《青禾园服务协议》" to "<h3>用户协议</h3>")) {
            // Each link is found by the exact text its span covers and tapped as a user would.
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == link }.onClick(content)
            val web = next(main, WebActivity::class.java)
            // The page loads after a server answer, so the test waits for the web view's loaded
            // data.
            waitUntil { shadowOf(web.webView).lastLoadDataWithBaseURL != null }
            assertTrue(shadowOf(web.webView).lastLoadDataWithBaseURL.data.startsWith(html))
        }
        // The right button accepts; the dialog closes, Main stays, and the agreement is stored.
        dialog()!!.findViewById<View>(R.id.llAgreementRight).performClick()
        idle()
        assertTrue(dialog() == null && !main.isFinishing && SharedUtils.getFirstAgreement())

        startApp()
        settle(300)
        // On the third start the stored agreement keeps the dialog from showing.
        assertTrue(dialog() == null)
    }
}
