/*
 * Each method follows the same flow. It shows loading, calls the API through bindToLifecycle and
 * PaiRxScheduler.netToMain, and subscribes with ErrorSubscriber.toast. Its success lambda runs the
 * view callback and then hides loading, and its error lambda only hides loading. The API object is
 * built lazily on the first request.
 */
package com.android.xinlijiankang.model.login.forgetlogin

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class ForgetPasswordPresenter : BaseKtPresenter<ForgetPasswordContract.View>(),
    ForgetPasswordContract.Presenter {

    /**
     * ApiHelper.getApis() is called only on first use and then reused for every request from this
     * presenter.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun sendVerifyCode(mobile: String, type: Int) {
        // Loading is shown before the call, and both result lambdas hide it, so it does not stay
        // up after either outcome.
        view { showLoading("加载中", true) }
        apis.sendVerifyCode(mobile, type)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast(
                    {
                        view {
                            showStartCountDownTimer()
                            hideLoading()
                        }
                    }, {
                        view {
                            hideLoading()
                        }
                    }
                )
            )
    }

    override fun updatePassword(
        mobile: String,
        password: String,
        verifyCode: String,
        codeType: String
    ) {

        view { showLoading("加载中", true) }

        // updatePassword and forgetPassword fill the same four keys on top of the base params.
        // They differ only in the endpoint called.
        val params: MutableMap<String, Any> = getBaseParams()

        params["mobile"] = mobile
        params["verifyCode"] = verifyCode
        params["password"] = password
        params["codeType"] = codeType
        apis.updatePassword(getRequestBody(params))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast(
                    {

                        view {
                            // showUpdateSuccess finishes the activity, and hideLoading still runs
                            // after it.
                            showUpdateSuccess()
                            hideLoading()
                        }

                    },
                    {
                        view { hideLoading() }
                    })
            )
    }

    override fun forgetPassword(
        mobile: String,
        password: String,
        verifyCode: String,
        codeType: String
    ) {
        view { showLoading("加载中", true) }

        val params: MutableMap<String, Any> = getBaseParams()

        params["mobile"] = mobile
        params["verifyCode"] = verifyCode
        params["password"] = password
        params["codeType"] = codeType
        // This takes the same map shape as updatePassword, but it posts to the forget-password
        // endpoint.
        apis.forgetPassword(getRequestBody(params))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast(
                    {

                        view {
                            showUpdateSuccess()
                            hideLoading()
                        }

                    },
                    {
                        view { hideLoading() }
                    })
            )
    }
}
