package com.android.xinlijiankang.common.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.android.xinlijiankang.common.utils.dp
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlin.math.min

/**
 * The app's pull-down header: a small spinner centred in the strip. It fades in over the first
 * full pull and keeps spinning while the refresh runs.
 */
class CommonSmartRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {

    private val progressBar = ProgressBar(context)

    init {
        setPadding(0, 12.dp, 0, 12.dp)
        addView(progressBar, LayoutParams(30.dp, 30.dp, Gravity.CENTER))
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        progressBar.alpha = min(1f, percent)
    }

    /**
     * Refreshes are finished as soon as they are handed over, so the spinner stays a moment
     * before the header slides away.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int = 300
}
