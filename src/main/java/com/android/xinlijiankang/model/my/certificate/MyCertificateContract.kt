/*
 * Pairs the certificate screen's view and presenter: the presenter loads a page by number and
 * hands the PageData back to the view.
 */
package com.android.xinlijiankang.model.my.certificate

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.response.PageData

interface MyCertificateContract {

    interface View : IViewKt {

        /** 分页查询考证 */
        fun showPageListCertificate(data: PageData<AdmissionCardBean>?)

        /**
         * Receives the list position of an item whose download area was tapped.
         */
        fun showClickPosition(position: Int)
    }

    interface Presenter : IPresenter {

        /** 分页查询考证 */
        fun getPageListCertificate(pageNumber: Int)
    }
}
