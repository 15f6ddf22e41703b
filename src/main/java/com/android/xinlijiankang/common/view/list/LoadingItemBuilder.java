/*
 * Lists the setters of the paging-footer model that LoadingItem_ implements, so calls such as
 * state, msg, tail and click can be chained. The footer's own fields come first. The rest mirror
 * EpoxyModel's id, layout and span settings, plus the bind, unbind and visibility listener hooks.
 */
package com.android.xinlijiankang.common.view.list;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters for the paging footer; each call returns the builder.
 */
public interface LoadingItemBuilder {

    LoadingItemBuilder state(LoadMoreState state);

    LoadingItemBuilder msg(LoadingItem.LoadingMessage msg);

    LoadingItemBuilder tail(CharSequence tail);

    LoadingItemBuilder click(View.OnClickListener click);

    /**
     * This form is wrapped, so the listener gets the model, its holder and the clicked view
     * instead of the view alone.
     */
    LoadingItemBuilder click(OnModelClickListener<LoadingItem_, LoadingItem.Holder> click);

    LoadingItemBuilder id(long id);

    LoadingItemBuilder id(long id, long idSuffix);

    LoadingItemBuilder id(CharSequence key);

    LoadingItemBuilder id(CharSequence key, long idSuffix);

    /**
     * The id overloads all go to EpoxyModel.id, which turns the keys or numbers into the model's
     * single long id.
     */
    LoadingItemBuilder id(CharSequence key, CharSequence... otherKeys);

    LoadingItemBuilder id(Number... ids);

    LoadingItemBuilder layout(int layoutRes);

    LoadingItemBuilder onBind(OnModelBoundListener<LoadingItem_, LoadingItem.Holder> listener);

    LoadingItemBuilder onUnbind(OnModelUnboundListener<LoadingItem_, LoadingItem.Holder> listener);

    LoadingItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<LoadingItem_, LoadingItem.Holder> listener);

    LoadingItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LoadingItem_, LoadingItem.Holder> listener);

    /**
     * Lets the footer choose its own span count in a grid, for example to fill a whole row.
     */
    LoadingItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

}
