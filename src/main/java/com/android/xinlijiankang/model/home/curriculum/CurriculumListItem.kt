/*
 * This is the Epoxy row model for one course. The generated subclass carries the info bean and the
 * click listener as attributes. The Holder looks up the row's views once. bind then copies the
 * bean's name, teacher, price, cover image and outline count into those views, reading every field
 * through null-safe calls.
 */
package com.android.xinlijiankang.model.home.curriculum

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

@EpoxyModelClass(layout = R.layout.item_curriculum_list_item)
abstract class CurriculumListItem : EpoxyModelWithHolder<CurriculumListItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var info: CurriculumListBean ?= null

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * bindView runs once per inflated row, so the view lookups are not repeated on each bind.
     */
    class Holder : BaseEpoxyHolder() {

        var ivCurriculumImg: ImageView? = null
        var tvCurriculumTitle:TextView? = null
        var tvCurriculumName:TextView? = null
        var tvCurriculumPost:TextView? = null
        var tvCurriculumChapter:TextView? = null
        var tvCurriculumPrice:TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivCurriculumImg = itemView.findViewById(R.id.iv_curriculum_img)
            tvCurriculumTitle = itemView.findViewById(R.id.tv_curriculum_title)
            tvCurriculumName = itemView.findViewById(R.id.tv_curriculum_name)
            tvCurriculumPost = itemView.findViewById(R.id.tv_curriculum_post)
            tvCurriculumChapter = itemView.findViewById(R.id.tv_curriculum_chapter)
            tvCurriculumPrice = itemView.findViewById(R.id.tv_curriculum_price)
            bindClicks(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The listener is set on every bind, so a recycled holder never keeps another course's
        // listener.
        holder.onClickListener = clickListener
        holder.tvCurriculumTitle?.text = info?.courseName
        holder.tvCurriculumName?.text = info?.teacherName
        holder.tvCurriculumPrice?.text = info?.coursePrice
        holder.tvCurriculumPost?.text = " | " +info?.courseName
        // The holder's context is cast to Activity for the image loader, so the list must live in
        // an activity context.
        ImageLoad.get().load(holder.context as Activity,info?.courseCoverBaseFile?.url,holder.ivCurriculumImg,R.mipmap.icon_default)
        // A missing outline count shows as zero, and outlineNum 12 gives 共12节.
        if (info?.outlineNum == null) {
            holder.tvCurriculumChapter?.text = "共0节"
        } else {
            holder.tvCurriculumChapter?.text = "共${info?.outlineNum}节"
        }
    }
}
