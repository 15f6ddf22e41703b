/*
 * Drives the loading indicator for the message-detail screen while it requests a ten-item page
 * from the order-list endpoint. Page 1 shows the indicator, and both success and failure hide it.
 * The response body is never passed on to the view.
 */
package com.android.xinlijiankang.model.my.messagedetail

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper

class MessageDetailPresenter : BaseKtPresenter<MessageDetailContract.View>(),
    MessageDetailContract.Presenter {


    /**
     * The API object is created on the first request and reused after that.
     */
    private val apis by lazy {
        return@lazy ApiHelper.getApis()
    }


    override fun getMessageDetail(pageNumber: Int) {
        // Only page 1 shows the loader, so later pages still call hideLoading with no loader
        // showing.
        if (pageNumber == 1) {
            view {
                it.showLoading("加载中", true)
            }
        }
        val params = getBaseParams()
        params.put("pageNumber", pageNumber)
        params.put("pageSize", 10)
        apis.getPageListOrder(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        it.hideLoading()
                    }

                }, {
                    view {
                        it.hideLoading()
                    }
                })
            )
    }

}
