package com.android.xinlijiankang.common.view.list;

/**
 * State of the paging footer. A null state and HIDE both mean no footer.
 */
public enum LoadMoreState {
    LOADING,
    END,
    FAILED,
    HIDE
}
