/*
 * Binds each LocalMedia to a row that shows either the add button, for an entry with no path, or
 * the image with its remove icon. Taps are reported back through three optional callbacks that
 * receive the row position.
 */
package com.android.xinlijiankang.model.my.feedback

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.CommonAdapter
import com.android.xinlijiankang.common.adapter.CommonViewHolder
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.luck.picture.lib.entity.LocalMedia

class FeedbackAdapter(
    context: Context,
    dataList: List<LocalMedia>,
    layoutId: Int
) : CommonAdapter<LocalMedia>(context, dataList, layoutId) {
    /**
     * Each callback is null until the owner sets it, and a tap with no callback set does nothing.
     */
    var mItemClickListener: ((position: Int) -> Unit)? = null
    var mItemRemoveListener: ((position: Int) -> Unit)? = null
    var mItemPriviewListener: ((position: Int) -> Unit)? = null
    override fun bindData(holder: CommonViewHolder?, data: LocalMedia?, position: Int) {
        val rlFeedbackImg = holder?.getView<RelativeLayout>(R.id.rlFeedbackImg)
        val ivFeedbackImg = holder?.getView<ImageView>(R.id.ivFeedbackImg)
        val ivRemove = holder?.getView<ImageView>(R.id.ivRemove)
        val llFeedbackAddImg = holder?.getView<LinearLayout>(R.id.llFeedbackAddImg)
        if (data?.path.isNullOrEmpty()) {
            llFeedbackAddImg?.visibility = View.VISIBLE
            rlFeedbackImg?.visibility = View.GONE
        } else {
            llFeedbackAddImg?.visibility = View.GONE
            rlFeedbackImg?.visibility = View.VISIBLE
        }
        // The listeners capture the position from this bind. After the list changes,
        // notifyDataSetChanged rebinds the rows so the captured positions match again.
        llFeedbackAddImg?.setOnClickListener {
            mItemClickListener?.invoke(position)
        }
        ivRemove?.setOnClickListener {
            mItemRemoveListener?.invoke(position)
        }

        holder?.itemView?.setOnClickListener { mItemPriviewListener?.invoke(position) }
        // context must be an Activity, or this cast throws. For the placeholder, the path passed
        // is empty or null.
        ImageLoad.get().load(context as Activity, data?.path, ivFeedbackImg, 0)
    }
}
