/*
 * Holds the option-number and answer text views of one option row and fills them from an
 * OptionItem. containerView returns view, which starts out as the row's itemView. The option
 * number gets the blue rounded background and white text in two cases. One is when the choice
 * answer matches this option's number. The other is when the judge answer is "0" or "1".
 */
package com.android.xinlijiankang.model.examination.paperlist

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.data.reponse.OptionItem
import kotlinx.android.extensions.LayoutContainer

class PaperListItem(context: Context?, itemView: View) :LayoutContainer  {
    override val containerView: View?
        get() = view

    var view: View? = itemView

    var tvQuestionOptionAnswer: TextView? =
        itemView.findViewById(R.id.tvQuestionOptionAnswer)
    /**
     * Both views are looked up in itemView, since view starts out as itemView.
     */
    var tvQuestionOptionNo: TextView? =
        view?.findViewById(R.id.tvQuestionOptionNo)

    public fun setPaperListInfo(optionBean: OptionItem) {
        tvQuestionOptionNo?.text = optionBean.optionNo
        tvQuestionOptionAnswer?.text = optionBean.content
        //单选
        if (!optionBean.choiceAnswer.isNullOrEmpty() && optionBean.choiceAnswer==optionBean.optionNo) {
            tvQuestionOptionNo?.background = App.getApp().resources.getDrawable(R.drawable.bg_196dff_radiu_line_100)
            tvQuestionOptionNo?.setTextColor(App.getApp().resources.getColor(R.color.white))
        }
        // This check does not compare against optionNo, so a judge answer of "0" or "1" highlights
        // every row it is applied to.
        if (!optionBean.judgeAnswer.isNullOrEmpty() ){
            if( optionBean.judgeAnswer=="0" || optionBean.judgeAnswer=="1"){
                tvQuestionOptionNo?.background = App.getApp().resources.getDrawable(R.drawable.bg_196dff_radiu_line_100)
                tvQuestionOptionNo?.setTextColor(App.getApp().resources.getColor(R.color.white))
            }
        }

    }
}
