/*
 * Epoxy model for one supplement request row. The annotation ties it to
 * clock_history_list_adapter, and Epoxy generates ClockHistoryListItem_ with setters for the two
 * attributes. Holder looks up the row's views once, and bind fills them from info on every bind.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean

@EpoxyModelClass(layout = R.layout.clock_history_list_adapter)
abstract class ClockHistoryListItem : EpoxyModelWithHolder<ClockHistoryListItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null
    @EpoxyAttribute
    @JvmField
    var info: ClockSupplementaryBean? = null


    /**
     * The time view is made visible first because a recycled holder may still be invisible from an
     * earlier status-0 row.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        holder.ivExamineTime?.visibility = View.VISIBLE
        // The title uses the logged-in user's full name, not a field of info; a null value prints
        // as null in these texts.
        holder.tvExaminationName?.text = "${UserInfoHelper.get().getUserInfo()?.fullName}提交的补卡申请"
        holder.tvExaminationRange?.text = "补卡理由：${info?.reason}"
        holder.tvExaminationPeriod?.text = "补卡时间：${info?.createTime}"
        holder.ivExamineTime?.text = info?.createTime
        // Status 0 hides the time and shows the reviewed icon, 1 shows the adopt icon and 2 the
        // refuse icon; any other value keeps the icon from the previous bind.
        when (info?.checkStatus) {
            0 -> {
                holder.ivExamineTime?.visibility = View.INVISIBLE
                holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_reviewed)
            }
            1 -> {
                holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_adopt)
            }
            2 -> {
                holder.ivExamineStatus?.setImageResource(R.mipmap.icon_examination_refuse)
            }
        }
    }


    class Holder : BaseEpoxyHolder() {
        var tvExaminationName: TextView? = null
        var tvExaminationRange: TextView? = null
        var tvExaminationPeriod: TextView? = null
        var ivExamineTime: TextView? = null
        var ivExamineStatus: ImageView? = null
        /**
         * Views are looked up once per holder and reused across binds, and bindClicks is given the
         * row root.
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
