/*
 * Provides an AppBarLayout whose default behavior can halt a fling that is still running. Each
 * getBehavior call returns a fresh AppBarLayout.Behavior. That behavior first lets the standard
 * interception decide. Then, on a cancel event at (0,0) with no meta state, it reaches
 * HeaderBehavior's private OverScroller by reflection and aborts it if it has not finished.
 */
package com.android.xinlijiankang.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CstAppbarLayout : AppBarLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return object : AppBarLayout.Behavior() {
            override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
                // This is computed before the fling check, so the interception decision returned
                // is exactly the stock one.
                val onInterceptTouchEvent = super.onInterceptTouchEvent(parent, child, ev)
                try {
                    if (ev.action == MotionEvent.ACTION_CANCEL) {
                        //在坐标为0的取消事件中停止正在进行的惯性滑动
                        if (ev.x == 0f && ev.y == 0f && ev.metaState.toInt() == 0) {
                            //HeaderBehavior
                            val scrollerField =
                                javaClass.superclass?.superclass?.superclass?.getDeclaredField("scroller")
                            // The field is private to the superclass, so it must be made
                            // accessible before it can be read.
                            scrollerField?.let {
                                it.isAccessible = true
                                val scroller =
                                    it.get(this) as? OverScroller
                                if (scroller != null && !scroller.isFinished) {
                                    scroller.abortAnimation()
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Reflection failures, such as a missing field, are caught above, so this value is
                // returned in every case.
                return onInterceptTouchEvent
            }
        }
    }
}
