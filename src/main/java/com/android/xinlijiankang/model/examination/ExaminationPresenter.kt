package com.android.xinlijiankang.model.examination

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class ExaminationPresenter : BaseKtPresenter<ExaminationContract.View>(), ExaminationContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }


    /**
     * Pages are fixed at 10 items; pageNumber is sent unchanged.
     */
    override fun getExaminationPageList(joinStatus: Int, pageNumber: Int) {
        val map = getBaseParams()
        map["joinStatus"] = joinStatus
        map["pageNumber"] = pageNumber
        map["pageSize"] = 10
        // The cast is unchecked, so the Int values set above still reach the call.
        apis.getExaminationPageList(map as Map<String, String>)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({response ->
                view { showPageListExamination(response?.data as PageData<ExaminationBean>?);hideLoading()}
            },{
                // Error path also hides loading, so the indicator ends whether or not the request
                // succeeds.
                view { hideLoading() }
            }))
    }
}
