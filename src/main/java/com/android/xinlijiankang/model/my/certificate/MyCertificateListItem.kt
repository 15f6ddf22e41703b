/*
 * Epoxy model for one certificate row. It shows the certificate image, file name and creation time
 * from an AdmissionCardBean, and sends clicks on the download area to a listener. Holder finds the
 * four views once in bindView and registers the download area for clicks. bind then fills those
 * views for the current info and sizes the image to the screen width.
 */
package com.android.xinlijiankang.model.my.certificate

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.utils.ScreenUtils
import com.android.xinlijiankang.common.utils.dp
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_my_certificate)
abstract class MyCertificateListItem : EpoxyModelWithHolder<MyCertificateListItem.Holder>() {

    @JvmField
    @EpoxyAttribute
    var info: AdmissionCardBean? = null
    /**
     * DoNotHash leaves the listener out of the model's equality, so a new lambda on each build
     * does not count as a change.
     */
    @JvmField
    @EpoxyAttribute(DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Set on every bind, because a recycled holder may still carry another row's listener.
        holder.onClickListener = clickListener
        ImageLoad.get().load(holder.context as Activity, info?.file?.url, holder.ivMyAdmissionImg, 0)

        val layoutParams = holder.ivMyAdmissionImg?.layoutParams as LinearLayout.LayoutParams
        // Width is the screen width minus 76dp, and height keeps a 289:211 ratio. For example, a
        // 1080px screen at density 3 gives 1080 - 228 = 852 wide and 852 * 211 / 289 = 622 high.
        holder.ivMyAdmissionImg?.post {
            layoutParams.width = ScreenUtils.getScreenWidth(App.getApp()) - 76.dp
            layoutParams.height = layoutParams.width * 211 / 289
            holder.ivMyAdmissionImg?.layoutParams = layoutParams
        }
        // A null info or file leaves both texts empty.
        holder.tvMyAdmissionName?.text = info?.file?.name
        holder.tvMyAdmissionTime?.text = info?.createTime
    }

    class Holder : BaseEpoxyHolder() {

        var rlMyAdmissionDownload: RelativeLayout? = null
        var ivMyAdmissionImg: ImageView? = null
        var tvMyAdmissionName: TextView? = null
        var tvMyAdmissionTime: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            rlMyAdmissionDownload = itemView.findViewById(R.id.rlMyAdmissionDownload)
            tvMyAdmissionName = itemView.findViewById(R.id.tvMyAdmissionName)
            ivMyAdmissionImg = itemView.findViewById(R.id.ivMyAdmissionImg)
            tvMyAdmissionTime = itemView.findViewById(R.id.tvMyAdmissionTime)
            // Only the download area is registered, so taps elsewhere on the row are not
            // forwarded.
            bindClicks(itemView, rlMyAdmissionDownload)
        }
    }
}
