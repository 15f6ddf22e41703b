/*
 * Sends clock-in requests for the view and reports results back to it. Each method shows a loading
 * indicator and calls the lazily created Apis. The call is tied to the presenter lifecycle and
 * composed with PaiRxScheduler.netToMain(). It then subscribes through ErrorSubscriber.toast,
 * which hides the indicator in both callbacks.
 */
package com.android.xinlijiankang.model.train.clockin

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse
import com.android.xinlijiankang.data.reponse.Record

class ClockInPresenter : BaseKtPresenter<ClockInContract.View>(), ClockInContract.Presenter {

    /**
     * Obtained from ApiHelper on first use and reused for every later request.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun updatePunchCard(address: String, id: String) {
        view {
            showLoading("加载中", true)
        }
        // Base parameters from the presenter base class get address and id added, then are wrapped
        // by getRequestBody as the request body.
        val params = getBaseParams()
        params.put("address", address)
        params.put("id", id)
        apis
            .updatePunchCard(getRequestBody(params))
            .compose(bindToLifecycle<BaseResponse<*>>())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ response ->
                view {
                    // Passes back the id given to this call, not data read from the response.
                    showUpdatePunch(id)
                    hideLoading()
                }
            }, {
                view {
                    hideLoading()
                }
            }))
    }

    override fun getDetail(id: String) {
        view {
            showLoading("加载中", true)
        }
        apis
            .getDetail(id)
            .compose(bindToLifecycle<BaseResponse<*>>())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ response ->
                view {
                    // The response data is cast to List<Record> before it reaches the view's clock
                    // list.
                    showClockList(response.data as List<Record>)
                    hideLoading()
                }
            }, {
                view {
                    hideLoading()
                }
            }))
    }
}
