/*
 * An Epoxy list model for a row holding a TagFlowLayout. Epoxy creates the Holder, whose bindView
 * looks up the flow layout by id and wires clicks through the base holder. Each bind then hands
 * this model's click listener to that holder.
 */
package com.android.xinlijiankang.model.home.student

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.flowlayout.TagFlowLayout
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.TagBean

abstract class TagItem : EpoxyModelWithHolder<TagItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var info: List<TagBean>? = null

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // This is set on every bind, including to null, so a recycled holder always carries the
        // current model's listener.
        holder.onClickListener = clickListener
    }

    class Holder : BaseEpoxyHolder() {
        var flCurriculum: TagFlowLayout? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            flCurriculum = itemView.findViewById<TagFlowLayout>(R.id.flCurriculum)
            bindClicks(itemView)
        }
    }
}
