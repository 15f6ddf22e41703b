/*
 * Epoxy model for one row of the video tutorial list, tied to a layout by its annotation. It binds
 * a title string and a click listener onto a holder. The holder finds the title view once, when
 * its item view is bound.
 */
package com.android.xinlijiankang.model.my.videotutorial

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.layout_item_video_turorial)
abstract class VideoTurorialListItem : EpoxyModelWithHolder<VideoTurorialListItem.Holder>() {
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null
    @EpoxyAttribute
    @JvmField
    var title: String? = null

    /**
     * The holder's title view is set only after bindView runs, so it is read with a safe call.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null listener is passed to the holder as it is.
        holder.onClickListener = clickListener
        holder.tvVideoTurorialTitle?.text = title
    }

    class Holder : BaseEpoxyHolder() {
        var tvVideoTurorialTitle: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvVideoTurorialTitle = itemView.findViewById(R.id.tvVideoTurorialTitle)
            bindClicks(itemView)
        }
    }
}
