/*
 * Fetches the two agreement texts for the web screen. Each request sends the shared base
 * parameters, is bound to the presenter's lifecycle, runs on the network scheduler and delivers on
 * the main thread. On success it casts response.data to String, passes it to showUrl and hides
 * loading. On error it only hides loading.
 */
package com.android.xinlijiankang.model.my.web

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper

class WebPresenter : BaseKtPresenter<WebContract.View>(), WebContract.Presenter {

    private val apis by lazy { ApiHelper.getApis() }

    override fun getUserProtocol() {
        val params = baseParams
        apis.getUserProtocol(params as MutableMap<String, String>)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({ response ->
                view {
                    showUrl(response.data as String)
                    hideLoading()
                }
            }, {
                view { hideLoading() }
            }))
    }

    override fun getServerAgreement() {
        val params = baseParams
        // This is the same pipeline as getUserProtocol, sent to the service agreement endpoint.
        apis.getServerAgreement(params as MutableMap<String, String>)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({ response ->
                view {
                    showUrl(response.data as String)
                    hideLoading()
                }
            }, {
                view { hideLoading() }
            }))
    }

}
