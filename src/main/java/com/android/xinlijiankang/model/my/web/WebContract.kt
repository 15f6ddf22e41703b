/*
 * Pairs the web screen's view, which receives the HTML string to display, with a presenter that
 * fetches either of two agreement texts.
 */
package com.android.xinlijiankang.model.my.web

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface WebContract {

    interface View : IViewKt {
        fun showUrl(url: String)
    }

    interface Presenter : IPresenter {

        /** 获取协议  */
        fun getUserProtocol()

        /** 服务协议  */
        fun getServerAgreement()

    }


}
