package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry here): only the
 * members this app calls. Implemented by SmartRefreshLayout.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly);
}
