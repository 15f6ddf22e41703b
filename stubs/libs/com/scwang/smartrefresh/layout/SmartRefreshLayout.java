package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry here): only the members this app
 * calls. Holds its content view (first child) and, from the static creator, a header drawn over
 * it. Pulling the content down at its top (or autoRefresh) slides the header in below the header
 * inset; released past the header's height it refreshes: the header rests at its height and the
 * OnRefreshListener is called, until finishRefresh() slides it away. No load-more and no XML
 * attributes: the app uses neither.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static DefaultRefreshHeaderCreator headerCreator;

    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private boolean headerTranslationContent = true;
    private float headerInsetStart;
    private Interpolator reboundInterpolator = new DecelerateInterpolator();
    private ValueAnimator animator;
    /** True from the start of a refresh (pull released or autoRefresh) until finishRefresh(). */
    private boolean refreshing;
    /** Current pull offset in px. */
    private int spinner;
    private float downY;
    private final Runnable collapse = () -> animateSpinner(0, 300, null);

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
    }

    public void setHeaderInsetStart(float insetDp) {
        headerInsetStart = insetDp * getResources().getDisplayMetrics().density;
    }

    public void setReboundInterpolator(Interpolator interpolator) {
        reboundInterpolator = interpolator;
    }

    /**
     * After delayed ms, pulls the header in to dragRate times its height within duration ms, then
     * refreshes; the listener is called unless animationOnly.
     */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        removeCallbacks(collapse);
        postDelayed(() -> {
            if (refreshing) {
                animateSpinner((int) (headerHeight() * dragRate), duration, () -> startRefresh(!animationOnly));
            }
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            stopAnimator();
            postDelayed(collapse, header != null ? header.onFinish(this, true) : 0);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            place();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                stopAnimator();
                int offset = (int) Math.max(0, (event.getY() - downY) * DRAG_RATE);
                moveSpinner(Math.min(offset, maxDrag(headerHeight())), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (spinner > 0 && spinner >= headerHeight()) {
                    refreshing = true;
                    startRefresh(true);
                } else {
                    animateSpinner(0, 250, null);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && (content == null || !content.canScrollVertically(-1));
    }

    /** Settles the header at its height, then tells the header and (if notify) the listener. */
    private void startRefresh(boolean notify) {
        int height = headerHeight();
        animateSpinner(height, 250, () -> {
            if (header != null) {
                header.onStartAnimator(this, height, maxDrag(height));
            }
            if (notify && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    private void animateSpinner(int to, int duration, Runnable end) {
        stopAnimator();
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(duration);
        animator.setInterpolator(reboundInterpolator);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    /** Stops a running animation without running its end action. */
    private void stopAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void moveSpinner(int offset, boolean dragging) {
        spinner = offset;
        place();
        if (header != null) {
            int height = headerHeight();
            header.onMoving(dragging, (float) offset / height, offset, height, maxDrag(height));
        }
    }

    /** Puts the header (and the content, if it translates) at the current offset. */
    private void place() {
        if (header != null) {
            View view = header.getView();
            view.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
            view.setTranslationY(headerInsetStart - headerHeight() + spinner);
        }
        if (content != null) {
            content.setTranslationY(headerTranslationContent ? spinner : 0);
        }
    }

    /** The header's measured height, or 100dp while there is none. */
    private int headerHeight() {
        int height = header != null ? header.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (100 * getResources().getDisplayMetrics().density);
    }

    private static int maxDrag(int headerHeight) {
        return (int) (headerHeight * 2.5f);
    }
}
