/*
 * Declares the chained setters that the list model for one feedback row exposes, so callers can
 * configure a row without naming the concrete model class. Every setter returns the builder, which
 * lets calls such as id(...).info(...).clickListener(...) be strung together.
 */
package com.android.xinlijiankang.model.my.feedback;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.common.response.MyItemBean;

public interface FeedbackListItemBuilder {
  FeedbackListItemBuilder info(MyItemBean info);

  FeedbackListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Takes a listener that receives the model and holder as well as the view, unlike the plain
   * View.OnClickListener overload above.
   */
  FeedbackListItemBuilder clickListener(OnModelClickListener<FeedbackListItem_, FeedbackListItem.Holder> clickListener);

  FeedbackListItemBuilder id(long id);

  /**
   * The id overloads differ only in what key material they accept; numbers and strings are
   * combined into one row id.
   */
  FeedbackListItemBuilder id(Number... ids);

  FeedbackListItemBuilder id(long id1, long id2);

  FeedbackListItemBuilder id(CharSequence key);

  FeedbackListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  FeedbackListItemBuilder id(CharSequence key, long id);

  FeedbackListItemBuilder layout(int layoutRes);

  FeedbackListItemBuilder onBind(OnModelBoundListener<FeedbackListItem_, FeedbackListItem.Holder> listener);

  FeedbackListItemBuilder onUnbind(OnModelUnboundListener<FeedbackListItem_, FeedbackListItem.Holder> listener);

  FeedbackListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FeedbackListItem_, FeedbackListItem.Holder> listener);

  FeedbackListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FeedbackListItem_, FeedbackListItem.Holder> listener);

  FeedbackListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
