/*
 * Defines the view and presenter pair for examination lists: the presenter fetches one page for a
 * join status, and the view shows that page or acts on a chosen examination id.
 */
package com.android.xinlijiankang.model.examination

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.response.PageData

interface ExaminationContract {

    interface View : IViewKt {
        fun showPageListExamination(data: PageData<ExaminationBean>?)
        fun addExamination(examinationId: String)

    }

    interface Presenter : IPresenter {
        fun getExaminationPageList(joinStatus: Int, pageNumber: Int)
    }

}
