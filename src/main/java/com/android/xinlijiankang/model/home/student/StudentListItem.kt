/*
 * Epoxy model for one curriculum row. It shows the title, the cover image, the total duration and
 * the watched percentage, both as text and as a progress bar. Holder looks its views up once in
 * bindView, and bind fills them from info on each bind. Equality uses info only, so Epoxy's
 * diffing treats two rows with the same info as unchanged.
 */
package com.android.xinlijiankang.model.home.student

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder
import com.android.xinlijiankang.data.reponse.CurriculumListBean

@EpoxyModelClass(layout = R.layout.student_list_item)
abstract class StudentListItem : EpoxyModelWithHolder<StudentListItem.Holder>() {
  /**
   * Curriculum shown in the row; any null part shows as blank, 0 or "null" text.
   */
  @EpoxyAttribute
  @JvmField
  var info: CurriculumListBean? = null
  /**
   * Row click handler; it is left out of equals, so a new listener alone does not count as a
   * change.
   */
  @EpoxyAttribute
  @JvmField
  var clickListener: View.OnClickListener? = null

  override fun bind(holder: Holder) {
    super.bind(holder)
    // Stored on the holder before the views are filled, for its click wiring.
    holder.onClickListener =clickListener
     holder.tvStudentCurriculumTitle?.text = info?.courseName
     // The holder's context must be an Activity, or this cast throws.
     ImageLoad.get().load(holder.context as Activity, info?.courseCoverBaseFile?.url,
        holder.ivStudentCurriculumImg, 0)
    // A missing courseTime is formatted as 0.
    holder.tvStudentCurriculumPost?.text=  "总时长 " + DateTimeUtils.formatVideoTime(info?.courseTime?.toInt() ?: 0)
    // A null studySchedule shows as the text "null" followed by the percent sign.
    holder.tvStudentCurriculumProgress?.text ="已观看${info?.studySchedule}%"
    // The value is cut to a whole number, e.g. 42.7 gives 42; null gives 0.
    holder.pbStudentCurriculumItem?.progress =  (info?.studySchedule?.toDouble())?.toInt()?: 0
    holder.itemView.setBackgroundColor(holder.context.resources.getColor(R.color.white))
  }

  /**
   * Epoxy calls this when diffing; only super's fields and info are compared, and clickListener is
   * not.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      if (!super.equals(other)) return false

      other as StudentListItem

      if (info != other.info) return false

      return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
      var result = super.hashCode()
      result = 31 * result + (info?.hashCode() ?: 0)
      return result
    }

  class Holder : BaseEpoxyHolder() {
    var ivStudentCurriculumImg: ImageView? = null
    var tvStudentCurriculumTitle: TextView? = null
    var tvStudentCurriculumPost: TextView? = null
    var tvStudentCurriculumProgress: TextView? = null
    var pbStudentCurriculumItem: ProgressBar? = null
    override fun bindView(itemView: View) {
      super.bindView(itemView)
      // findViewById returns null for an id missing from the layout, and the safe calls in bind
      // then skip that view.
      ivStudentCurriculumImg = itemView.findViewById(R.id.ivStudentCurriculumImg)
      tvStudentCurriculumTitle = itemView.findViewById(R.id.tvStudentCurriculumTitle)
      tvStudentCurriculumPost = itemView.findViewById(R.id.tvStudentCurriculumPost)
      tvStudentCurriculumProgress = itemView.findViewById(R.id.tvStudentCurriculumProgress)
      pbStudentCurriculumItem = itemView.findViewById(R.id.pbStudentCurriculumItem)
      bindClicks(itemView)
    }

  }
}
