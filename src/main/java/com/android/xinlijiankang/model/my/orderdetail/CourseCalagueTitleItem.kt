/*
 * Epoxy header row for a course catalogue section: the Holder finds one text view in bindView and
 * bind writes the title into it.
 */
package com.android.xinlijiankang.model.my.orderdetail

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass
abstract class CourseCalagueTitleItem : EpoxyModelWithHolder<CourseCalagueTitleItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null


    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null


    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null title clears the text view.
        holder.tvCourseCalalogueTitle?.text = title

    }

    class Holder : BaseEpoxyHolder() {
        var tvCourseCalalogueTitle: TextView? = null


        /**
         * Only the title view is looked up; this holder does not call bindClicks.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvCourseCalalogueTitle = itemView.findViewById(R.id.tvCourseCalalogueTitle)
        }


    }

}
