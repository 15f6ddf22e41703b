/*
 * Fetches attendance data for the screen. Each method takes the base params, adds month and year,
 * plus days for the detail, calls the matching Apis endpoint, and passes the response data to the
 * view. The list and summary requests show a loading indicator first, and every request hides it
 * on success and on error.
 */
package com.android.xinlijiankang.model.my.attendance

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.AttendanceBean
import com.android.xinlijiankang.data.reponse.AttendanceListBean
import com.android.xinlijiankang.data.reponse.BaseResponse

class MyAttendancePresenter : BaseKtPresenter<MyAttendanceContract.View>(), MyAttendanceContract.Presenter {

    /**
     * Looked up through ApiHelper on the first request and kept for later ones.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun getListAttendanceRecord(month: Int, year: Int) {
        view { it.showLoading("加载中", true) }
        val baseParams = getBaseParams()
        baseParams.put("month", month)
        baseParams.put("year", year)
        // The chain is composed with bindToLifecycle() and then PaiRxScheduler.netToMain() before
        // subscribing; ErrorSubscriber.log takes the success handler first and the error handler
        // second.
        apis.getListAttendanceRecord(baseParams)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.log({ response: BaseResponse<List<AttendanceBean>> ->
                    view {
                        it.showListAttendanceList(response.data)
                        it.hideLoading()
                    }
                }, {
                    // On error only the loading indicator is hidden, and the screen keeps what it
                    // showed before.
                    view { it.hideLoading() }
                }))
    }

    override fun getAttendance(month: Int, year: Int) {
        view { it.showLoading("加载中", true) }
        val baseParams = getBaseParams()
        baseParams.put("month", month)
        baseParams.put("year", year)
        apis.getAttendance(baseParams)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.log({ response: BaseResponse<AttendanceBean> ->
                    view {
                        it.showAttendanceBean(response.data)
                        it.hideLoading()
                    }
                }, {
                    view { it.hideLoading() }
                }))
    }

    /**
     * Unlike the other two requests, this one shows no loading indicator, though it still hides
     * it; the day is sent under the key "days".
     */
    override fun getAttendanceRecordDetail(day: Int, month: Int, year: Int) {
        val baseParams = getBaseParams()
        baseParams.put("month", month)
        baseParams.put("year", year)
        baseParams.put("days", day)
        apis.getAttendanceRecordDetail(baseParams)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.log({ response: BaseResponse<AttendanceListBean> ->
                    view {
                        it.showAttendanceListBean(response.data)
                        it.hideLoading()
                    }
                }, {
                    view { it.hideLoading() }
                }))
    }
}
