/*
 * Epoxy model for one cell in the answer grid. bind labels the cell with its 1-based number, or
 * with the number and the recorded answer when the linked Children has one. It styles the cell
 * grey when unanswered and orange when answered, and hands the click listener supplied by the
 * controller to the holder.
 */
package com.android.xinlijiankang.model.examination.paperlist

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.Children

@EpoxyModelClass(layout = R.layout.item_paper_list_answer)
abstract class PaperListAnswerItem : EpoxyModelWithHolder<PaperListAnswerItem.Holder>() {

  @EpoxyAttribute
  @JvmField
  var clickListener: View.OnClickListener? = null

  @EpoxyAttribute
  @JvmField
  var info: Children? = null

  @EpoxyAttribute
  @JvmField
  var position: Int = 0

  override fun bind(holder: Holder) {
    super.bind(holder)
    holder.onClickListener = clickListener
    holder.tvPaperListAnswer?.apply {
        // With no answer the cell falls back to the bare number, so position 4 shows "5".
        text = if (getCurrentPaperAnswer().isEmpty()) {
            "${position + 1}"
        } else {
            getCurrentPaperAnswer()
        }
    }
    if (getCurrentPaperAnswer().isNullOrEmpty()) {
        holder.tvPaperListAnswer?.apply {
            background = holder.context.resources.getDrawable(R.drawable.bg_ebebeb_radiu_100)
            setTextColor(App.getApp().resources.getColor(R.color.color_999999))
        }
    } else {
        holder.tvPaperListAnswer?.apply {
            setTextColor(App.getApp().resources.getColor(R.color.color_F59F1D))
            background = holder.context.resources.getDrawable(R.drawable.bg_fff7eb_radiu_100)
        }
    }
  }

  /**
   * Walks optionItemList in order and returns at the first option that has a non-empty
   * choiceAnswer or a judgeAnswer of "0" or "1". For example, position 2 with choiceAnswer "B"
   * gives "3.B", and judgeAnswer "1" gives "3.错". Any other judgeAnswer is skipped, and with no
   * info, no list, or no matching option the result is empty.
   */
  private fun getCurrentPaperAnswer() : String {
      info?.optionItemList?.let {
          for (item in it) {
              if (!item?.choiceAnswer.isNullOrEmpty()) {
                  return "${position + 1}.${item?.choiceAnswer}"
              }

              if (!item?.judgeAnswer.isNullOrEmpty()) {
                  if (item?.judgeAnswer == "0") {
                      return "${position + 1}.对"
                  } else if (item?.judgeAnswer == "1") {
                      return "${position + 1}.错"
                  }
              }
          }
      }
      return  ""
  }

  class Holder : BaseEpoxyHolder() {

    var tvPaperListAnswer: TextView? = null

    override fun bindView(itemView: View) {
      super.bindView(itemView)

      tvPaperListAnswer = itemView.findViewById(R.id.tvPaperListAnswer)

      bindClicks(itemView)
    }
  }
}
