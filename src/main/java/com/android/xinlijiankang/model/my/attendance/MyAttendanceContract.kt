/*
 * Pairs the attendance screen with its presenter. The presenter takes a month and year, plus a day
 * for the record detail, and fetches data; the view receives each result through the matching show
 * method.
 */
package com.android.xinlijiankang.model.my.attendance

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.data.reponse.AttendanceBean
import com.android.xinlijiankang.data.reponse.AttendanceListBean

interface MyAttendanceContract {

    interface Presenter : IPresenter {
        fun getAttendance(month: Int, year: Int)

        fun getListAttendanceRecord(month: Int, year: Int)

        fun getAttendanceRecordDetail(day: Int, month: Int, year: Int)

    }

    interface View : IViewKt {
        fun showAttendanceBean(attendanceBean: AttendanceBean)
        fun showListAttendanceList(attendanceBeanList: List<AttendanceBean>)
        fun showAttendanceListBean(attendanceBean: AttendanceListBean)
    }


}
