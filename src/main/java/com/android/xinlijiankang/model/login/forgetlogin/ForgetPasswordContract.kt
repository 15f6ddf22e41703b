/*
 * The contract for the password screen. The presenter sends a code or submits a reset or change,
 * and the view is called back on success to start the countdown or finish.
 */
package com.android.xinlijiankang.model.login.forgetlogin

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface ForgetPasswordContract {

    interface View : IViewKt {
        fun showStartCountDownTimer()
        fun showUpdateSuccess()
    }

    interface Presenter : IPresenter {
        fun sendVerifyCode(mobile: String, type: Int)
        fun forgetPassword(mobile: String, password: String, verifyCode: String, codeType: String)
        fun updatePassword(mobile: String, password: String, verifyCode: String, codeType: String)
    }
}
