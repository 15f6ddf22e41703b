/*
 * Declares the chainable setters for one training list row: its TrainListBean data, an Integer
 * status, a click listener, an id, a layout, lifecycle and visibility listeners, and a span size.
 * TrainListItem_ implements every method by returning itself, so a row can be configured in one
 * chain before it is added to an Epoxy controller.
 */
package com.android.xinlijiankang.model.train;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.TrainListBean;

public interface TrainListItemBuilder {
  TrainListItemBuilder info(TrainListBean info);

  TrainListItemBuilder status(Integer status);

  TrainListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * The model-aware listener is wrapped into the same click field as the View.OnClickListener
   * overload, so whichever call comes last takes effect.
   */
  TrainListItemBuilder clickListener(OnModelClickListener<TrainListItem_, TrainListItem.Holder> clickListener);

  TrainListItemBuilder id(long id);

  TrainListItemBuilder id(Number... ids);

  TrainListItemBuilder id(long id1, long id2);

  TrainListItemBuilder id(CharSequence key);

  TrainListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  TrainListItemBuilder id(CharSequence key, long id);

  TrainListItemBuilder layout(int layoutRes);

  TrainListItemBuilder onBind(OnModelBoundListener<TrainListItem_, TrainListItem.Holder> listener);

  TrainListItemBuilder onUnbind(OnModelUnboundListener<TrainListItem_, TrainListItem.Holder> listener);

  TrainListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TrainListItem_, TrainListItem.Holder> listener);

  TrainListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TrainListItem_, TrainListItem.Holder> listener);

  TrainListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
