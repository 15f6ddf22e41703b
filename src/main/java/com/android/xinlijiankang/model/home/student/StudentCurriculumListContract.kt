/*
 * Contract for the student curriculum list: the presenter loads one page by schedule status and
 * page number, and the view receives that page, which may be null.
 */
package com.android.xinlijiankang.model.home.student

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.CurriculumListBean

interface StudentCurriculumListContract {
  interface View : IViewKt {
    fun showPageList(pageData: PageData<CurriculumListBean>?)
  }

  interface Presenter : IPresenter {
    fun getStudentPageList(studyScheduleStatus :Int,pageNumber : Int)
  }
}
