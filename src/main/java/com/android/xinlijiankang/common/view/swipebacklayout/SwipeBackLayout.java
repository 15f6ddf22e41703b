/*
 * ViewDragHelper, tracking the left edge only, drags the content view. The callback records the
 * content's left offset and the fraction of the width it has moved, which drive the scrim in
 * drawChild and the re-offset in onLayout. A release or scrollToFinishActivity starts a settle
 * that mSettle advances frame by frame, and reaching the full width finishes the activity.
 * Utils.convertActivityToTranslucent runs when a drag is captured, and
 * convertActivityFromTranslucent runs once the helper is idle at offset 0. The touch paths and
 * scrollToFinishActivity do nothing until attachToActivity sets the content view.
 */
package com.android.xinlijiankang.common.view.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content. Dragging from the left edge slides the content to the right; let
 * go past a third of the width (or with a rightward fling) and it slides out and the activity
 * finishes, otherwise it slides back. The uncovered area is dimmed less the further it goes.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Past this fraction of the width, a release with no horizontal speed finishes the activity.
     * For a layout 1080 px wide, that is 324 px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    /**
     * Scrim alpha at the start of a drag, out of 255. drawChild scales it down as the content
     * moves right.
     */
    private static final int SCRIM_ALPHA = 0x99;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mContentLeft;
    private float mScrollPercent;
    /** Moves a released or auto-scrolled content one animation frame further. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the window's content into this layout, giving it the theme's window background.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Resource id of the theme's windowBackground, or 0 when the theme gives none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the whole content hierarchy. It is moved rather than
        // copied, so it must leave the decor before addView, which rejects a view that still has a
        // parent.
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        // This layout takes the moved child's place in the decor.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        if (mContentView == null) return;
        // This only starts the slide. mSettle moves the content each frame, and
        // onViewPositionChanged finishes the activity when the left edge reaches the width.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        ViewCompat.postOnAnimation(this, mSettle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEnable && mContentView != null && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) return false;
        mDragHelper.processTouchEvent(event);
        // Always claims the event so the helper keeps getting the rest of the gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the dragged offset across layout passes.
        if (mContentView != null) mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0) {
            // Example: at half the width, (int) (153 * 0.5) = 76. The alpha goes in the top byte
            // of a black color, and the clip limits the scrim to the strip left of the content.
            int alpha = (int) (SCRIM_ALPHA * (1 - mScrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnable && child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            Utils.convertActivityToTranslucent(mActivity);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper treat horizontal movement over this child as a
            // drag.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the layout width.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Guards against a zero width before the first layout.
            mScrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
            invalidate();
            // The isFinishing check keeps finish from running again while the content sits at the
            // full width. Passing 0, 0 drops the exit animation, since the content has already
            // slid out.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward speed finishes and any leftward speed slides back. Only a release with
            // zero speed falls back to the distance. Example: width 1080, released still at 400,
            // gives 400/1080 ≈ 0.37 > 0.3, so the content slides out.
            boolean finish = xvel > 0 || (xvel == 0 && mScrollPercent > FINISH_THRESHOLD);
            mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettle);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Runs only when the content has settled back at 0. A finishing settle ends at the
            // width, so this call is skipped while the activity closes.
            if (state == ViewDragHelper.STATE_IDLE && mContentLeft == 0) {
                Utils.convertActivityFromTranslucent(mActivity);
            }
        }
    }
}
