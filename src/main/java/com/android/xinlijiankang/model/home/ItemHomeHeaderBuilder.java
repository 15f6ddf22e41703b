package com.android.xinlijiankang.model.home;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link ItemHomeHeader}.
 */
public interface ItemHomeHeaderBuilder {
    /**
     * Set the fixed layout that the view may use 此视图可能使用的固定布局
     */
    ItemHomeHeaderBuilder layout(@LayoutRes int layoutRes);

    /**
     * Add a mutator that should be called when the model is bound.
     */
    ItemHomeHeaderBuilder onBind(OnModelBoundListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener);

    /**
     * Add a mutator that should be called when the model is unbound.
     */
    ItemHomeHeaderBuilder onUnbind(OnModelUnboundListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener);

    /**
     * Add a mutator that should be called when the model is visible and within the visible window.
     */
    ItemHomeHeaderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener);

    /**
     * Add a mutator that should be called when the model visibility state changes.
     */
    ItemHomeHeaderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener);

    /**
     * Set an unused spanSize override callback. Grid spans are not used in lists, only grids.
     */
    ItemHomeHeaderBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Epoxy uses the id to match models between builds, so each model in one list needs its own
     * id.
     */
    ItemHomeHeaderBuilder id(long id);

    /**
     * The two values are combined into a single id.
     */
    ItemHomeHeaderBuilder id(long id1, long id2);

    ItemHomeHeaderBuilder id(@Nullable CharSequence key);

    ItemHomeHeaderBuilder id(@Nullable CharSequence key, long id);

    /**
     * Several keys are combined into a single id, and the same keys always give the same id.
     */
    ItemHomeHeaderBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ItemHomeHeaderBuilder id(@Nullable Number... ids);



}
