package com.android.xinlijiankang.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout filled from a TagAdapter. Setting an adapter, or a notifyDataChanged() on it,
 * replaces all children with fresh views from the adapter.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            addView(mTagAdapter.getView(this, i, mTagAdapter.getItem(i)));
        }
    }
}
