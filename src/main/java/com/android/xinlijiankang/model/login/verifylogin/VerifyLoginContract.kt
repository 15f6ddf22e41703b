/*
 * Pairs the code-login screen with its presenter: the presenter sends codes, requests a token and
 * loads user info, and the view starts the countdown and reacts to the login result.
 */
package com.android.xinlijiankang.model.login.verifylogin

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface VerifyLoginContract {
    interface View : IViewKt {
        fun showLoginStatus()
        fun showStartCountDownTimer()
    }

    interface Presenter : IPresenter {
        fun sendSms(mobile: String, type: Int)

        fun getToken(phone: String, verifyCode: String)

        fun getUserInfo()
    }
}
