/*
 * Shows a user's monthly attendance around a paging calendar. Each time the calendar reports a new
 * date, the month labels are updated, the day, month and year are stored, and the presenter is
 * asked for the day's record detail, the month's per-day list and the month's summary. The
 * presenter answers through the three show methods: one fills the rule text and clock rows, one
 * marks each listed day on the calendar painter, and one fills the leave-early, late and
 * average-duration figures. The month dialog and the week button never call the presenter
 * themselves; they only page or fold the calendar. DingAdapter is a cell adapter that colors each
 * day cell by whether it is in the checked list.
 */
package com.android.xinlijiankang.model.my.attendance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.utils.NumberFormatUtils
import com.android.xinlijiankang.data.reponse.AttendanceBean
import com.android.xinlijiankang.data.reponse.AttendanceListBean
import com.android.xinlijiankang.model.train.clockin.ClockMonthDialog
import com.android.xinlijiankang.model.train.clockin.TrainClockListItem
import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState
import com.necer.painter.CalendarAdapter
import com.necer.painter.InnerPainter
import com.necer.utils.CalendarUtil
import org.joda.time.LocalDate

/**
 * Registered with ARouter under ROUTE_PATH, so other screens can open this activity by that path.
 */
@Route(path = MyAttendanceActivity.ROUTE_PATH)
class MyAttendanceActivity : BaseKtMvpActivity<MyAttendanceContract.View, MyAttendancePresenter>(),
        MyAttendanceContract.View,View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/my/myattendance/MyAttendanceActivity"
    }


    /**
     * Built on the first month click and reused for every later click.
     */
    private var clockMonthDialog: ClockMonthDialog? = null

    /**
     * startMonth and selectMonth drive one paging run: the start month, and a counter moved one
     * page at a time until it meets that start month.
     */
    private var startMonth = 0
    /**
     * Day, month and year last reported by the calendar listener; all three stay 0 until its first
     * callback. currentMonth and currentYear also build the day keys in showListAttendanceList,
     * and currentMonth becomes the start month for dialog paging.
     */
    private var currentDay = 0
    private var currentMonth = 0
    private var currentYear = 0
    private var selectMonth = 0

    override fun getContentViewLayout(): Int {
        return R.layout.activity_my_attendance
    }

    /**
     * Routes the back, week and month clicks to onClick, and hangs all data loading on the
     * calendar's change listener.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.titleName).text = "我的考勤"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMyAttendanceWeek).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAttendanceMonth).setOnClickListener(this)

        // Runs on every calendar change. Year and month are stored before the requests go out, so
        // showListAttendanceList builds its day keys for this month. For month 3 the labels read
        // "3月" and "（3月）".
        findViewById<Miui9Calendar>(R.id.miui10Calendar).setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            findViewById<TextView>(R.id.tvMyAttendanceMonth).text = "$month" + "月"
            findViewById<TextView>(R.id.tvMyAttendanceMonths).text = "（$month" + "月）"
            findViewById<TextView>(R.id.tvMyAttendanceSummary).text = NumberFormatUtils.intToChinese(month) + "月考勤汇总"
            currentMonth = month
            currentYear = year
            // A null localDate keeps the previous day, so the detail request reuses it.
            currentDay = localDate?.dayOfMonth ?: currentDay
            // All three requests fire on every change, including paging through several months in
            // a row.
            presenter.getAttendanceRecordDetail(localDate?.dayOfMonth ?: currentDay,month, year)
            presenter.getListAttendanceRecord(month, year)
            presenter.getAttendance(month, year)
        }


    }


    override fun createPresenter(): MyAttendancePresenter {
        return MyAttendancePresenter()
    }

    /**
     * The lookups are null-safe, so a missing view is skipped instead of failing.
     */
    override fun showAttendanceBean(attendanceBean: AttendanceBean) {
        findViewById<TextView>(R.id.tvMyAttendanceLeave)?.text = attendanceBean.leaveEarlyCount.toString()
        findViewById<TextView>(R.id.tvMyAttendanceLate)?.text = attendanceBean.beLateCount.toString()
        findViewById<TextView>(R.id.tvMyAttendanceTime)?.text = attendanceBean.avgDuration
    }

    override fun showListAttendanceList(attendanceBeanList: List<AttendanceBean>) {
        // Each day with sessions shows its status (0 normal) in place of its lunar date.
        val painter = findViewById<Miui9Calendar>(R.id.miui10Calendar).calendarPainter as InnerPainter
        // Keys are the ISO text of LocalDate built from the stored year and month plus the
        // record's day; a record with null days falls on day 1, and when two records share a day
        // the later one wins, since associate keeps the last value for a key.
        painter.setReplaceLunarStrMap(attendanceBeanList.associate {
            LocalDate(currentYear, currentMonth, it.days ?: 1).toString() to if (it.attendanceStatus == 0) "正常" else "异常"
        })
    }

    override fun showAttendanceListBean(attendanceBean: AttendanceListBean) {
        // Two-line rule text: period number, start and end times parsed with the "yyyy-MM-dd
        // HH:mm:ss" pattern and passed through getHourBranch, then the count and hours on the
        // second line.
        findViewById<TextView>(R.id.tvAttendanceRule).text =
                "规则：" + attendanceBean.periodNo + "期次  " +
                        DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(attendanceBean.startTime, "yyyy-MM-dd HH:mm:ss")) + "-" +
                        DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(attendanceBean.endTime, "yyyy-MM-dd HH:mm:ss")) +
                        "\n共" + attendanceBean.count + "次，时间" + attendanceBean.hours + "小时"
        // Cleared first, so each response replaces the rows rather than adding to them; a null
        // recordList leaves the list empty.
        findViewById<LinearLayout>(R.id.llMyAttendanceClock).removeAllViews()
        attendanceBean.recordList?.forEach {
            // Inflated from the application context with no parent, then bound by
            // TrainClockListItem and appended.
            val itemView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_train_clock_list, null)
            TrainClockListItem(this, itemView).setAttendanceClock(it)
            findViewById<LinearLayout>(R.id.llMyAttendanceClock)?.addView(itemView)
        }
    }

    /**
     * Pages forward once per call, counting selectMonth down to startMonth. For example, shown
     * 3 and picked 6 gives three pages (6→5→4→3).
     */
    private fun toNextPager() {
        selectMonth--
        findViewById<Miui9Calendar>(R.id.miui10Calendar).toNextPager()
        if (startMonth < selectMonth)
            toNextPager()
    }

    /**
     * Mirror of toNextPager: pages back, counting selectMonth up to startMonth. For example,
     * shown 8 and picked 5 gives three pages (5→6→7→8).
     */
    private fun toLastPager() {
        selectMonth++
        findViewById<Miui9Calendar>(R.id.miui10Calendar).toLastPager()
        if (startMonth > selectMonth)
            toLastPager()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.llAttendanceMonth -> {
                // The callback is fixed when the dialog is built, but it reads currentMonth each
                // time a month is picked, so paging always starts from the month shown at that
                // moment.
                if (clockMonthDialog == null) {
                    // Page the calendar from the shown month to the picked one
                    clockMonthDialog = ClockMonthDialog(this) {
                        startMonth=currentMonth
                        selectMonth=it
                        // A picked month above the shown one pages forward, one below it pages
                        // back, and the shown month stays.
                        if (startMonth < it)
                            toNextPager()
                        else if (startMonth > it)
                            toLastPager()
                    }
                }
                // Shown anchored under the month row on every click.
                clockMonthDialog?.showPopupWindow(findViewById<LinearLayout>(R.id.llAttendanceMonth))
            }

            R.id.llMyAttendanceWeek -> {
                val miui10Calendar = findViewById<Miui9Calendar>(R.id.miui10Calendar)
                // Toggles the calendar between week and month layouts.
                if (miui10Calendar.calendarState == CalendarState.WEEK) {
                    miui10Calendar.toMonth()
                } else {
                    miui10Calendar.toWeek()
                }
            }

            else -> {

            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    /**
     * Calendar cell adapter: each cell shows its day number and lunar text, and its colors and
     * background depend on whether the date is in totalCheckedDateList.
     */
    class DingAdapter : CalendarAdapter() {

        override fun getCalendarItemView(context: Context): View {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null)
        }

        /**
         * Today's cell: white text on bg_checked_ding when checked, otherwise black on
         * bg_unchecked.
         */
        override fun onBindToadyView(view: View, localDate: LocalDate, totalCheckedDateList: MutableList<LocalDate>) {

            val ll_content = view.findViewById<View>(R.id.ll_content)
            val tv_item = view.findViewById<TextView>(R.id.tv_item)
            tv_item.text = localDate.dayOfMonth.toString()

            setLunar(view, localDate, totalCheckedDateList)

            if (totalCheckedDateList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE)
                ll_content.setBackgroundResource(R.drawable.bg_checked_ding)
            } else {
                tv_item.setTextColor(Color.BLACK)
                ll_content.setBackgroundResource(R.drawable.bg_unchecked)
            }
        }

        /**
         * A cell inside the shown month or week follows the same checked and unchecked colors as
         * today's cell.
         */
        override fun onBindCurrentMonthOrWeekView(view: View, localDate: LocalDate, totalCheckedDateList: MutableList<LocalDate>) {

            val ll_content = view.findViewById<View>(R.id.ll_content)
            val tv_item = view.findViewById<TextView>(R.id.tv_item)

            tv_item.setTextColor(Color.BLACK)
            tv_item.text = localDate.dayOfMonth.toString()

            setLunar(view, localDate, totalCheckedDateList)


            if (totalCheckedDateList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE)
                ll_content.setBackgroundResource(R.drawable.bg_checked_ding)
            } else {
                tv_item.setTextColor(Color.BLACK)
                ll_content.setBackgroundResource(R.drawable.bg_unchecked)
            }
        }

        /**
         * A cell from the month before or after: a checked day gets its own
         * bg_checked_ding_last_next background, and an unchecked day is gray.
         */
        override fun onBindLastOrNextMonthView(view: View, localDate: LocalDate, totalCheckedDateList: MutableList<LocalDate>) {
            val ll_content = view.findViewById<View>(R.id.ll_content)
            val tv_item = view.findViewById<TextView>(R.id.tv_item)
            tv_item.text = localDate.dayOfMonth.toString()
            setLunar(view, localDate, totalCheckedDateList)
            if (totalCheckedDateList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE)
                ll_content.setBackgroundResource(R.drawable.bg_checked_ding_last_next)
            } else {
                tv_item.setTextColor(Color.GRAY)
                ll_content.setBackgroundResource(R.drawable.bg_unchecked)
            }
        }

        /**
         * Sets the lunar line from CalendarUtil for the date, white when the date is in the list
         * and gray when it is not.
         */
        private fun setLunar(view: View, localDate: LocalDate, selectedDateList: List<LocalDate>) {
            val tv_lunar = view.findViewById<TextView>(R.id.tv_lunar)
            val lunarOnDrawStr = CalendarUtil.getCalendarDate(localDate).lunar.lunarOnDrawStr
            tv_lunar.text = lunarOnDrawStr
            if (selectedDateList.contains(localDate)) {
                tv_lunar.setTextColor(Color.WHITE)
            } else {
                tv_lunar.setTextColor(Color.GRAY)
            }
        }
    }

}
