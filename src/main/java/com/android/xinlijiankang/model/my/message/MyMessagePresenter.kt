/*
 * Sends the messages screen's requests to the API. getPageListMessage posts the page number with a
 * page size of 10 and passes the answer's data to the view. readMessage posts one message id and
 * only logs errors. Both requests are composed with bindToLifecycle and PaiRxScheduler.netToMain
 * before subscribing.
 */
package com.android.xinlijiankang.model.my.message

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class MyMessagePresenter : BaseKtPresenter<MyMessageContract.View>(), MyMessageContract.Presenter{
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun getPageListMessage(pageNumber: Int) {
        // Only page 1 shows this loading view; later pages rely on the list footer that the
        // activity's loadPage shows.
        if (pageNumber == 1) {
            view { it.showLoading("加载中",true)}
        }
        // The paging fields are added on top of the base parameters from the parent presenter.
        val baseParams = getBaseParams()
        with(baseParams) {
            put("pageNumber", pageNumber)
            put("pageSize", 10)
        }

        apis.getPageListMessage(baseParams)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({
                // hideLoading runs after every page, including later pages that never showed the
                // loading view.
                view { v ->
                    v.showPageListMessage(it?.data)
                    v.hideLoading()
                }
            },{ e ->
                // On error the loader is hidden but no page is delivered, so the list is left as
                // it was; the view is told, to take its footer away.
                view {
                    it.hideLoading()
                    it.showErrorView(e.message.orEmpty(), 0)
                }
            }))
    }

    override fun readMessage(id: String) {
        val params = getBaseParams()
        params["id"] = id
        // The response body is not used; only an error reaches the logging subscriber.
        apis.readMessage(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log { })
    }
}
