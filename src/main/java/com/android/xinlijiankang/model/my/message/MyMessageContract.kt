/*
 * Defines both sides of the messages screen: the presenter fetches a numbered page or marks one
 * message read, and the view receives each page and the position of a tapped row.
 */
package com.android.xinlijiankang.model.my.message

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.MessageBean
import com.android.xinlijiankang.common.response.PageData

interface MyMessageContract {

    interface View : IViewKt {
        fun showPageListMessage(data: PageData<MessageBean>?)
        fun showClickPosition(position: Int)
    }

    interface Presenter : IPresenter {
        fun getPageListMessage(pageNumber: Int)
        fun readMessage(id: String)
    }


}
