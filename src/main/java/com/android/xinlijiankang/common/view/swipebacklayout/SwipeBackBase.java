package com.android.xinlijiankang.common.view.swipebacklayout;

/**
 * What an activity with swipe-back offers.
 */
public interface SwipeBackBase {

    SwipeBackLayout getSwipeBackLayout();

    /**
     * false turns the left-edge swipe gesture off.
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the content off to the right, then finishes the activity.
     */
    void scrollToFinishActivity();
}
