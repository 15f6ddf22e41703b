/*
 * Runs Train, clock-in, My attendance and make-up through the app's screens against the test
 * server, using small extension helpers. opened builds the activity a tap started, after checking
 * its class; row waits until a row is laid out; and models, sessions and applications read the
 * Epoxy models behind a list. openDay goes from My's first row to MyAttendanceActivity, moves the
 * calendar through the month dialog and taps a day cell. openMakeUp starts from one of that day's
 * clock rows. Date-based tests rely on today and are skipped when the date falls in another year.
 */
package com.android.xinlijiankang.model.train

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabAdapter
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.LoadingItem_
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.my.MyFragment
import com.android.xinlijiankang.model.my.attendance.MyAttendanceActivity
import com.android.xinlijiankang.model.train.clockdetail.ClockDetailActivity
import com.android.xinlijiankang.model.train.clockin.ClockInActivity
import com.android.xinlijiankang.model.train.clocksupplementary.ClockHistoryFragment
import com.android.xinlijiankang.model.train.clocksupplementary.ClockHistoryListItem_
import com.android.xinlijiankang.model.train.clocksupplementary.ClockSupplementaryActivity
import com.android.xinlijiankang.model.train.clocksupplementary.SendCommitFragment
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.necer.calendar.Miui9Calendar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_clock_in.*
import kotlinx.android.synthetic.main.activity_clock_supplementary.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_my_attendance.*
import kotlinx.android.synthetic.main.clock_send_commit_fragment.view.*
import kotlinx.android.synthetic.main.fragment_train.view.*
import kotlinx.android.synthetic.main.item_clock_in.view.*
import kotlinx.android.synthetic.main.item_examinationhistory_container.view.*
import kotlinx.android.synthetic.main.item_feedback.view.*
import kotlinx.android.synthetic.main.item_my_examination_list.view.*
import kotlinx.android.synthetic.main.item_train_clock_list.view.*
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/**
 * The training screens, logged in, from the app's start: the Train tab, clock-in, My attendance
 * and the make-up (补卡) application with its detail. The seed's sessions are relative to the
 * server's start: today s2 (started 10 min ago) and s1 (in an hour); s3, s4 and s5 one, two and
 * three days ago (s4 late and left early, s5 missed); eight older ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrainingTest : AppTestBase() {

    /**
     * Taken when the test instance is created, and JUnit creates one instance per test.
     */
    private val today = LocalDate.now()

    private fun <T : Activity> Activity.opened(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun View.list(): RecyclerView = findViewById(R.id.recyclerview)

    private fun View.status(): TextView = findViewById(R.id.tvClockStatus)

    /**
     * The controller's current models; the cast fails if the list is not backed by an
     * EpoxyControllerAdapter.
     */
    private fun RecyclerView.models() = (adapter as EpoxyControllerAdapter).copyOfModels

    /** The row at [position], once the list has laid it out. */
    private fun RecyclerView.row(position: Int): View {
        // findViewHolderForAdapterPosition stays null until the row has been laid out, so the wait
        // guarantees the !! below holds.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The Train tab and the list of its tab 0 (upcoming) or 1 (attended). */
    private fun MainActivity.trainList(tab: Int): RecyclerView {
        llMainTrain.performClick()
        idle()
        val train = supportFragmentManager.fragments.first { it is TrainFragment }.requireView()
        train.tabLayoutTrainList.getTabAt(tab)!!.select()
        idle()
        // The list is taken from the tab adapter's fragment for that index, not from whichever
        // page shows; requireView throws if that fragment has no view yet.
        return (train.vpTrain.adapter as BaseTabAdapter).getItem(tab).requireView().list()
    }

    private fun RecyclerView.sessions() = models().filterIsInstance<TrainListItem_>().map { it.info()!!.title }

    private fun openAttendance(): MyAttendanceActivity {
        val main = startApp()
        main.llMainMy.performClick()
        idle()
        val my = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        // Row 0 of My's list leads to attendance, as opened's class check asserts.
        my.list().row(0).performClick()
        return main.opened(MyAttendanceActivity::class.java).also { idle() }
    }

    /** The day cell of the shown month (the others are grey). */
    private fun MyAttendanceActivity.cell(day: Int): TextView {
        val calendar = findViewById<Miui9Calendar>(R.id.miui10Calendar)
        // The calendar's children are rows of TextView cells whose text starts with the day number
        // and a newline. Grey text marks days of other months, so the first non-grey match is the
        // shown month's day.
        return (0 until calendar.childCount).map { calendar.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            .first { it.text.startsWith("$day\n") && it.currentTextColor != Color.GRAY }
    }

    /** Picks a month in the month dialog, as a tap on its row does. */
    private fun MyAttendanceActivity.pickMonth(month: Int) {
        llAttendanceMonth.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(0x80000000.toInt(), (popup.background as ColorDrawable).color)
        val list = popup.contentView.findViewById<ListView>(R.id.lvMyAttendance)
        assertEquals(12, list.adapter.count)
        // Month 1 to 12 is row 0 to 11. getView builds that row, and tapping its text view runs
        // the handler a real tap would.
        list.adapter.getView(month - 1, null, list).findViewById<View>(R.id.tvMonthText).performClick()
        waitUntil { tvMyAttendanceMonth.text == "${month}月" }
    }

    /**
     * My attendance on [date] (of this year: the month dialog offers the shown year's months). The
     * dialog moves the calendar a month on or back first, then to the date's month if not there.
     */
    private fun openDay(date: LocalDate): MyAttendanceActivity {
        // assumeTrue skips the test, rather than failing it, when the date falls outside the
        // current year.
        assumeTrue(date.year == today.year)
        val attendance = openAttendance()
        waitUntil { attendance.tvMyAttendanceMonth.text == "${today.monthOfYear}月" }
        val month = date.monthOfYear
        // Example: today in March and a March date gives 4, a detour to April and back; a December
        // date in December gives 11; a January date seen in March gives 1 directly.
        val other = if (month != today.monthOfYear) month else if (month < 12) month + 1 else month - 1
        attendance.pickMonth(other)
        // The second pick happens only when the first one was a detour.
        if (other != month) attendance.pickMonth(month)
        attendance.cell(date.dayOfMonth).performClick()
        return attendance
    }

    /** The make-up screen from the 补卡 button of a clock row of s5 (three days ago). */
    private fun openMakeUp(row: Int): ClockSupplementaryActivity {
        val day = openDay(today.minusDays(3))
        // Row 0 is the class start and row 1 the class end; the wait needs both rows, with the
        // chosen row's make-up button shown.
        waitUntil { day.llMyAttendanceClock.childCount == 2 && day.llMyAttendanceClock.getChildAt(row).tvTrainClockIsClock.isShown }
        day.llMyAttendanceClock.getChildAt(row).tvTrainClockIsClock.performClick()
        return day.opened(ClockSupplementaryActivity::class.java).also { idle() }
    }

    private fun ClockSupplementaryActivity.history(): RecyclerView {
        // Page 1 holds the history; idling after the switch lets its fragment be created before
        // the lookup.
        viewpager.currentItem = 1
        idle()
        return supportFragmentManager.fragments.first { it is ClockHistoryFragment }.requireView().findViewById(R.id.recyclerview)
    }

    /**
     * The !! fails on a history model without info.
     */
    private fun RecyclerView.applications() = models().filterIsInstance<ClockHistoryListItem_>().map { it.info()!! }

    /**
     * createdFromResId is the resource the drawable came from, so status icons are compared by
     * resource id.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test
    fun trainTabListsUpcomingAndAttendedPagedAndOpensClockIn() {
        login()
        val main = startApp()
        val upcoming = main.trainList(0)
        // The three upcoming sessions, in the order the list shows them.
        waitUntil { upcoming.sessions().size == 3 }
        assertEquals(listOf("团体辅导热身活动", "情绪管理与压力应对", "家庭教育指导实务"), upcoming.sessions())

        // eleven past sessions, latest first: page 1 brings ten, the list's end asks for page 2
        val attended = main.trainList(1)
        waitUntil { attended.sessions().size == 11 }
        assertEquals(listOf("心理咨询基本技术演练", "儿童心理发展专题", "心理测量实操"), attended.sessions().take(3))
        assertEquals("心理健康科普宣讲", attended.sessions().last())
        // Exactly one loading model, in the END state: after page 2 nothing more is asked for.
        assertEquals(LoadMoreState.END, attended.models().filterIsInstance<LoadingItem_>().single().state())
        // Row 1 has a late start and an early leave, each shown by its time and its own icon.
        val late = attended.row(1).llTrainListClock
        assertEquals(listOf("上课 14:08", "下课 16:05"), (0..1).map { late.getChildAt(it).tvTrainClockTime.text.toString() })
        assertEquals(listOf(R.mipmap.icon_train_clock_late, R.mipmap.icon_train_clock_leave),
            (0..1).map { late.getChildAt(it).ivTrainClockStatus.resId() })
        assertEquals("缺卡", attended.row(2).llTrainListClock.getChildAt(0).status().text.toString())
        attended.row(0).performClick()
        // Tapping an attended row starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)

        // a swipe back to the upcoming page, then a tap on the attended tab goes there again
        val pager = main.supportFragmentManager.fragments.first { it is TrainFragment }.requireView().vpTrain
        // The pager is moved to page 0; selecting tab 1 again must move it back to 1, which the
        // assert checks.
        pager.currentItem = 0
        main.trainList(1)
        assertEquals(1, pager.currentItem)

        main.trainList(0).row(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ClockInActivity::class.java.name, intent.component!!.className)
        // The clock-in intent carries the first upcoming session's id and the period number as
        // extras.
        assertEquals(listOf("s2", "202401"), listOf(intent.getStringExtra("clock_id"), intent.getStringExtra("period_no")))
    }

    @Test
    fun aRecreatedTrainTabStillListsTheAttendedSessions() {
        login()
        val controller = startAppController()
        controller.get().trainList(1)
        val lists = rebuiltTabLists<TrainFragment>(controller) { it.llMainTrain }
        // Each round idles the main looper for 16 ms. The wait ends when exactly one of the
        // rebuilt lists shows the attended session's title.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); lists.count { "心理咨询基本技术演练" in texts(it) } == 1 }
    }

    @Test
    fun aRecreatedMakeUpFormKeepsItsSession() {
        login()
        val day = openDay(today.minusDays(3))
        // s5's class start: its rejected application leaves the make-up open, whatever ran before
        waitUntil { day.llMyAttendanceClock.childCount == 2 && day.llMyAttendanceClock.getChildAt(0).tvTrainClockIsClock.isShown }
        day.llMyAttendanceClock.getChildAt(0).tvTrainClockIsClock.performClick()
        // recreate after setup, as on a rotation; the rebuilt form must still show the session's
        // date.
        val makeUp = Robolectric.buildActivity(ClockSupplementaryActivity::class.java, shadowOf(day).nextStartedActivity).setup().recreate().get()
        val form = makeUp.supportFragmentManager.fragments.first { it is SendCommitFragment }.requireView()
        assertTrue(form.tvSendCommitTime.text.startsWith(today.minusDays(3).toString()))
    }

    @Test
    fun clockInIsLateOrOnTimeBySessionTimes() {
        // a user of the same period, whose clock records no other test touches
        login("13700000001")
        val app = RuntimeEnvironment.getApplication()
        // The location permission is granted, GPS is enabled, and a last known fix is set with the
        // current time, so clock-in finds a recent position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 23.13; longitude = 113.32; time = System.currentTimeMillis() })
        val main = startApp()

        fun clockIn(row: Int): ClockInActivity {
            main.trainList(0).row(row).performClick()
            val clockIn = main.opened(ClockInActivity::class.java)
            // Two rows, the session's class start and class end; tapping row 0 clocks the start.
            waitUntil { clockIn.recyclerview.adapter!!.itemCount == 2 }
            assertEquals("培训期次：202401", clockIn.tvClockInPeriod.text.toString())
            assertEquals("未打卡", clockIn.recyclerview.row(0).tvClockStatusDesc.text.toString())
            clockIn.recyclerview.row(0).performClick()
            waitUntil { clockIn.recyclerview.row(0).tvClockStatusDesc.text == "已打卡" }
            return clockIn
        }

        // s2 began ten minutes ago: late
        val late = clockIn(0)
        assertEquals("迟到", late.recyclerview.row(0).status().text.toString())
        assertEquals("未打卡", late.recyclerview.row(1).tvClockStatusDesc.text.toString())
        // The server stores the clock address as the fix's latitude and longitude, and data[0] is
        // the start record.
        assertEquals("23.13,113.32", ApiHelper.getApis().getDetail("s2").blockingFirst().data[0].address)
        late.recyclerview.row(0).performClick()
        // A second tap on a row already clocked must be refused with a toast.
        waitUntil { toastText() == "已打卡，请勿重复打卡" }

        // s1 begins in an hour: on time
        val onTime = clockIn(1)
        // On time shows no status label on the row, and the row's image is visible.
        assertEquals(View.GONE, onTime.recyclerview.row(0).status().visibility)
        assertEquals(View.VISIBLE, onTime.recyclerview.row(0).ivClickInImg.visibility)
    }

    @Test
    fun myAttendanceMarksDaysMovesMonthsAndListsADay() {
        login()
        val target = today.minusDays(2) // s4: late, left early
        val attendance = openDay(target)

        // the day's session and records; the month's counts (s4's late start and early leave, the
        // hours of the days clocked in and out); the day marked abnormal
        val hours = if (today.minusDays(1).monthOfYear == target.monthOfYear) "2.1" else "2"
        val rows = attendance.llMyAttendanceClock
        // All four conditions are waited for together, so the asserts below read one settled
        // screen.
        waitUntil { rows.childCount == 2 && attendance.tvAttendanceRule.text.startsWith("规则：202401期次  14:00") &&
            attendance.tvMyAttendanceTime.text == hours && attendance.cell(target.dayOfMonth).text.endsWith("异常") }
        assertEquals("规则：202401期次  14:00-16:30\n共14次，时间2.5小时", attendance.tvAttendanceRule.text.toString())
        assertEquals(listOf("上课 14:00", "下课 16:30"), (0..1).map { rows.getChildAt(it).tvTrainClockTime.text.toString() })
        assertEquals(R.mipmap.icon_train_clock_late, rows.getChildAt(0).ivTrainClockStatus.resId())
        assertEquals(listOf("1", "1"), listOf(attendance.tvMyAttendanceLate.text.toString(), attendance.tvMyAttendanceLeave.text.toString()))
        // Yesterday's cell can be checked only when yesterday falls in the month shown.
        if (hours == "2.1") assertTrue(attendance.cell(today.minusDays(1).dayOfMonth).text.endsWith("正常"))
        // Picking the month already shown must keep it; pickMonth's own wait checks the header.
        attendance.pickMonth(target.monthOfYear) // the month shown stays
    }

    @Test
    fun makeUpWithReasonAndPhotosIsStoredPending() {
        login()
        val makeUp = openMakeUp(1) // s5's missed class end
        val form = makeUp.supportFragmentManager.fragments.first { it is SendCommitFragment }.requireView()
        // The form is fixed to the missed class end of three days ago.
        assertEquals(today.minusDays(3).toString() + " 11:00:00", form.tvSendCommitTime.text.toString())
        form.tvSendCommit.performClick()
        // Submitting without a reason must be refused with a toast.
        waitUntil { toastText() == "请填写补卡原因" }

        // a photo chosen in PictureSelector, handed back as the picker hands its result
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // PictureSelector ignores an open within 600 ms of its last one, which may be a former test's
        val last = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.getLong(null)
        ShadowSystemClock.advanceBy(Duration.ofMillis(last + 600))
        form.list().findViewHolderForAdapterPosition(0)!!.itemView.llFeedbackAddImg.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(makeUp).nextStartedActivity.component!!.className)
        // The result listener PictureSelector was configured with is called directly, with three
        // copies of the photo, instead of driving the picker's screens.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(List(3) { LocalMedia().apply { path = photo.path } }))
        idle()
        // Three photos give four adapter items; removing the first leaves three, of which two
        // photos reach the server.
        assertEquals(4, form.list().adapter!!.itemCount)
        form.list().row(0).ivRemove.performClick()
        idle()
        assertEquals(3, form.list().adapter!!.itemCount)

        // the history, open before the new application, shows it at its top after a pull
        val history = Robolectric.buildActivity(ClockSupplementaryActivity::class.java, makeUp.intent).setup().get().history()
        waitUntil { history.applications().isNotEmpty() }
        form.etSendCommitRemark.setText("下课时手机没电")
        form.tvSendCommit.performClick()
        waitUntil { makeUp.isFinishing }
        // Exactly one stored application for the s5-1 record, with checkStatus 0.
        val stored = server.attendanceApplies().map { it.asJsonObject }.single { it["studentAttendanceId"].asString == "s5-1" }
        assertEquals(0, stored["checkStatus"].asInt)
        val photos = JsonParser.parseString(stored["reasonFilePath"].asString).asJsonArray
        assertEquals(2, photos.size())
        assertTrue(photos[0].asJsonObject["uid"].asString.startsWith("feedback/"))

        (history.parent as SmartRefreshLayout).autoRefresh(0, 250, 1f, false)
        // Each round idles 16 ms of the main looper until the refreshed list's first application
        // carries the new reason.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); history.applications()[0].reason == "下课时手机没电" }
        assertEquals("补卡理由：下课时手机没电", history.row(0).tvExaminationRange.text.toString())
        assertEquals(R.mipmap.icon_examination_reviewed, history.row(0).ivExamineStatus.resId())
    }

    @Test
    fun clockDetailShowsTheApplicationAndAsksForANewOne() {
        login()
        val makeUp = openMakeUp(0) // s5's missed class start
        val history = makeUp.history()
        // The application with checkStatus 2, the one whose detail shows an approval reason.
        waitUntil { history.applications().any { it.checkStatus == 2 } }
        history.row(history.applications().indexOfFirst { it.checkStatus == 2 }).performClick()
        val request = shadowOf(makeUp).nextStartedActivityForResult
        // The detail is started for result with request code 200.
        assertEquals(200, request.requestCode)
        val detail = Robolectric.buildActivity(ClockDetailActivity::class.java, request.intent).setup().get()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("张晓敏提交的补卡申请", "补卡理由：当天交通管制，未能按时签到", "请附上交通管制的证明"),
            listOf(text(R.id.tvExamineDetailTitle), text(R.id.tvExaminationDetailReason), text(R.id.ivExamineDetailApprovalReason)))
        detail.findViewById<View>(R.id.tvExamineDetailCommit).performClick()
        assertTrue(detail.isFinishing)
        // resultIntent may be null, and an empty intent is passed then. On this result the make-up
        // screen must return to page 0, the form.
        shadowOf(makeUp).receiveResult(request.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent ?: Intent())
        assertEquals(0, makeUp.viewpager.currentItem)
    }
}
