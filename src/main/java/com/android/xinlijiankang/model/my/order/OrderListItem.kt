/*
 * Epoxy list row that shows one course from an order list: bind copies fields of a
 * CurriculumListBean into the views the Holder looked up in bindView, and hands the click listener
 * to the holder. Epoxy calls bindView before bind, so the view fields are already set when bind
 * reads them, and a null info leaves the text views showing null-derived text.
 */
package com.android.xinlijiankang.model.my.order

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.CurriculumListBean

@EpoxyModelClass
abstract class OrderListItem : EpoxyModelWithHolder<OrderListItem.Holder>() {

    /**
     * Stored on the holder in every bind; a null value leaves the holder with no listener.
     */
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var info: CurriculumListBean? = null


    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        holder.tvCurriculumTitle?.text = info?.courseName
        holder.tvCurriculumName?.text = info?.teacherName

        holder.tvCurriculumPrice?.text = info?.coursePrice
        // The course name is shown again after a separator; with a null info, Kotlin string
        // concatenation turns this into " | null".
        holder.tvCurriculumPost?.text = " | " + info?.courseName
        // Builds the chapter count label, e.g. courseOutlineCount 12 gives "共12节".
        holder.tvCurriculumChapter?.text = "共" + info?.courseOutlineCount + "节"
        // holder.context is cast to Activity, so the row must be inflated with an Activity context
        // or the cast throws; R.mipmap.icon_default is handed to the loader together with the file
        // url and the image view.
        ImageLoad.get().load(
            holder.context as Activity,
            info?.file?.url,
            holder.ivCurriculumImg,
            R.mipmap.icon_default
        )
    }

    class Holder : BaseEpoxyHolder() {

        var ivCurriculumImg: ImageView? = null
        var tvCurriculumTitle: TextView? = null
        var tvCurriculumName: TextView? = null
        var tvCurriculumPost: TextView? = null
        var tvCurriculumChapter: TextView? = null
        var tvCurriculumPrice: TextView? = null


        /**
         * Each view is found once per holder, so bind can set text without searching the hierarchy
         * again.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivCurriculumImg = (itemView.findViewById<ImageView>(R.id.ivCurriculumImg))
            tvCurriculumTitle = (itemView.findViewById<TextView>(R.id.tvCurriculumTitle))
            tvCurriculumName = (itemView.findViewById<TextView>(R.id.tvCurriculumName))
            tvCurriculumPost = (itemView.findViewById<TextView>(R.id.tvCurriculumPost))
            tvCurriculumChapter = (itemView.findViewById<TextView>(R.id.tvCurriculumChapter))
            tvCurriculumPrice = (itemView.findViewById<TextView>(R.id.tvCurriculumPrice))
            bindClicks(itemView)
        }


    }

}
