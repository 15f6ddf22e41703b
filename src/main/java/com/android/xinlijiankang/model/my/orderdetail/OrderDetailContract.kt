/*
 * Sets the contract for the order detail screen: the view shows a loaded course and handles a
 * tapped video, and the presenter loads a detail by id.
 */
package com.android.xinlijiankang.model.my.orderdetail

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.android.xinlijiankang.data.reponse.CurriculumListBean

interface OrderDetailContract {
    interface View : IViewKt {
        fun showOrderDetail(bean: CurriculumListBean)
        fun clickPosition(position: CourseOutlineVideoRes)
    }

    interface Presenter : IPresenter {
        fun getDetail(id: String)
    }
}
