/*
 * Declares the chainable setters a caller uses to set up one video tutorial list row before adding
 * it to an Epoxy controller: a title, a click listener, an id, a layout, lifecycle and visibility
 * listeners, and a span size. Every method returns the builder, so calls can be chained.
 * VideoTurorialListItem_ implements each method by returning itself.
 */
package com.android.xinlijiankang.model.my.videotutorial;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface VideoTurorialListItemBuilder {
  VideoTurorialListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Takes a listener that also receives the model and holder. The implementation wraps it into a
   * plain View.OnClickListener, so it shares one field with the other overload and whichever is
   * called last wins.
   */
  VideoTurorialListItemBuilder clickListener(OnModelClickListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> clickListener);

  VideoTurorialListItemBuilder title(String title);

  VideoTurorialListItemBuilder id(long id);

  VideoTurorialListItemBuilder id(Number... ids);

  VideoTurorialListItemBuilder id(long id1, long id2);

  VideoTurorialListItemBuilder id(CharSequence key);

  VideoTurorialListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  VideoTurorialListItemBuilder id(CharSequence key, long id);

  VideoTurorialListItemBuilder layout(int layoutRes);

  VideoTurorialListItemBuilder onBind(OnModelBoundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener);

  VideoTurorialListItemBuilder onUnbind(OnModelUnboundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener);

  VideoTurorialListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener);

  VideoTurorialListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener);

  VideoTurorialListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
