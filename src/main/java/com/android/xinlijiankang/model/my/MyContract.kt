/*
 * Declares the "my" page's view and its presenter, which fetches user info.
 */
package com.android.xinlijiankang.model.my

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface MyContract {

    interface View: IViewKt {
    }

    interface Presenter : IPresenter {
        fun getUserInfo()
    }

}
