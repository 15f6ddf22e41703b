package com.android.xinlijiankang.common.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the time left as HH:mm:ss and ticks once a second down to zero. Rows are recycled, so
 * every setTime replaces the previous countdown; ticking pauses while the view is detached.
 */
class CountdownView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    private var endAt = 0L
    private var button: TextView? = null
    private var type = 0
    private val tick = Runnable { update() }

    /**
     * type 1 counts down to the exam start: [button] stays disabled until zero, then is enabled.
     * type 2 counts down to the end: [button] is enabled until zero, then disabled. A time of zero
     * or less shows 00:00:00 and finishes at once.
     */
    fun setTime(millis: Long, button: TextView?, type: Int) {
        this.button = button
        this.type = type
        endAt = SystemClock.elapsedRealtime() + millis
        visibility = VISIBLE
        update()
    }

    private fun update() {
        removeCallbacks(tick)
        val left = endAt - SystemClock.elapsedRealtime()
        // Whole seconds rounded up, so the last second shows 00:00:01 rather than zero.
        val seconds = if (left > 0) (left + 999) / 1000 else 0
        text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        button?.isEnabled = if (type == 1) left <= 0 else left > 0
        if (left > 0) postDelayed(tick, (left - 1) % 1000 + 1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endAt > 0) update()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
