/*
 * Renders one exam entry in an Epoxy list. bind copies fields from info into the Holder's views
 * and styles the type label by examType. When joinStatus is 0 it starts a countdown measured
 * against the server's time, and when it is 1 it shows the score and, if allowed, a re-exam
 * button. Holder looks up its views once in bindView, and bind hands it the model's clickListener
 * on every bind.
 */
package com.android.xinlijiankang.model.examination

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.view.CountdownView
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

abstract class ExaminationListItem : EpoxyModelWithHolder<ExaminationListItem.Holder>() {
    @EpoxyAttribute
    @JvmField
    var info: ExaminationBean? = null

    @EpoxyAttribute
    @JvmField
    var joinStatus: Int? = null

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Only examType 0 and 1, and joinStatus 0 and 1, are handled; any other value (including null)
     * leaves those views as a recycled holder last had them.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        // Set on every bind because a holder is reused by different models, so a stale listener
        // from an earlier item would otherwise fire.
        holder.onClickListener = clickListener
        when (info?.examType) {
            0 -> {
                holder.tvAddExamination?.visibility = View.VISIBLE
                holder.tvExaminationType?.text = "笔试"
                holder.tvExaminationType?.setTextColor(holder.context.resources.getColor(R.color.color_F59F1D))
                holder.tvExaminationType?.setBackgroundResource(R.drawable.writtenexamination_background)
            }
            1->{
                holder.tvAddExamination?.visibility = View.GONE
                holder.tvExaminationType?.text = "面试"
                holder.tvExaminationType?.setTextColor(holder.context.resources.getColor(R.color.color_FF4436))
                holder.tvExaminationType?.setBackgroundResource(R.drawable.interview_background)
            }
        }
        holder.tvExaminationName?.text = info?.examinationName
        holder.tvExaminationRemark?.text = info?.remark
        holder.tvExaminationRange?.text = "适用范围：${info?.courseTypeName}"
        holder.tvExaminationStartTime?.text = "开始时间：${info?.startTime}"
        holder.tvExaminationEndTime?.text = "结束时间：${info?.endTime}"
        when (joinStatus) {
            0->{
                // All three strings are parsed with the same pattern, so the differences below are
                // in one unit; the device clock is never read, only serverTime.
                val startTime:Long = DateTimeUtils.stringToLong(info?.startTime, "yyyy-MM-dd HH:mm:ss")
                val endTime:Long = DateTimeUtils.stringToLong(info?.endTime, "yyyy-MM-dd HH:mm:ss")
                val serverTime:Long = DateTimeUtils.stringToLong(info?.serverTime, "yyyy-MM-dd HH:mm:ss")
                // Count down to the start if the exam has not begun yet, otherwise to its end
                if(startTime>serverTime){

                    holder.tvExaminationScoreTitle?.text = "距考试开始："
                    holder.cvExamination?.setTime((startTime-serverTime),holder.tvAddExamination, 1)
                }else{
                    holder.tvExaminationScoreTitle?.text = "距考试结束："
                    // If serverTime is already past endTime this difference is negative.
                    holder.cvExamination?.setTime((endTime-serverTime),holder.tvAddExamination, 2)
                }
            }
            1->{
                holder.cvExamination?.visibility = View.GONE
                holder.tvExaminationScore?.visibility = View.VISIBLE
                holder.tvExaminationScoreTitle?.setTextColor(App.getApp().resources.getColor(R.color.color_999CA7))
                holder.tvExaminationScoreTitle?.text = "考试成绩："
                holder.tvExaminationScore?.text = info?.score
                // Comparing with true makes a null isReExamApply behave like false, hiding the
                // button.
                when(info?.isReExamApply==true){
                    true ->{
                       holder.tvAddExamination?.visibility = View.VISIBLE
                        holder.tvAddExamination?.text = "补考申请"
                    }
                    else -> holder.tvAddExamination?.visibility = View.GONE
                }
            }
        }


    }

    class Holder : BaseEpoxyHolder() {
        var tvExaminationType: TextView? = null
        var tvExaminationName: TextView? = null
        var tvExaminationRange: TextView? = null
        var tvExaminationStartTime: TextView? = null
        var tvExaminationEndTime: TextView? = null
        var tvAddExamination: TextView? = null
        var tvExaminationRemark: TextView? = null
        var tvExaminationScore: TextView? = null
        var tvExaminationScoreTitle: TextView? = null
        var cvExamination:CountdownView?=null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvExaminationType = itemView.findViewById(R.id.tvExaminationType)
            tvExaminationName = itemView.findViewById(R.id.tvExaminationName)
            tvExaminationRange = itemView.findViewById(R.id.tvExaminationRange)
            tvExaminationStartTime = itemView.findViewById(R.id.tvExaminationStartTime)
            tvExaminationEndTime = itemView.findViewById(R.id.tvExaminationEndTime)
            tvAddExamination = itemView.findViewById(R.id.tvAddExamination)
            tvExaminationRemark = itemView.findViewById(R.id.tvExaminationRemark)
            tvExaminationScore = itemView.findViewById(R.id.tvExaminationScore)
            tvExaminationScoreTitle = itemView.findViewById(R.id.tvExaminationScoreTitle)
            cvExamination = itemView.findViewById(R.id.cvExamination)
            // Called after every findViewById, so tvAddExamination is already resolved when passed
            // to bindClicks.
            bindClicks(itemView, tvAddExamination)
        }
    }

}
