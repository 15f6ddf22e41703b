package com.android.xinlijiankang.model.train.clockin;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent setter surface for the clock-in row model. Every method returns the builder, so calls can
 * be chained while adding the row to an Epoxy controller.
 */
public interface ClockInItemBuilder {

  /**
   * Model-aware variant of the click listener: it is wrapped so the callback also receives the
   * model and its holder. Passing null clears any click listener.
   */
  ClockInItemBuilder clickListener(OnModelClickListener<ClockInItem_, ClockInItem.Holder> clickListener);

  ClockInItemBuilder clickListener(View.OnClickListener clickListener);

  ClockInItemBuilder type(Integer type);

  ClockInItemBuilder logStatus(Integer logStatus);

  ClockInItemBuilder reLogStatus(Integer reLogStatus);

  ClockInItemBuilder teachTime(String teachTime);

  ClockInItemBuilder id(long p0);

  ClockInItemBuilder id(long p0, long p1);

  ClockInItemBuilder id(CharSequence p0);

  ClockInItemBuilder id(CharSequence p0, long p1);

  ClockInItemBuilder id(CharSequence p0, CharSequence... p1);

  ClockInItemBuilder id(Number... p0);

  ClockInItemBuilder layout(int p0);

  ClockInItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

  ClockInItemBuilder onBind(OnModelBoundListener<ClockInItem_, ClockInItem.Holder> p0);

  ClockInItemBuilder onUnbind(OnModelUnboundListener<ClockInItem_, ClockInItem.Holder> p0);

  ClockInItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClockInItem_, ClockInItem.Holder> p0);

  ClockInItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClockInItem_, ClockInItem.Holder> p0);
}
