/*
 * Runs the SMS-code login flow. sendSms asks for a code and, on success, starts the view's
 * countdown. getToken trades the phone and code for tokens, then chains into getUserInfo. Every
 * request starts from getBaseParams(), is tied to the presenter lifecycle, and is delivered on the
 * main thread through PaiRxScheduler.netToMain(). Errors go through ErrorSubscriber.toast, whose
 * second lambda hides the loading dialog. getUserInfo runs only after the tokens are saved, and it
 * is what closes the dialog that getToken opened.
 */
package com.android.xinlijiankang.model.login.verifylogin

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse
import com.android.xinlijiankang.model.home.HomeFragment

class VerifyLoginPresenter : BaseKtPresenter<VerifyLoginContract.View>(), VerifyLoginContract.Presenter {
    private val apis: Apis by lazy { ApiHelper.getApis() }
    /**
     * The loading dialog is closed on both success and error, and only success starts the resend
     * countdown.
     */
    override fun sendSms(mobile: String,type:Int) {
        view {
            it.showLoading("加载中",true)
        }
        val body = getBaseParams()
        body["mobile"] = mobile
        body["type"] =type
        apis.sendSms(body)
            .compose(bindToLifecycle())
            .compose<BaseResponse<*>>(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast( {
                view { it.showStartCountDownTimer()
                    it.hideLoading()
                }
            }) {

                view { it.hideLoading() }

            })
    }

    /**
     * Opens no loading dialog of its own. After a login it closes the one getToken left open. The
     * response data is cast to UserInfo and replaces the cached user, then the view is told to
     * show the logged-in state.
     */
    override fun getUserInfo() {
        apis.getUserInfo(getBaseParams())
            .compose(bindToLifecycle())
            .compose<BaseResponse<*>>(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast( { response ->
                view {
                    UserInfoHelper.get().resetUserInfo(response.data as UserInfo)
                    HomeFragment.refreshData.modify(3)
                    it.hideLoading()
                    it.showLoginStatus()
                    it.hideLoading()
                }
            }) {

                view { it.hideLoading() }

            })
    }


    /**
     * Sends the phone number as both username and mobile, with grant_type "mobile" and scope
     * "all".
     */
    override fun getToken(phone: String, verifyCode: String) {
        view {
            it.showLoading("加载中",true)
        }
        val body = getBaseParams()
        body["grant_type"] ="mobile"
        body["username"] =phone
        body["scope"] ="all"
        body["mobile"] = phone
        body["vcode"] = verifyCode
        apis.getToken(body)
            .compose(bindToLifecycle())
            .compose<BaseResponse<*>>(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast( { response ->
                view {
                    // The tokens are saved before getUserInfo is called. On success the loading
                    // dialog is not hidden here, so it stays up until the user-info request
                    // finishes.
                    SharedUtils.setAccessToken(response.accessToken)
                    SharedUtils.setRefreshToken(response.refreshToken)
                    getUserInfo()
                }
            }) {

                view { it.hideLoading() }

            })
    }


}
