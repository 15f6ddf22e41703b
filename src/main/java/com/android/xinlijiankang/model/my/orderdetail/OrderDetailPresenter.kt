/*
 * Loads one order's course detail over the network and hands it to the view, showing a loading
 * indicator while the request runs.
 */
package com.android.xinlijiankang.model.my.orderdetail

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.CurriculumListBean

class OrderDetailPresenter : BaseKtPresenter<OrderDetailContract.View>(),
        OrderDetailContract.Presenter {
    /**
     * The API instance is created on first use, so it is obtained only when a detail is first
     * requested.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun getDetail(id: String) {
        view {
            showLoading("加载中", true)
        }
        // The request parameters are the shared base params plus the id under the key id.
        val map = getBaseParams()
        map["id"] = id
        apis.getDetail(map)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ response ->
                view {
                    // response.data must be a CurriculumListBean, or the cast throws before hideLoading
                    // runs.
                    showOrderDetail(response.data as CurriculumListBean)
                    hideLoading()
                }
            }, {
                // The loading indicator is hidden on failure too, so a failed request does not
                // leave it showing.
                view {
                    hideLoading()
                }
            }))
    }

}
