/*
 * Drives the profile flows against the test server: logout with its confirm dialog, the password
 * change by SMS code, the EditData rows (sex, a photo through PictureSelector and UCrop, and each
 * row's target screen) and UpdateInfoActivity for the name, ID card, work unit and mobile. Tests
 * that change the server's user first create a new one through the same APIs the app uses, so the
 * seeded users stay unchanged. The open helper records each intent it builds in started. The
 * mobile-change test later needs that intent to hand UpdateInfoActivity's result back to
 * EditDataActivity.
 */
package com.android.xinlijiankang.model.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.examination.ExaminationFragment
import com.android.xinlijiankang.model.login.forgetlogin.ForgetPasswordActivity
import com.android.xinlijiankang.model.my.editdata.EditDataActivity
import com.android.xinlijiankang.model.my.setting.SettingActivity
import com.android.xinlijiankang.model.my.updateinfo.UpdateInfoActivity
import com.android.xinlijiankang.model.train.TrainFragment
import com.android.xinlijiankang.test.FakeMediaStore
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.android.synthetic.main.activity_edit_data.*
import kotlinx.android.synthetic.main.activity_forget_password.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.android.synthetic.main.activity_update_info.*
import kotlinx.android.synthetic.main.fragment_my.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Settings, logout and the profile screens, from the My tab, each with a fresh user where the server's data changes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTestBase() {
    /**
     * A getter, so each use asks ApiHelper for its current API object.
     */
    private val apis get() = ApiHelper.getApis()

    /**
     * Gson turns the pairs into one flat JSON object; a repeated key keeps its last value, as
     * mapOf does.
     */
    private fun json(vararg p: Pair<String, String>) = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(mapOf(*p)))

    /** Registers [mobile] (in Beijing, Chaoyang's work unit), gives it the password abc123 and logs in. */
    private fun newUser(mobile: String): UserInfo {
        // sendVerifyCode takes a code type, and lastSmsCode must be asked for the same type. Here
        // type 4 is used before register, and type 1 before forgetPassword.
        apis.sendVerifyCode(mobile, 4).blockingFirst()
        apis.register(json("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 4)!!, "fullName" to "赵一",
            "idCard" to "110105199001010011", "provinceCode" to "110000", "cityCode" to "110100", "areaCode" to "110105", "orgUniTid" to "o5")).blockingFirst()
        apis.sendVerifyCode(mobile, 1).blockingFirst()
        // codeType "1" must match the type of the code sent just before, or the server would not
        // accept it as the code for this request.
        apis.forgetPassword(json("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 1)!!, "password" to "abc123", "codeType" to "1")).blockingFirst()
        return login(mobile)
    }

    /**
     * Reads the user straight from the server, so tests can check what the screens actually saved.
     * The cast fails if the answer's data is not a UserInfo.
     */
    private fun serverUser() = apis.getUserInfo(mapOf("loginFromType" to "5")).blockingFirst().data as UserInfo

    /**
     * The last intent built by open. updateInfoOfEachType passes it back with receiveResult, so
     * that EditData sees its own request.
     */
    private var started: Intent? = null

    /**
     * reified lets the check use T's class at runtime. A wrong route fails on the class-name
     * assert rather than somewhere inside setup.
     */
    private inline fun <reified T : Activity> open(from: Activity): T {
        started = shadowOf(from).nextStartedActivity.also { assertEquals(T::class.java.name, it.component!!.className) }
        return Robolectric.buildActivity(T::class.java, started).setup().get()
    }

    /** The My tab, once its answers are in: My asks for the user again, and Home then for the user's course, as a user's next tap finds. */
    private fun myTab(main: MainActivity) = main.llMainMy.performClick().let { settle(500); main.supportFragmentManager.fragments.first { it is MyFragment } as MyFragment }

    private fun openEditData(): EditDataActivity {
        val main = startApp()
        myTab(main).llMyEditData.performClick()
        return open(main)
    }

    /**
     * Looks the view up in whichever dialog showed last, taps it and idles, so the click's effects
     * land before the next assert.
     */
    private fun latestDialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { idle() }

    @Test
    fun logoutAsksThenClearsTheUser() {
        val user = login()
        val main = startApp()
        // The home card is read while Home is shown. It turns visible once the user's course
        // arrives, and the test later checks that logout hides it.
        val card = main.findViewById<View>(R.id.llHomeMyStudentCurriculum)
        waitUntil { card.visibility == View.VISIBLE }
        val my = myTab(main)
        assertEquals(user.fullName, my.tvNickName.text.toString())
        my.ivSetting.performClick()
        val setting = open<SettingActivity>(main)
        setting.llSettingLogOut.performClick()
        // The first dialog answer keeps the user logged in, as the next assert shows. Only the
        // second dialog, answered the other way, logs out.
        latestDialogClick(R.id.tvPaperListSure)
        assertTrue(SharedUtils.getLoginStatus())
        setting.llSettingLogOut.performClick()
        latestDialogClick(R.id.tvPaperListNotCommit)
        assertTrue(setting.isFinishing)
        assertFalse(SharedUtils.getLoginStatus())
        assertTrue(SharedUtils.getAccessToken().isNullOrEmpty())
        // my is the fragment read before logout; its header returns to the login prompt without
        // the tab being tapped again.
        assertEquals("登录/注册", my.tvNickName.text.toString())
        assertEquals(View.GONE, card.visibility)
        main.llMainExamination.performClick()
        main.llMainTrain.performClick()
        idle()
        // Once logged out, taps on the Examination and Train tabs attach no fragment of either
        // kind.
        assertTrue(main.supportFragmentManager.fragments.none { it is ExaminationFragment || it is TrainFragment })
    }

    @Test
    fun changePasswordWithACode() {
        val mobile = "13900000101"
        newUser(mobile)
        val edit = openEditData()
        edit.llEditDataUpdatePassword.performClick()
        val change = open<ForgetPasswordActivity>(edit)
        assertEquals("更换密码", change.findViewById<TextView>(R.id.titleName).text.toString())
        assertEquals(mobile, change.etForgetPasswordPhone.text.toString())
        change.tvForgetPasswordGetCode.performClick()
        // The code button turns disabled once the code has been asked for. The wait means a code
        // exists before a wrong one is tried.
        waitUntil { !change.tvForgetPasswordGetCode.isEnabled }
        // A code the server did not send, so the server's rejection must show as a toast and the
        // screen stay open.
        change.etCode.setText("000000")
        change.etNewPassword.setText("new456")
        change.etSureNewPassword.setText("new456")
        change.tvSure.performClick()
        waitUntil { toastText() == "验证码错误或已失效" }
        // The real code, of type 3, for the same mobile.
        change.etCode.setText(server.lastSmsCode(mobile, 3))
        change.tvSure.performClick()
        waitUntil { change.isFinishing }
        // runCatching turns a failed login into a Result, so the old password must now fail while
        // the new one logs in as the same mobile.
        assertTrue(runCatching { login(mobile, "abc123") }.isFailure)
        assertEquals(mobile, login(mobile, "new456").mobile)
    }

    @Test
    fun editDataPhotoSexAndRows() {
        val user = newUser("13900000102")
        val edit = openEditData()
        // The work row shows the name of the unit that newUser registered with, o5.
        assertEquals(listOf(user.fullName, user.mobile, user.idCard, "朝阳区社区卫生服务中心"),
            listOf(edit.tvEditDataName, edit.tvEditDataPhone, edit.tvEditDataIdCard, edit.tvEditDataWork).map { it.text.toString() })

        edit.llEditDataSex.performClick()
        // The dialog's second option; the screen shows its label while the server stores sex 1.
        latestDialogClick(R.id.tvSexDialogTwo)
        waitUntil { edit.tvEditDataSex.text == "女" }
        assertEquals(1, serverUser().sex)

        // a photo in the phone's gallery, chosen in PictureSelector and cropped square
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // 120 by 80 pixels, each derived from its index with alpha forced to 0xFF. The image is
        // opaque, its pixels vary, and it is not square, so a square result shows the crop ran.
        val pixels = IntArray(120 * 80) { (it * -0x61c88647) or (0xFF shl 24) }
        photo.outputStream().use { Bitmap.createBitmap(pixels, 120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // FakeMediaStore is registered under the media authority and given the photo with its
        // size, for PictureSelector's gallery query to find.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media").addImage(photo, 120, 80)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // the user allows reading photos; a phone's clock runs from boot, Robolectric's from each test start,
        // and PictureSelector ignores a tap within 600 ms of its last one
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        edit.llEditDataPic.performClick()
        // In the photo dialog the second option leads to PictureSelector, which the next line
        // asserts by class.
        latestDialogClick(R.id.tvSexDialogTwo)
        val picker = open<PictureSelectorSupporterActivity>(edit)
        val grid = picker.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)
        // A lambda rather than a value: each call rescans the grid's current children, because the
        // check buttons appear only after the gallery has loaded.
        val check = { (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<View>(com.luck.picture.lib.R.id.btnCheck) }.firstOrNull() }
        // A longer timeout, since the gallery must be queried and bound before any row exists.
        waitUntil(15000) { check() != null }
        // One second of clock before each tap keeps the taps apart by more than the picker's
        // guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        check()!!.performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        idle()
        // UCrop is started for result from the picker. The test builds it by hand and delivers the
        // result code and intent that its setup left back to the picker.
        val crop = shadowOf(picker).nextStartedActivityForResult
        val cropped = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        waitUntil(15000) { edit.ivEditDataPic.drawable != null }
        // Equal intrinsic sizes show the cropped square reached the view, not the 120 by 80
        // original.
        assertEquals(edit.ivEditDataPic.drawable.intrinsicWidth, edit.ivEditDataPic.drawable.intrinsicHeight)
        val logo = serverUser().userLogo!!
        // The server stores the upload under a user/ uid, and the app's cached user must carry the
        // same URL as the server.
        assertTrue(logo.uid!!.startsWith("user/"))
        assertEquals(logo.url, UserInfoHelper.get().getUserInfo()!!.userLogo!!.url)

        // Each row must start UpdateInfoActivity with its own UPDATE_TYPE string. Only the intents
        // are checked; none of the activities is built.
        for ((row, type) in listOf(edit.llEditDataName to "nickName", edit.llEditDataIdCard to "idCard",
                edit.llEditDataWork to "workUnit", edit.llEditDataPhone to "mobile")) {
            row.performClick()
            val intent = shadowOf(edit).nextStartedActivity
            assertEquals(UpdateInfoActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra(UpdateInfoActivity.UPDATE_TYPE))
        }
    }

    @Test
    fun updateInfoOfEachType() {
        newUser("13900000103")
        val edit = openEditData()
        // Taps a row and builds the UpdateInfoActivity it started; open also stores the intent in
        // started.
        fun update(row: View): UpdateInfoActivity = row.performClick().let { open(edit) }

        var info = update(edit.llEditDataName)
        // An empty name must be refused with a toast while the screen stays open.
        info.etUpdateInfo.setText("")
        info.tvUpdateInfoSure.performClick()
        waitUntil { toastText() == "姓名不能为空" }
        info.etUpdateInfo.setText("王小川")
        info.tvUpdateInfoSure.performClick()
        waitUntil { info.isFinishing }
        // EditData shows the new name once UpdateInfo finishes, without being rebuilt.
        assertEquals("王小川", edit.tvEditDataName.text.toString())

        info = update(edit.llEditDataIdCard)
        info.etUpdateInfo.setText("440106199202023456")
        info.tvUpdateInfoSure.performClick()
        waitUntil { info.isFinishing }
        assertEquals("440106199202023456", edit.tvEditDataIdCard.text.toString())

        info = update(edit.llEditDataWork)
        info.llUpdateInfoRegion.performClick()
        // The region dialog shows after the tap, not at once, so the test waits until a dialog
        // with a finish button exists.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_finish) != null }
        val districts = ShadowDialog.getLatestDialog()
        // Finishing without a change keeps the dialog's initial choice, which the next assert
        // reads as the region.
        latestDialogClick(R.id.tv_finish)
        assertEquals("广东省广州市天河区", info.tvUpdateInfoRegion.text.toString())
        info.llUpdateInfoWork.performClick()
        // Both dialogs share the finish button id, so the wait also requires a dialog that is not
        // the region one.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== districts && it.findViewById<View>(R.id.tv_finish) != null } }
        // Index 1 of the first column, which the asserts below show is the unit the row ends up
        // showing.
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.options1).value = 1
        latestDialogClick(R.id.tv_finish)
        info.tvUpdateInfoSure.performClick()
        waitUntil { info.isFinishing }
        assertEquals("天河区第一实验小学", edit.tvEditDataWork.text.toString())
        // The server takes its area code from the region chosen above.
        assertEquals("440106", serverUser().areaCode)

        val mobile = "13900000104"
        info = update(edit.llEditDataPhone)
        info.etUpdateInfo.setText(mobile)
        info.tvUpdateInfoGetCode.performClick()
        waitUntil { !info.tvUpdateInfoGetCode.isEnabled }
        // A type 2 code, sent to the new mobile.
        info.etUpdateInfoCode.setText(server.lastSmsCode(mobile, 2))
        info.tvUpdateInfoSure.performClick()
        waitUntil { info.isFinishing }
        // Saving a new mobile logs the user out locally.
        assertFalse(SharedUtils.getLoginStatus())
        // UpdateInfo's result code is handed to EditData with the intent that started it and no
        // data, and EditData finishes on it.
        shadowOf(edit).receiveResult(started, shadowOf(info).resultCode, null)
        assertTrue(edit.isFinishing)
        // The new mobile logs in as the same user, still carrying the name set earlier in this
        // test.
        assertEquals("王小川", login(mobile).fullName)
    }
}
