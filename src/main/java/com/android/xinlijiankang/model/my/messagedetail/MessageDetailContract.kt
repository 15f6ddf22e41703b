/*
 * Pairs the message-detail view, which adds nothing to IViewKt, with a presenter that loads by
 * page number.
 */
package com.android.xinlijiankang.model.my.messagedetail

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface MessageDetailContract {
    interface View : IViewKt


    interface Presenter : IPresenter {
        fun getMessageDetail(pageNumber: Int)

    }
}
