/*
 * Epoxy row model for one message, from which Epoxy generates MyMessageListItem_ with setters for
 * the annotated attributes. bind copies the message's title, content and time into the Holder's
 * text views and gives the holder the click listener. equals and hashCode look at info on top of
 * the base model's own fields, and never at clickListener. A change in the listener alone
 * therefore does not make two models unequal.
 */
package com.android.xinlijiankang.model.my.message

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.MessageBean
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_my_message)
abstract class MyMessageListItem : EpoxyModelWithHolder<MyMessageListItem.Holder>() {
    @EpoxyAttribute
    var info: MessageBean? = null

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null


    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // A null info or a null field sets null text, which shows the view empty.
        holder.tvMessageContent?.text = info?.messageContent
        holder.tvMessageTitle?.text = info?.messageTitle
        holder.tvMessageTime?.text = info?.createTime
    }
   override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MyMessageListItem

        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }
    class Holder : BaseEpoxyHolder() {
        var tvMessageTitle: TextView? = null
        var tvMessageContent: TextView? = null
        var tvMessageTime: TextView? = null
        /**
         * Finds the three text views once for each holder, then lets the base holder attach its
         * click handling to the item view.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvMessageTitle = itemView.findViewById(R.id.tvMessageTitle)
            tvMessageContent = itemView.findViewById(R.id.tvMessageContent)
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime)
            bindClicks(itemView)
        }
    }
}
