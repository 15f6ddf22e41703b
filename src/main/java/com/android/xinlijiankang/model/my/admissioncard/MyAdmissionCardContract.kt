/*
 * Links the admission-card list screen with its presenter. The presenter loads a page by number
 * and returns the PageData through showPageListExamCard. showClickPosition handles a tap on one
 * list entry, identified by its position.
 */
package com.android.xinlijiankang.model.my.admissioncard

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.response.PageData

interface MyAdmissionCardContract {

    /**
     * The activity implements this, and the list controller reports taps to it by position.
     */
    interface View : IViewKt {
        /**
         * 我的准考证列表
         */
        fun showPageListExamCard(data: PageData<AdmissionCardBean>?)

        /**
         * 下载点击位置的准考证图片
         */
        fun showClickPosition(position: Int)
    }

    /**
     * getPageListExamCard receives the page number to load, starting at 1.
     */
    interface Presenter : IPresenter {
        /**
         * 分页获取我的准考证列表
         */
        fun getPageListExamCard(pageNumber: Int)

    }

}
