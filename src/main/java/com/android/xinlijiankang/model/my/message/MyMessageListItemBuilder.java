/*
 * Lists the chained setters of the list model for one message row. Each returns this builder type,
 * so a caller can configure the row through the interface alone, for example
 * id(...).info(...).clickListener(...).
 */
package com.android.xinlijiankang.model.my.message;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.common.response.MessageBean;

public interface MyMessageListItemBuilder {
  MyMessageListItemBuilder info(MessageBean info);

  MyMessageListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * This overload's listener is told which model and holder were clicked, not only the view.
   */
  MyMessageListItemBuilder clickListener(OnModelClickListener<MyMessageListItem_, MyMessageListItem.Holder> clickListener);

  MyMessageListItemBuilder id(long id);

  /**
   * Varargs ids, two longs, one or more strings, or a string plus a long are each folded into the
   * single row id.
   */
  MyMessageListItemBuilder id(Number... ids);

  MyMessageListItemBuilder id(long id1, long id2);

  MyMessageListItemBuilder id(CharSequence key);

  MyMessageListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MyMessageListItemBuilder id(CharSequence key, long id);

  /**
   * Replaces the row's default layout resource.
   */
  MyMessageListItemBuilder layout(int layoutRes);

  MyMessageListItemBuilder onBind(OnModelBoundListener<MyMessageListItem_, MyMessageListItem.Holder> listener);

  MyMessageListItemBuilder onUnbind(OnModelUnboundListener<MyMessageListItem_, MyMessageListItem.Holder> listener);

  MyMessageListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyMessageListItem_, MyMessageListItem.Holder> listener);

  MyMessageListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MyMessageListItem_, MyMessageListItem.Holder> listener);

  MyMessageListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
