/*
 * An Epoxy list model for one feedback image slot: when its MyItemBean has an img it shows the
 * preview container, otherwise the add-image placeholder. The Holder finds its views once in
 * bindView, and bind copies the caller's click listener onto the holder and switches the two
 * containers on every bind. Because info and clickListener are EpoxyAttributes, they take part in
 * the model's equality when Epoxy compares models.
 */
package com.android.xinlijiankang.model.my.feedback

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.MyItemBean
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_feedback_img)
abstract class FeedbackListItem:EpoxyModelWithHolder<FeedbackListItem.Holder>(){
    @EpoxyAttribute
    @JvmField
    var info: MyItemBean? = null
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Assigned on every bind so a recycled holder uses this model's listener, not the one left
        // by an earlier model.
        holder.onClickListener = clickListener
        // No image yet: show the "add image" slot instead of the preview
        if (info?.img.isNullOrEmpty()) {
            holder.llFeedbackAddImg?.visibility = View.VISIBLE
            holder.rlFeedbackImg?.visibility = View.GONE
        }else{
            holder.llFeedbackAddImg?.visibility = View.GONE
            holder.rlFeedbackImg?.visibility = View.VISIBLE
        }
        // Loading still runs when img is null or empty, and the cast requires the holder's context
        // to be an Activity.
        ImageLoad.get().load(holder.context as Activity,info?.img, holder.ivFeedbackImg, 0)
    }

    class Holder : BaseEpoxyHolder(){
        var rlFeedbackImg: RelativeLayout? = null
        var ivFeedbackImg: ImageView? = null
        var ivRemove: ImageView? = null
        var llFeedbackAddImg: LinearLayout? = null

        /**
         * Epoxy calls this once when the holder is created, so these lookups are reused across all
         * later binds.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            rlFeedbackImg = itemView.findViewById(R.id.rlFeedbackImg)
            ivFeedbackImg = itemView.findViewById(R.id.ivFeedbackImg)
            ivRemove = itemView.findViewById(R.id.ivRemove)
            llFeedbackAddImg = itemView.findViewById(R.id.llFeedbackAddImg)
            bindClicks(itemView, ivRemove, llFeedbackAddImg)
        }
    }
}
