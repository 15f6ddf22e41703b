/*
 * Requests one page of exam cards and reports it to the view. A loading indicator is shown first.
 * The page number and a fixed page size of 10 are then written into the base parameters. The call
 * is bound to the lifecycle and delivered on the main thread.
 */
package com.android.xinlijiankang.model.my.admissioncard

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class MyAdmissionCardPresenter : BaseKtPresenter<MyAdmissionCardContract.View>(), MyAdmissionCardContract.Presenter {

    private val apis : Apis by lazy {  ApiHelper.getApis() }

    override fun getPageListExamCard(pageNumber: Int) {
        view {
            it.showLoading("加载中", true)
        }
        val baseParams = baseParams.apply {
            put("pageNumber", pageNumber)
            put("pageSize", 10)
        }
        apis.getPageListExamCard(baseParams)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        it.showPageListExamCard(response?.data)
                        it.hideLoading()
                    }
                }, { e ->
                    view {
                        it.hideLoading()
                        it.showErrorView(e.message.orEmpty(), 0)
                    }
                }))
    }
}
