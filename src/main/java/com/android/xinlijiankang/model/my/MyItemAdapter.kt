/*
 * Binds each MyItemBean to a grid cell that shows its image and title, makes the cell a square
 * sized from the screen width, and passes taps to mItemClickListener along with the position given
 * to that bind.
 */
package com.android.xinlijiankang.model.my

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.CommonAdapter
import com.android.xinlijiankang.common.adapter.CommonViewHolder
import com.android.xinlijiankang.common.response.MyItemBean
import com.android.xinlijiankang.common.utils.ScreenUtils
import com.android.xinlijiankang.common.utils.dp

class MyItemAdapter(context: Context, dataList: List<MyItemBean>?, layoutId: Int) :
    CommonAdapter<MyItemBean>(context, dataList, layoutId) {

    /**
     * Set by the owner to receive the tapped position. Taps do nothing while it is null.
     */
    var mItemClickListener: ((Int) -> Unit)? = null

    override fun bindData(holder: CommonViewHolder?, data: MyItemBean?, position: Int) {
        val mIvMyItem: ImageView? = holder?.getView(R.id.ivMyItemSrc)
        val mTvMyItem: TextView? = holder?.getView(R.id.tvMyItemTitle)

        // A null src leaves the ImageView's current image in place.
        data?.src?.let { mIvMyItem?.setImageResource(it) }
        mTvMyItem?.text = data?.title
        // 根据控件的布局属性，设置宽高
        val layoutParams = holder?.itemView?.layoutParams;
        // A third of the screen width less 60.dp, using integer division. If getScreenWidth
        // returns 1080 and 60.dp is 180, each cell is 300 by 300. The !! below requires itemView
        // to already have layout params.
        layoutParams?.width = (ScreenUtils.getScreenWidth(App.getApp()) - 60.dp) / 3
        layoutParams?.height = layoutParams?.width!!
        holder?.itemView?.setLayoutParams(layoutParams)
        holder?.itemView?.setOnClickListener {
            // 调用注册的Item点击事件
            mItemClickListener?.invoke(position)
        }
    }
}
