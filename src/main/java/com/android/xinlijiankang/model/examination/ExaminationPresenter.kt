/*
 * Fetches one page of exams for a join status and shows it. Params are getBaseParams plus
 * joinStatus, pageNumber and a fixed page size of 10. The request is tied to the view's lifecycle
 * and switched to the main thread, then the view is updated.
 */
package com.android.xinlijiankang.model.examination

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class ExaminationPresenter : BaseKtPresenter<ExaminationContract.View>(), ExaminationContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }


    override fun getExaminationPageList(joinStatus: Int, pageNumber: Int) {
        val map = getBaseParams()
        map["joinStatus"] = joinStatus
        map["pageNumber"] = pageNumber
        map["pageSize"] = 10
        apis.getExaminationPageList(map)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({response ->
                view { showPageListExamination(response?.data);hideLoading()}
            },{
                // On error only the loading state is cleared; the list is left unchanged.
                view { hideLoading() }
            }))
    }
}
