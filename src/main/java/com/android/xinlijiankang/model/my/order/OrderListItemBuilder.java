/*
 * Declares the chained setter contract for the order list row model. Each method sets one property
 * or Epoxy option and returns the builder, so a row can be configured in a single chained
 * expression. OrderListItem_ implements this contract and narrows each return type to itself.
 */
package com.android.xinlijiankang.model.my.order;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.CurriculumListBean;

public interface OrderListItemBuilder {

    OrderListItemBuilder info(CurriculumListBean info);


    OrderListItemBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Takes a click listener that also receives the model, holder and position. This overload and
     * the view-only one above replace the same single listener.
     */
    OrderListItemBuilder clickListener(
            OnModelClickListener<OrderListItem_, OrderListItem.Holder> clickListener);

    OrderListItemBuilder id(long id);

    OrderListItemBuilder id(long id, long idSuffix);

    OrderListItemBuilder id(CharSequence key);

    OrderListItemBuilder id(CharSequence key, long idSuffix);

    /**
     * Varargs key form that combines several strings into one Epoxy id.
     */
    OrderListItemBuilder id(CharSequence key, CharSequence... otherKeys);

    OrderListItemBuilder id(Number... ids);

    OrderListItemBuilder layout(int layoutRes);

    OrderListItemBuilder onBind(OnModelBoundListener<OrderListItem_, OrderListItem.Holder> listener);

    OrderListItemBuilder onUnbind(OnModelUnboundListener<OrderListItem_, OrderListItem.Holder> listener);

    OrderListItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<OrderListItem_, OrderListItem.Holder> listener);

    OrderListItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<OrderListItem_, OrderListItem.Holder> listener);

    OrderListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

}
