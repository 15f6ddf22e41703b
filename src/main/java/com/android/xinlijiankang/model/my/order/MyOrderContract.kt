/*
 * Pairs the order screen with its presenter. The presenter fetches a page by number, and the view
 * receives that page, which may be null, through showOrderList.
 */
package com.android.xinlijiankang.model.my.order

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.CurriculumListBean

interface MyOrderContract {
    interface View : IViewKt {
        fun showOrderList(pageData: PageData<CurriculumListBean>?)

    }


    interface Presenter : IPresenter {
        fun getPageListOrder(pageNumber: Int)

    }
}
