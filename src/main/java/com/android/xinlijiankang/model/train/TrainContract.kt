/*
 * Declares the training screen's view and presenter pair. The presenter fetches one page of
 * student trainings for a status and page number, and the view receives that page, which may be
 * null.
 */
package com.android.xinlijiankang.model.train

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.TrainListBean

interface TrainContract {

    interface View : IViewKt {

        fun showPageList(pageData: PageData<TrainListBean>?)

    }

    interface Presenter : IPresenter {

        /** 学生培训列表  */
        fun getStudentPageList(logStatus: Int, pageNumber: Int)

    }


}
