package com.android.xinlijiankang.common.view.list;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * Holder base for the Epoxy rows: keeps the item view and its context, and forwards clicks on the
 * views given to bindClicks to onClickListener, which the model sets on every bind.
 */
public abstract class BaseEpoxyHolder extends EpoxyHolder {
    public View itemView;
    public Context context;
    public View.OnClickListener onClickListener;

    @Override
    protected void bindView(View itemView) {
        this.itemView = itemView;
        this.context = itemView.getContext();
    }

    /**
     * The listener is read at click time and gets the clicked view itself, so controllers can
     * switch on its id. Null views are skipped.
     */
    public void bindClicks(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setOnClickListener(v -> {
                if (onClickListener != null) onClickListener.onClick(v);
            });
        }
    }
}
