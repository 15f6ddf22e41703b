/*
 * Epoxy row model for one punch record. It shows a class start or end time from type and
 * teachTime, and a status text and badge from logStatus and reLogStatus. bind first resets the
 * check image, the badge and the status text, and each status branch then turns on only what
 * applies, so a reused view keeps nothing from an earlier row. equals and hashCode cover the four
 * displayed fields, so a change to any of them makes the diff rebind the row; the click listener
 * is left out of both.
 */
package com.android.xinlijiankang.model.train.clockin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_clock_in)
abstract class ClockInItem : EpoxyModelWithHolder<ClockInItem.Holder>() {
    /**
     * Handed to the holder on every bind; it takes no part in equality.
     */
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var type: Int? = 0//type 0 上课打卡 1 下课打卡

    @EpoxyAttribute
    @JvmField
    var logStatus: Int? = 0//打卡状态 -1 未打卡 0 缺卡 1 已打卡 2 迟到 3 补卡 4 早退
    @EpoxyAttribute
    @JvmField
    var reLogStatus: Int? = 0//补卡状态 0 待补卡 1 补卡审核通过
    /**
     * Parsed with the pattern "yyyy-MM-dd HH:mm:ss" into a long, which DateTimeUtils.getHourBranch
     * formats for display.
     */
    @EpoxyAttribute
    @JvmField
    var teachTime: String? = ""

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.onClickListener = clickListener
        // Type 0 prefixes the time with the class-start label and type 1 with the class-end label;
        // any other value leaves tvClockTime unchanged.
        when (type) {
            0 -> {
                holder.tvClockTime?.text = "上课 ${DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(teachTime, "yyyy-MM-dd HH:mm:ss"))}"
            }
            1 -> {
                holder.tvClockTime?.text = "下课 ${DateTimeUtils.getHourBranch(DateTimeUtils.stringToLong(teachTime, "yyyy-MM-dd HH:mm:ss"))}"
            }

        }

        // Resetting these three views before the status branch stops the image, badge or text of a
        // previously bound record from showing through.
        holder.ivClickInImg?.visibility = View.GONE
        holder.tvClockStatus?.visibility = View.GONE
        holder.tvClockStatusDesc?.text = ""
        //打卡状态 -1 未打卡 0 缺卡 1 已打卡 2 迟到 3 补卡 4 早退
        when (logStatus) {
            -1 -> {
                // Not yet punched: only the description text is set, with no badge and no check
                // image.
                holder.tvClockStatusDesc?.text = "未打卡"
            }
            0 -> {
                // Missing punch: the badge is shown and the description still reads as not
                // punched.
                holder.tvClockStatus?.visibility = View.VISIBLE
                holder.tvClockStatus?.text = "缺卡"
                holder.tvClockStatusDesc?.text = "未打卡"
            }
            1 -> {
                // Punched on time: the check image appears and no badge is shown.
                holder.tvClockStatusDesc?.text = "已打卡"
                holder.ivClickInImg?.visibility = View.VISIBLE
            }
            2 -> {
                // Late and early-leave records both show a badge plus the punched description;
                // only the badge text differs.
                holder.tvClockStatus?.visibility = View.VISIBLE
                holder.tvClockStatusDesc?.text = "已打卡"
                holder.tvClockStatus?.text = "迟到"
            }
            3 -> {
                // A makeup punch shows as done only once approved (reLogStatus 1). While it is
                // pending the status text stays empty.
                when (reLogStatus) {
                    0 -> {
                    }

                    1 -> {
                        holder.tvClockStatus?.visibility = View.VISIBLE
                        holder.tvClockStatusDesc?.text = "已打卡"
                        holder.tvClockStatus?.text = "补卡"
                    }
                }
            }
            4 -> {
                holder.tvClockStatus?.visibility = View.VISIBLE
                holder.tvClockStatusDesc?.text = "已打卡"
                holder.tvClockStatus?.text = "早退"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals also compares the base model's own state before the four displayed fields
        // are checked.
        if (!super.equals(other)) return false

        other as ClockInItem

        if (type != other.type) return false
        if (logStatus != other.logStatus) return false
        if (reLogStatus != other.reLogStatus) return false
        if (teachTime != other.teachTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Null Ints fold to 0, so null and 0 hash alike while equals still tells them apart. For
        // example, with base hash h, type 1 and the other fields null, the result is
        // ((31h+1)·31)·31·31.
        var result = super.hashCode()
        result = 31 * result + (type ?: 0)
        result = 31 * result + (logStatus ?: 0)
        result = 31 * result + (reLogStatus ?: 0)
        result = 31 * result + (teachTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Looks up the four views once for each item view in bindView and keeps them. They are
     * nullable, so bind writes through ?. and skips any id the layout lacks.
     */
    class Holder : BaseEpoxyHolder() {
        var ivClickInImg: ImageView? = null
        var tvClockTime: TextView? = null
        var tvClockStatusDesc: TextView? = null
        var tvClockStatus: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivClickInImg = itemView.findViewById(R.id.ivClickInImg)
            tvClockTime = itemView.findViewById(R.id.tvClockTime)
            tvClockStatusDesc = itemView.findViewById(R.id.tvClockStatusDesc)
            tvClockStatus = itemView.findViewById(R.id.tvClockStatus)
            bindClicks(itemView)
        }
    }
}
