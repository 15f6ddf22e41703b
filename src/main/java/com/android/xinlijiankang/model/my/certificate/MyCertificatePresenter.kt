/*
 * Requests a page of certificates through the lazily obtained Apis client, then passes the
 * returned data or the error message to the view and hides the loading indicator either way.
 */
package com.android.xinlijiankang.model.my.certificate

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class MyCertificatePresenter : BaseKtPresenter<MyCertificateContract.View>(),
    MyCertificateContract.Presenter {
    private val apis: Apis by lazy { ApiHelper.getApis() }
    override fun getPageListCertificate(pageNumber: Int) {
        // Only the first page shows the loading indicator, so later pages load without it.
        if (pageNumber == 1) view { it.showLoading("加载中", true) }
        val params: MutableMap<String, Any> = getBaseParams()
        params.put("pageNumber", pageNumber)
        // Page size is fixed at 10, so pageNumber 3 asks for items 21 to 30.
        params.put("pageSize", 10)
        apis.getPageListCertificate(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast(
                    {
                        view { v ->
                            v.showPageListCertificate(it.data)
                            v.hideLoading()
                        }
                    },
                    { e -> view { it.hideLoading(); it.showErrorView(e.message.orEmpty(), 0) } }
                ))
    }
}
