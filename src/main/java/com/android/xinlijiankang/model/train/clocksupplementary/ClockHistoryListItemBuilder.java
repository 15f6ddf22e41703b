/*
 * Declares the chained setters for one clock-supplementary history row in an Epoxy list. Each
 * method returns the builder, so calls can be strung together, and ClockHistoryListItem_
 * implements every one of them.
 */
package com.android.xinlijiankang.model.train.clocksupplementary;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean;

public interface ClockHistoryListItemBuilder {

    ClockHistoryListItemBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Takes a listener that is also handed the model and its Holder, unlike the plain View
     * listener above.
     */
    ClockHistoryListItemBuilder clickListener(OnModelClickListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> clickListener);

    /**
     * Sets the bean whose value takes part in the model's equality and hash.
     */
    ClockHistoryListItemBuilder info(ClockSupplementaryBean info);

    ClockHistoryListItemBuilder id(long id);

    ClockHistoryListItemBuilder id(long id1, long id2);

    ClockHistoryListItemBuilder id(CharSequence key);

    ClockHistoryListItemBuilder id(CharSequence key1, long id2);

    /**
     * The id overloads give the row a stable identity from numbers, strings or a mix of both, so
     * callers can use whichever key they already have.
     */
    ClockHistoryListItemBuilder id(CharSequence key, CharSequence... otherKeys);

    ClockHistoryListItemBuilder id(Number... ids);

    /**
     * Replaces the default layout for this row.
     */
    ClockHistoryListItemBuilder layout(int layoutRes);

    /**
     * The onBind, onUnbind and visibility setters each store one callback that the model calls at
     * that point in the row's life.
     */
    ClockHistoryListItemBuilder onBind(OnModelBoundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelBoundListener);

    ClockHistoryListItemBuilder onUnbind(OnModelUnboundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelUnboundListener);

    ClockHistoryListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityStateChangedListener);

    ClockHistoryListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityChangedListener);

    /**
     * Passes a callback that decides how many grid spans the row takes.
     */
    ClockHistoryListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
