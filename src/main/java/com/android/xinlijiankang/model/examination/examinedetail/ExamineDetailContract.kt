/*
 * Empty presenter and view interfaces that type the detail activity and its presenter against each
 * other.
 */
package com.android.xinlijiankang.model.examination.examinedetail

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface ExamineDetailContract {

  interface Presenter : IPresenter {

  }

  interface View : IViewKt {

  }
}
