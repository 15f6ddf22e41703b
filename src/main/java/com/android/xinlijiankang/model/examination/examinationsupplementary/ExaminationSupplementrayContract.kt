/*
 * Declares the view and presenter pair for the re-examination screen: the presenter sends the
 * list, period and apply requests, and the view receives their results through the three
 * callbacks.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean

interface ExaminationSupplementrayContract {
    interface View : IViewKt {
        /**
         * Both list callbacks take nullable values, since the presenter forwards the response data
         * as it arrives.
         */
        fun showExaminationHistory(listBean: PageData<ExaminationHistoryBean>?)
        fun showPeriodBean(list: List<Enum>?)
        fun showCommitSuccess()
    }

    interface Presenter : IPresenter {
        fun getReExamPageList(pageNumber: Int)
        fun getReExamPeriod(examinationId: String)
        fun reExamApply(examinationId: String, courseType: String, periodId: String, remark: String)
    }
}
