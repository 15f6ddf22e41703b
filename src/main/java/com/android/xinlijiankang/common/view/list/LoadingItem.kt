/*
 * Defines an Epoxy footer row that shows load-more progress for paged lists. On bind, the holder
 * receives the click listener and switches its progress bar and two text views according to state,
 * and a null state is treated as HIDE. Only state takes part in the model's hash. Changing state
 * therefore makes Epoxy rebind the row, while changing click, msg or tail alone does not.
 */
package com.android.xinlijiankang.common.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R

@EpoxyModelClass(layout = R.layout.u_item_endless_loading)
abstract class LoadingItem : EpoxyModelWithHolder<LoadingItem.Holder>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var click: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var msg: LoadingMessage? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var tail: CharSequence? = null

    @EpoxyAttribute
    @JvmField
    var state: LoadMoreState? = null

    /**
     * The listener is assigned on every bind because click is excluded from the hash, and a
     * recycled holder may still carry an old one.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = click
        holder.changeViewStatus(state ?: LoadMoreState.HIDE)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // In a staggered grid the footer spans all columns instead of taking a single cell.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    class LoadingMessage(var loading: Int, var last: Int, var failed: Int)

    class Holder : BaseEpoxyHolder() {
        var progressMore: ProgressBar? = null

        var tvMore: TextView? = null

        var tvItemMore: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            progressMore = itemView.findViewById(R.id.progress_more)
            tvMore = itemView.findViewById(R.id.tv_more)
            tvItemMore = itemView.findViewById(R.id.tv_itemMore)
            bindClicks(itemView)
        }

        /**
         * LOADING shows the spinner with tvMore, END shows only tvItemMore, and HIDE hides all
         * three. Any other state leaves the visibility as the last bind set it.
         */
        fun changeViewStatus(state: LoadMoreState) {
            when (state) {
                LoadMoreState.LOADING -> {
                    progressMore?.visibility = View.VISIBLE
                    tvItemMore?.visibility = View.GONE
                    tvMore?.visibility = View.VISIBLE
                }
                LoadMoreState.END -> {
                    progressMore?.visibility = View.GONE
                    tvItemMore?.visibility = View.VISIBLE
                    tvMore?.visibility = View.GONE
                }
                LoadMoreState.HIDE -> {
                    progressMore?.visibility = View.GONE
                    tvItemMore?.visibility = View.GONE
                    tvMore?.visibility = View.GONE
                }
                else -> {

                }
            }
        }
    }
}
