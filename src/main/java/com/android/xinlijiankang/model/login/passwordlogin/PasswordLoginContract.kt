/*
 * MVP contract for password login: the presenter fetches a token and then user info, and the view
 * is told when login completes.
 */
package com.android.xinlijiankang.model.login.passwordlogin

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

/**
 * 密码登陆的管理类
 */
interface PasswordLoginContract {
    interface Presenter : IPresenter{
        fun getToken(phone: String, password: String)
        fun getUserInfo()
    }

    interface View : IViewKt {
        fun showLoginStatus()
    }
}
