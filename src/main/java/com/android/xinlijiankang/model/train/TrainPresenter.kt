/*
 * Requests one page of student attendance records and hands it to the view. getStudentPageList
 * adds logStatus, pageNumber and a fixed pageSize of 10 to baseParams. The call is bound to the
 * lifecycle and scheduled through PaiRxScheduler.netToMain. On success the view gets showPageList
 * and then hideLoading; on error it gets only hideLoading.
 */
package com.android.xinlijiankang.model.train

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.TrainListBean

class TrainPresenter : BaseKtPresenter<TrainContract.View>(), TrainContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }

    @Suppress("UNCHECKED_CAST")
    override fun getStudentPageList(logStatus :Int,pageNumber: Int) {
        val params = baseParams.apply {
            put("logStatus", logStatus)
            put("pageNumber", pageNumber)
            put("pageSize", 10)
        }
        apis.getStudentAttendancePageList(params)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        // Unchecked cast of the response data. A null data value reaches
                        // showPageList as null, which treats it as the last page.
                        showPageList(response?.data as PageData<TrainListBean>?)
                        hideLoading()
                    }
                },{
                    view { hideLoading() }
                }))
    }
}
