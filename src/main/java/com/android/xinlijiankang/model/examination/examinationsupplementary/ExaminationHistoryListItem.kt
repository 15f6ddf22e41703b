/*
 * Defines the Epoxy model for one history row. The controller sets info and clickListener, and
 * bind copies the record's name, range, period and creation time into the holder's views and picks
 * a status icon. Holder looks up those views once, when its item view is bound.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean

@EpoxyModelClass(layout = R.layout.item_examinationhistory_container)
abstract class ExaminationHistoryListItem : EpoxyModelWithHolder<ExaminationHistoryListItem.Holder>() {
    @EpoxyAttribute
    var info: ExaminationHistoryBean? = null

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null
    override fun bind(holder: ExaminationHistoryListItem.Holder) {
        super.bind(holder)
        // The listener is stored on the holder rather than set on a view in this method.
        holder.onClickListener = clickListener
        holder.tvExaminationName?.text = info?.name
        holder.tvExaminationRange?.text = "适用范围：${info?.reExamLevel}"
        holder.tvExaminationPeriod?.text = "补考期次：${info?.reExamPeriodNo}"
        holder.ivExamineTime?.text = info?.createTime
        var examineStatus = info?.reviewStatus
        // The values 0, 1 and 2 each pick one of three status icons. Any other value, or a null
        // info, sets no icon in this call.
        when (examineStatus) {
            0 -> holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_reviewed)
            1 -> holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_adopt)
            2 -> holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_refuse)
        }

    }

    class Holder : BaseEpoxyHolder() {
        var tvExaminationName: TextView? = null
        var tvExaminationRange: TextView? = null
        var tvExaminationPeriod: TextView? = null
        var ivExamineTime: TextView? = null
        var ivExamineStatus: ImageView? = null
        /**
         * These fields stay null until this runs. findViewById returns null for an id the layout
         * lacks, and the ?. calls in bind tolerate that.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvExaminationName = itemView.findViewById(R.id.tvExaminationName)
            tvExaminationRange = itemView.findViewById(R.id.tvExaminationRange)
            tvExaminationPeriod = itemView.findViewById(R.id.tvExaminationPeriod)
            ivExamineTime = itemView.findViewById(R.id.ivExamineTime)
            ivExamineStatus = itemView.findViewById(R.id.ivExamineStatus)
            bindClicks(itemView)
        }
    }

}
