/*
 * Epoxy row for one lesson in a course catalogue. bind sets the title, restyles the status label
 * according to its watch state, and formats the duration through ToolsUtil. The Holder finds its
 * three text views once in bindView, and bind also hands the listener attribute to the holder.
 */
package com.android.xinlijiankang.model.my.orderdetail

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.ToolsUtil
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass
abstract class CourseCalagueListItem : EpoxyModelWithHolder<CourseCalagueListItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var listener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    /**
     * Duration passed to ToolsUtil.timeConversion; a null value is converted as 0.
     */
    @EpoxyAttribute
    @JvmField
    var time: Int? = null

    /**
     * Compared against exact strings in bind to choose the label's color and background, and also
     * shown as the label text.
     */
    @EpoxyAttribute
    @JvmField
    var status: String? = null


    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = listener
        holder.tvCourseCalalogueListTitle?.text = title
        // Only the three listed states restyle the label; any other value, including null, leaves
        // the text color and background the view already had.
        when (status) {
            "观看中" -> {
                holder.tvCourseCalalogueListStatus?.setTextColor(holder.context.resources.getColor(R.color.color_F59F1D))
                holder.tvCourseCalalogueListStatus?.background =
                    holder.context.resources.getDrawable(R.drawable.bg_vieweding_fff7eb_4)

            }
            "已观看" -> {
                holder.tvCourseCalalogueListStatus?.setTextColor(holder.context.resources.getColor(R.color.color_A8AEBA))
                holder.tvCourseCalalogueListStatus?.background =
                    holder.context.resources.getDrawable(R.drawable.bg_viewed_e6eaf2_4)

            }
            "未观看" -> {
                holder.tvCourseCalalogueListStatus?.setTextColor(holder.context.resources.getColor(R.color.color_196DFF))
                holder.tvCourseCalalogueListStatus?.background =
                    holder.context.resources.getDrawable(R.drawable.bg_not_viewed_ebf2ff_4)
            }
        }
        // The text is set after the styling branch, so it is updated even when no branch matched.
        holder.tvCourseCalalogueListStatus?.text = status
        // Prefixes the converted duration with "时长：", e.g. a null time is shown as the result of
        // timeConversion(0).
        holder.tvCourseCalalogueListTime?.text = "时长：" + ToolsUtil.getInstance(holder.context).timeConversion(time?:0)
    }

    class Holder : BaseEpoxyHolder() {
        var tvCourseCalalogueListTitle: TextView? = null
        var tvCourseCalalogueListTime: TextView? = null
        var tvCourseCalalogueListStatus: TextView? = null


        /**
         * bind relies on these three fields being found here before it runs.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvCourseCalalogueListTitle = itemView.findViewById(R.id.tvCourseCalalogueListTitle)
            tvCourseCalalogueListTime = itemView.findViewById(R.id.tvCourseCalalogueListTime)
            tvCourseCalalogueListStatus = itemView.findViewById(R.id.tvCourseCalalogueListStatus)
            bindClicks(itemView)
        }


    }

}
