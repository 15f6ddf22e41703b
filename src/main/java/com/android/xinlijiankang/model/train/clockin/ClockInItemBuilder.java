/*
 * Declares the chainable setup calls for one clock-in list entry: every call returns the builder
 * so calls can be chained, and ClockInItem_ implements it with its own type as the return type.
 */
package com.android.xinlijiankang.model.train.clockin;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ClockInItemBuilder {

  /**
   * Takes a listener that also receives the model, holder and position; the implementation turns
   * it into a plain view click listener.
   */
  ClockInItemBuilder clickListener(OnModelClickListener<ClockInItem_, ClockInItem.Holder> clickListener);

  ClockInItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Type and both status values are boxed Integers, so null means unset.
   */
  ClockInItemBuilder type(Integer type);

  ClockInItemBuilder logStatus(Integer logStatus);

  ClockInItemBuilder reLogStatus(Integer reLogStatus);

  ClockInItemBuilder teachTime(String teachTime);

  /**
   * The id overloads set the Epoxy model id from one number, two numbers, several numbers or
   * string keys; Epoxy matches models between builds by that id.
   */
  ClockInItemBuilder id(long id);

  ClockInItemBuilder id(long id1, long id2);

  ClockInItemBuilder id(CharSequence key);

  ClockInItemBuilder id(CharSequence key, long id);

  ClockInItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ClockInItemBuilder id(Number... ids);

  ClockInItemBuilder layout(int layoutRes);

  ClockInItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ClockInItemBuilder onBind(OnModelBoundListener<ClockInItem_, ClockInItem.Holder> listener);

  ClockInItemBuilder onUnbind(OnModelUnboundListener<ClockInItem_, ClockInItem.Holder> listener);

  ClockInItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClockInItem_, ClockInItem.Holder> listener);

  ClockInItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClockInItem_, ClockInItem.Holder> listener);
}
