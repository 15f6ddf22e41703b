/*
 * Epoxy model that fills one training-list row from a TrainListBean. Holder looks up its views
 * once in bindView. bind then sets the text fields and rebuilds the attendance container. Unless
 * status is 0 or the attendance list is empty, bind inflates one item_train_clock_list view per
 * record and fills it through TrainClockListItem. Status 1 also hides tvTrainTrainingClock.
 */
package com.android.xinlijiankang.model.train

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.NumberFormatUtils
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.TrainListBean
import com.android.xinlijiankang.model.train.clockin.TrainClockListItem

@EpoxyModelClass(layout = R.layout.item_my_examination_list)
abstract class TrainListItem : EpoxyModelWithHolder<TrainListItem.Holder>() {
    @EpoxyAttribute
    @JvmField
    var info: TrainListBean? = null
    /**
     * 0 hides the attendance container, and 1 hides tvTrainTrainingClock. Any other value leaves
     * both to the rest of bind.
     */
    @EpoxyAttribute
    @JvmField
    var status: Int? = 0
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Set on every bind, so a reused holder takes this row's listener.
        holder.onClickListener = clickListener
        holder.tvTrainListName?.text = info?.title
        holder.tvTrainListTrainingPeriod?.text = "培训期次：${info?.periodNo}"
        holder.tvTrainStartTime?.text = "开始时间：${info?.teachTime}"
        holder.tvTrainTrainingLocation?.text = "培训地点：${info?.address}"
        // A null trainLevel is passed as 0.
        holder.tvTrainTrainingLevel?.text = "${NumberFormatUtils.intToChinese(info?.trainLevel ?: 0)}级"
        holder.tvTrainRemark?.text = info?.detail
        // Holders are reused, so without clearing, a recycled row would stack the earlier row's
        // attendance views under the new ones.
        holder.llTrainListClock?.removeAllViews()
        // A null list has a null size, not 0. With status not 0 the container is then shown but
        // stays empty, because forEachIndexed never runs.
        if (info?.trainStudentAttendance?.size == 0 || status == 0){
            holder.llTrainListClock?.visibility = View.GONE
        }else{
            holder.llTrainListClock?.visibility = View.VISIBLE
            info?.trainStudentAttendance?.forEachIndexed { index, clockInBean ->
                val view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_train_clock_list, null)
                val item = TrainClockListItem(holder.context, view)
                // True only for the last record; with 3 records, only index 2 passes true.
                item.setTrainClockItem(index + 1 == info?.trainStudentAttendance?.size, clockInBean)
                holder.llTrainListClock?.addView(view)
            }
        }
        if (status == 1){
            holder.tvTrainTrainingClock?.visibility = View.GONE
        }
    }

    /**
     * Fields stay null until bindView runs, or if the layout lacks an id; the ?. calls in bind
     * then skip that view.
     */
    class Holder : BaseEpoxyHolder() {
        var tvTrainListName: TextView? = null
        var tvTrainListTrainingPeriod: TextView? = null
        var tvTrainStartTime: TextView? = null
        var tvTrainTrainingLocation: TextView? = null
        var tvTrainTrainingLevel: TextView? = null
        var tvTrainTrainingClock: TextView? = null
        var tvTrainRemark: TextView? = null
        var llTrainListClock: LinearLayout? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvTrainListName = itemView.findViewById(R.id.tvTrainListName)
            tvTrainListTrainingPeriod = itemView.findViewById(R.id.tvTrainListTrainingPeriod)
            tvTrainStartTime = itemView.findViewById(R.id.tvTrainStartTime)
            tvTrainTrainingLocation = itemView.findViewById(R.id.tvTrainTrainingLocation)
            tvTrainTrainingLevel = itemView.findViewById(R.id.tvTrainTrainingLevel)
            tvTrainTrainingClock = itemView.findViewById(R.id.tvTrainTrainingClock)
            tvTrainRemark = itemView.findViewById(R.id.tvTrainRemark)
            llTrainListClock = itemView.findViewById(R.id.llTrainListClock)
            bindClicks(itemView)
        }
    }
}
