/*
 * Builds one tappable tag view per saved search term for a FlowLayout and forwards each tap to
 * mItemClickListener with that term's position.
 */
package com.android.xinlijiankang.model.home.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.flowlayout.FlowLayout
import com.android.xinlijiankang.common.view.flowlayout.TagAdapter

/**
 * <pre>
 *     desc   : 搜索历史标签适配器
 * </pre>
 */
class SearchTagAdapter(context: Context?, dataBean: Array<String>) : TagAdapter<String>(dataBean) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var mItemClickListener: ((Int) -> Unit)? = null

    /**
     * Inflates a fresh view on each call. The position captured by the click handler indexes the
     * array passed to the constructor, and taps do nothing while the listener is null.
     */
    override fun getView(parent: FlowLayout, position: Int, tagString: String?): View {
        val view = inflater.inflate(R.layout.search_item_tag, parent, false)
        val textView = view.findViewById(R.id.tv_search_tag_title) as TextView

        val tagView = view.findViewById(R.id.ll_search_tag) as LinearLayout
        textView.text = tagString

        tagView.setOnClickListener {
            mItemClickListener?.invoke(position)
        }

        return view
    }
}
