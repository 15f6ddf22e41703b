/*
 * Epoxy model for one paper section. It shows the section's content text and fills a nested
 * five-column grid with the section's children through a new PaperListAnswerController. Each cell
 * in that grid is a PaperListAnswerItem.
 */
package com.android.xinlijiankang.model.examination.paperlist

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.common.view.list.SimpleRecyclerView
import com.android.xinlijiankang.data.reponse.PaperListBean

@EpoxyModelClass(layout = R.layout.item_paper_list_answer_title)
abstract class PaperListAnswerTitleItem : EpoxyModelWithHolder<PaperListAnswerTitleItem.Holder>() {

  @EpoxyAttribute
  @JvmField
  var clickListener: View.OnClickListener? = null

  @EpoxyAttribute
  @JvmField
  var info: PaperListBean? = null

  private  var layoutManager : GridLayoutManager? = null
  private var paperListAnswerController : PaperListAnswerController? = null
  override fun bind(holder: Holder) {
    super.bind(holder)
    holder.onClickListener = clickListener
    // A new grid manager is made on every bind; with five columns, 12 children lay out as rows of
    // 5, 5 and 2.
    layoutManager = GridLayoutManager(holder.context, 5)
    holder.rvPaperListAnswer?.setLayoutManager(layoutManager)

      // A new controller replaces the previous one on each bind, so the grid is rebuilt from info
      // rather than from earlier state.
      paperListAnswerController = PaperListAnswerController()
    if (holder.rvPaperListAnswer != null) {
        holder.rvPaperListAnswer?.setController(paperListAnswerController!!)
    }
    // Hands the section's children to the new controller, which builds one cell for each of them.
    paperListAnswerController?.appendList(info?.children, false, false)

      holder.tvPaperListAnswer?.text = info?.content
  }


  class Holder : BaseEpoxyHolder() {

    var rvPaperListAnswer: SimpleRecyclerView? = null
    var tvPaperListAnswer : TextView? = null

    override fun bindView(itemView: View) {
      super.bindView(itemView)

      rvPaperListAnswer = itemView.findViewById(R.id.rvPaperListAnswer)
      tvPaperListAnswer = itemView.findViewById(R.id.tvPaperListAnswer)

      bindClicks(itemView)
    }
  }
}
