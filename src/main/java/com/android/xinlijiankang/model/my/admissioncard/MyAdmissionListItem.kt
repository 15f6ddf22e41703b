/*
 * Epoxy row model for one admission card. bind copies the click listener onto the holder, loads
 * the card file's image and sizes that image as a square after layout. It then fills in the
 * creation time and the file name. Holder looks up the row's views once and registers the download
 * area for clicks.
 */
package com.android.xinlijiankang.model.my.admissioncard

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.utils.ScreenUtils
import com.android.xinlijiankang.common.utils.dp
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_my_admission_list_layout)
abstract class MyAdmissionListItem : EpoxyModelWithHolder<MyAdmissionListItem.Holder>() {
    @EpoxyAttribute @JvmField var info: AdmissionCardBean? = null
    @EpoxyAttribute @JvmField var clickListener : View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // The holder's context must be an Activity, or this cast throws.
        ImageLoad.get().load(holder?.context as Activity, info?.file?.url, holder.ivMyAdmissionImg, 0)
        // The image's parent must be a LinearLayout for this cast to succeed. The same params
        // object is then changed inside post.
        val layoutParams = holder.ivMyAdmissionImg?.layoutParams as LinearLayout.LayoutParams
        // Square image: screen width minus the horizontal margins
        holder.ivMyAdmissionImg?.post {
            // The side length is the screen width minus 76.dp. If that is 228 px on a 1080 px wide
            // screen, the image becomes 852 by 852.
            layoutParams.width = ScreenUtils.getScreenWidth(App.getApp()) - 76.dp
            layoutParams.height = layoutParams.width
            holder.ivMyAdmissionImg?.layoutParams= layoutParams
        }
        holder.tvMyAdmissionTime?.text = info?.createTime
        holder.tvMyAdmissionName?.text = info?.file?.name
    }

    class Holder : BaseEpoxyHolder() {
        var rlMyAdmissionDownload: RelativeLayout? = null
        var tvMyAdmissionName: TextView? = null
        var ivMyAdmissionImg: ImageView? = null
        var tvMyAdmissionTime: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            rlMyAdmissionDownload = itemView.findViewById(R.id.rlMyAdmissionDownload)
            tvMyAdmissionName = itemView.findViewById(R.id.tvMyAdmissionName)
            ivMyAdmissionImg = itemView.findViewById(R.id.ivMyAdmissionImg)
            tvMyAdmissionTime = itemView.findViewById(R.id.tvMyAdmissionTime)
            // Only the download area is passed to bindClicks, matching the single view id that the
            // controller's listener reacts to.
            bindClicks(itemView, rlMyAdmissionDownload)
        }

    }
}
