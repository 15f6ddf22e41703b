/*
 * Binds one clock-in row's views from either a Record or a ClockInBean. The views are looked up
 * once from itemView when the object is built. Each bind method hides the status views, then
 * reveals at most one of them according to the numeric status codes. It then sets the time label
 * by parsing a "yyyy-MM-dd HH:mm:ss" string through DateTimeUtils, and sets the address text.
 */
package com.android.xinlijiankang.model.train.clockin

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.ClockInBean
import com.android.xinlijiankang.data.reponse.Record

import java.text.ParseException

import kotlinx.android.extensions.LayoutContainer

/**
 * 打卡 list itemView
 */

class TrainClockListItem(private val context: Context?, itemView: View) : LayoutContainer {

    /**
     * Returns the mutable view property, so assigning a new view changes the root that
     * LayoutContainer lookups use.
     */
    override val containerView: View?
        get() = view

    var view: View? = itemView
    /** 打卡状态 */
    var tvClockStatus: TextView? = itemView.findViewById(R.id.tvClockStatus)
    /** 考勤状态 */
    var ivTrainClockStatus: ImageView? = view?.findViewById(R.id.ivTrainClockStatus)
    /** 线 */
    var ivTrainClockLine: ImageView? = view?.findViewById(R.id.ivTrainClockLine)
    /** 上课/下课 */
    var tvTrainClockTime: TextView? = view?.findViewById(R.id.tvTrainClockTime)
    /** 打卡 地址 */
    var tvTrainClockAddress: TextView? = view?.findViewById(R.id.tvTrainClockAddress)
    /** 补卡 */
    var tvTrainClockIsClock: TextView? = view?.findViewById(R.id.tvTrainClockIsClock)

    @Throws(ParseException::class)
    fun setAttendanceClock(record: Record) {
        /** 打卡状态 */
        tvClockStatus?.visibility = View.GONE
        /** 补卡 */
        tvTrainClockIsClock?.visibility = View.GONE
        /** 考勤状态 */
        ivTrainClockStatus?.visibility = View.GONE
        // The three status views were hidden just above, so a reused row keeps no earlier state.
        // Codes not matched here leave all three hidden. For example, whetherLog 1 with logStatus
        // 2 shows only the late icon.
        when (record.whetherLog) {
            0 -> {
                when (record.logStatus) {
                    // This is the only case that shows the make-up text. It shows tvClockStatus
                    // too, whose text is not set in this method.
                    0 -> {
                        /** 打卡状态 */
                        tvClockStatus?.visibility = View.VISIBLE
                        /** 补卡 */
                        tvTrainClockIsClock?.text = "补卡"
                        /** 补卡 */
                        tvTrainClockIsClock?.visibility = View.VISIBLE
                    }
                    1 -> {
                        /** 考勤状态 */
                        ivTrainClockStatus?.visibility = View.VISIBLE
                        ivTrainClockStatus?.setImageResource(R.mipmap.icon_not_clock)
                    }
                    2 -> {
                        /** 考勤状态 */
                        ivTrainClockStatus?.visibility = View.VISIBLE
                        ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock_late)
                    }
                }
            }
            // Under whetherLog 1, logStatus 0 has no case, so nothing is shown.
            1 -> {
                when (record.logStatus) {
                    1 -> {
                        /** 考勤状态 */
                        ivTrainClockStatus?.visibility = View.VISIBLE
                        /** 考勤状态 */
                        ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock)
                    }
                    2 -> {
                        /** 考勤状态 */
                        ivTrainClockStatus?.visibility = View.VISIBLE
                        /** 考勤状态 */
                        ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock_late)
                    }
                    4 -> {
                        /** 考勤状态 */
                        ivTrainClockStatus?.visibility = View.VISIBLE
                        /** 考勤状态 */
                        ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock_leave)
                    }
                }
            }
        }

        // teachTime is converted to a long and formatted by getHourBranch, prefixed by a label
        // chosen by type. Any other type leaves the previous text unchanged.
        when (record.type) {
            0 -> {
                /** 上课/下课 */
                tvTrainClockTime?.text = "上课 " + DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(record.teachTime, "yyyy-MM-dd HH:mm:ss"))
            }
            1 -> {
                /** 上课/下课 */
                tvTrainClockTime?.text = "下课 " + DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(record.teachTime, "yyyy-MM-dd HH:mm:ss"))
            }
        }

        // Set on every call, replacing the previous listener, so a tap opens the make-up page with
        // the teachTime and id of the record bound last.
        tvTrainClockIsClock?.setOnClickListener {
            /** 打开补卡页面 */
            RouterHelper.openClockSupplementaryActivity(context, record.teachTime, record.id)
        }
        /** 打卡 地址 */
        tvTrainClockAddress?.text = record.address

    }

    /**
     * 设置打卡 item 内容
     */
    @SuppressLint("SetTextI18n")
    fun setTrainClockItem(isLast: Boolean, studentAttendanceRes: ClockInBean) {
        // The connecting line is hidden for the last row.
        if (isLast) {
            /** 线 */
            ivTrainClockLine?.visibility = View.GONE
        }
        // Same labelling as in setAttendanceClock, but parsed from learnTime.
        when (studentAttendanceRes.type) {
            0 -> {
                /** 上课/下课 */
                tvTrainClockTime?.text = "上课 " + DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(studentAttendanceRes.learnTime, "yyyy-MM-dd HH:mm:ss"))
            }
            1 -> {
                /** 上课/下课 */
                tvTrainClockTime?.text = "下课 " + DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(studentAttendanceRes.learnTime, "yyyy-MM-dd HH:mm:ss"))
            }
        }
        /** 考勤状态 */
        ivTrainClockStatus?.visibility = View.GONE
        /** 打卡状态 */
        tvClockStatus?.visibility = View.GONE

        // -1 is handled before the when, so the branches below see only other codes.
        if (studentAttendanceRes.logStatus == -1) {
            /** 考勤状态 */
            ivTrainClockStatus?.visibility = View.VISIBLE
            /** 考勤状态 */
            ivTrainClockStatus?.setImageResource(R.mipmap.icon_not_clock)
        } else {
            when (studentAttendanceRes.logStatus) {
                // Code 0 shows the text "缺卡" in tvClockStatus instead of an icon.
                0 -> {
                    /** 打卡状态 */
                    tvClockStatus?.visibility = View.VISIBLE
                    /** 打卡状态 */
                    tvClockStatus?.text = "缺卡"
                }
                1 -> {
                    /** 考勤状态 */
                    ivTrainClockStatus?.visibility = View.VISIBLE
                    /** 考勤状态 */
                    ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock)
                }
                2 -> {
                    /** 考勤状态 */
                    ivTrainClockStatus?.visibility = View.VISIBLE
                    /** 考勤状态 */
                    ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock_late)
                }
                // Code 3 depends on reLogStatus. A value of 1 shows the normal clock icon, while 0
                // or any other value leaves both status views hidden.
                3 -> {
                    when (studentAttendanceRes.reLogStatus) {
                        0 -> {
                        }
                        1 -> {
                            /** 考勤状态 */
                            ivTrainClockStatus?.visibility = View.VISIBLE
                            ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock)
                        }
                    }
                }
                // Code 4 shows the leave icon. Codes above 4 match no branch and show nothing.
                4 -> {
                    /** 考勤状态 */
                    ivTrainClockStatus?.visibility = View.VISIBLE
                    /** 考勤状态 */
                    ivTrainClockStatus?.setImageResource(R.mipmap.icon_train_clock_leave)
                }
            }
        }

        /** 打卡 地址 */
        tvTrainClockAddress?.text = studentAttendanceRes.address
    }
}
