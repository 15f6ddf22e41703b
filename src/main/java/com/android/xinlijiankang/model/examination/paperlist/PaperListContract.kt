/*
 * Contract for the paper list screen. The presenter loads papers by examination id, loads
 * questions by paper id, and submits a list of AnswerItem; the view receives the paper list
 * together with its paper id, and a ScoreBean.
 */
package com.android.xinlijiankang.model.examination.paperlist

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.dialog.ScoreBean
import com.android.xinlijiankang.data.reponse.AnswerItem
import com.android.xinlijiankang.data.reponse.PaperListBean

interface PaperListContract {

  interface Presenter : IPresenter {
    fun getPapgerList(examinationId : String)

    fun getQuestionList(paperId: String)

    fun submitStudentAnswer(examinationId : String, paperId : String, answerListBean: List<AnswerItem>)
  }

  interface View : IViewKt {
    fun showQuestionList(paperId : String, paperList: List<PaperListBean>)
    fun showFraction(fraction: ScoreBean)
  }
}
