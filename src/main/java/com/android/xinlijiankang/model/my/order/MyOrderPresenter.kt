/*
 * Fetches one ten-item page of orders for MyOrderActivity. Page 1 shows a full-screen loader. On
 * success, response.data goes to showOrderList and the loader is hidden. On failure, both the
 * loader and the footer are cleared through the view.
 */
package com.android.xinlijiankang.model.my.order

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper

class MyOrderPresenter : BaseKtPresenter<MyOrderContract.View>(),
    MyOrderContract.Presenter {


    private val apis by lazy {
        return@lazy ApiHelper.getApis()
    }


    override fun getPageListOrder(pageNumber: Int) {
        if (pageNumber == 1) {
            view {
                it.showLoading("加载中", true)
            }
        }
        // The page number and page size are added on top of the base request parameters.
        val params = getBaseParams()
        params.put("pageNumber", pageNumber)
        params.put("pageSize", 10)
        apis.getPageListOrder(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        // response may be null, or may carry null data. showOrderList treats a
                        // null page as the last page and stops paging.
                        it.showOrderList(response?.data)
                        it.hideLoading()
                    }

                }, { e ->
                    view {
                        // The error path also hides the loader, so it never stays up after a
                        // failed request, and tells the view, to take its footer away.
                        it.hideLoading()
                        it.showErrorView(e.message.orEmpty(), 0)
                    }
                })
            )
    }

}
