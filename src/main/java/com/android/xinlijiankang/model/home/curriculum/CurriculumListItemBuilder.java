/*
 * Declares the chainable setup for a curriculum list row: its bean, click handling, identity,
 * layout, lifecycle callbacks and span size, with each method returning the builder so calls can
 * be strung together. CurriculumListItem_ implements it, so code written against this interface
 * can configure a row without naming that class.
 */
package com.android.xinlijiankang.model.home.curriculum;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.CurriculumListBean;

public interface CurriculumListItemBuilder {
  CurriculumListItemBuilder info(CurriculumListBean info);

  CurriculumListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Model-aware variant: the callback receives the concrete CurriculumListItem_ and its holder
   * rather than a bare View.
   */
  CurriculumListItemBuilder clickListener(OnModelClickListener<CurriculumListItem_, CurriculumListItem.Holder> clickListener);

  /**
   * The id overloads take one number, several numbers, two longs, one or more string keys, or a
   * key plus a number.
   */
  CurriculumListItemBuilder id(long id);

  CurriculumListItemBuilder id(Number... ids);

  CurriculumListItemBuilder id(long id1, long id2);

  CurriculumListItemBuilder id(CharSequence key);

  CurriculumListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  CurriculumListItemBuilder id(CharSequence key, long id);

  CurriculumListItemBuilder layout(int layoutRes);

  CurriculumListItemBuilder onBind(OnModelBoundListener<CurriculumListItem_, CurriculumListItem.Holder> listener);

  CurriculumListItemBuilder onUnbind(OnModelUnboundListener<CurriculumListItem_, CurriculumListItem.Holder> listener);

  CurriculumListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CurriculumListItem_, CurriculumListItem.Holder> listener);

  CurriculumListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CurriculumListItem_, CurriculumListItem.Holder> listener);

  CurriculumListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
