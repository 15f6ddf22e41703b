package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by any registry here): the calls
 * SmartRefreshLayout makes on its header. A header is a View; every method has a plain default.
 */
public interface RefreshHeader {
    default View getView() {
        return (View) this;
    }

    /** The pull offset changed; percent = offset / height. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** The refresh started; the header now rests at its full height. */
    default void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /** The refresh finished; returns how long (ms) the header stays before it slides away. */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
