/*
 * Variant of SimpleRecyclerView that works with a SmartRefreshLayout parent instead of a
 * SwipeRefreshLayout. Each refresh method is overridden to use this class's own refreshLayout
 * field, which hides the parent class's private one. initRefreshLayout sets up the same
 * refreshOutput subscription, but with a 500 ms throttle. A scroll listener added in every
 * constructor allows pulling only while the list is at its top, unless refresh has been turned
 * off.
 */
package com.android.xinlijiankang.common.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.xinlijiankang.common.rx.ErrorSubscriber;
import com.android.xinlijiankang.common.rx.PaiRxScheduler;
import com.android.xinlijiankang.common.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;

public class SimpleRefreshRecyclerView extends SimpleRecyclerView {
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the caller's choice from setRefreshEnabled. While it is false, scrolling back to the
     * top never re-enables pulling.
     */
    private boolean enabled = true;

    public SimpleRefreshRecyclerView(Context context) {
        super(context);
        initRecyclerView();
    }

    public SimpleRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public SimpleRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    public void initRecyclerView() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is only allowed while the list is at its top
                boolean top = !canScrollVertically(-1);
                if (refreshLayout != null && enabled) {
                    refreshLayout.setEnabled(top);
                }
            }
        });
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        initRefreshLayout();
        if (refreshLayout != null) {
            // The flag is only recorded when a parent layout was found.
            this.enabled = enable;
            refreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void setOnRefreshListener(Action refresh) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> {
                if (refresh != null) {
                    try {
                        refreshOutput.modify(refresh);
                        // As in the parent class, the header closes right after the action is
                        // queued, not when its work ends.
                        refreshLayout.finishRefresh();
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        initRefreshLayout();
        if (refreshLayout != null) {
            // true starts the layout's automatic refresh, and false closes the header.
            if (refreshing) {
                refreshLayout.autoRefresh(0, 250, 1.2f, true);
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void initRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = ViewUtils.findParent(this, SmartRefreshLayout.class);
            if (refreshLayout != null) {
                // The list content stays in place while the header is pulled down.
                refreshLayout.setEnableHeaderTranslationContent(false);
                refreshLayout.setHeaderInsetStart(27.5f);
                refreshLayout.setReboundInterpolator(new DecelerateInterpolator(0.6f));

                // The throttle here is 500 ms instead of the parent's five seconds, so refresh
                // actions can run again after half a second.
                refreshOutput.valueChange()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleAndroid.bindView(refreshLayout))
                        .compose(PaiRxScheduler.toMain())
                        .subscribe(ErrorSubscriber.log(Action::run));
            }
        }
    }
}
