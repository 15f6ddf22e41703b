/*
 * Defines the contract between the clock supplement screen and its presenter. The presenter drives
 * showSupplementList, showUploadSuccess and showAttendanceResult from network results. The view
 * calls addImg and removeImg itself from its image list. Each presenter method starts an
 * asynchronous request and returns nothing.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import java.io.File

interface ClockSupplementrayContract {
    interface View : IViewKt {
        fun showSupplementList(pageData: PageData<ClockSupplementaryBean>)
        fun showUploadSuccess(userLogo: UserLogo)
        fun removeImg(position:Int)
        fun addImg()
        fun showAttendanceResult()
    }

    interface Presenter : IPresenter {
        fun getPageListAttendanceCheck(pageNumber: Int)
        fun addAttendanceApply(studentAttendanceId: String, reason: String, reasonFilePath: List<UserLogo>?)
        fun uploadList(file:File)
    }
}
