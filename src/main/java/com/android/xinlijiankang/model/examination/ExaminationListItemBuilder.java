/*
 * Lists the chained setters a controller uses to configure one exam list row: its ExaminationBean,
 * join status, click handling, Epoxy identity and layout, lifecycle and visibility callbacks, and
 * span size. Every method returns the builder so a row is set up in one chain;
 * ExaminationListItem_ implements it.
 */
package com.android.xinlijiankang.model.examination;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.common.response.ExaminationBean;

public interface ExaminationListItemBuilder {
  ExaminationListItemBuilder info(ExaminationBean info);

  ExaminationListItemBuilder joinStatus(Integer joinStatus);

  ExaminationListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * The model-aware form also hands the callback the model, its holder and the row position; null
   * clears the listener.
   */
  ExaminationListItemBuilder clickListener(OnModelClickListener<ExaminationListItem_, ExaminationListItem.Holder> clickListener);

  /**
   * Epoxy diffs rows by id, so each row needs a stable id that is unique in the list; the other
   * overloads combine several numbers or keys into one.
   */
  ExaminationListItemBuilder id(long id);

  ExaminationListItemBuilder id(Number... ids);

  ExaminationListItemBuilder id(long id1, long id2);

  ExaminationListItemBuilder id(CharSequence key);

  ExaminationListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ExaminationListItemBuilder id(CharSequence key, long id);

  ExaminationListItemBuilder layout(int layoutRes);

  ExaminationListItemBuilder onBind(OnModelBoundListener<ExaminationListItem_, ExaminationListItem.Holder> listener);

  ExaminationListItemBuilder onUnbind(OnModelUnboundListener<ExaminationListItem_, ExaminationListItem.Holder> listener);

  ExaminationListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationListItem_, ExaminationListItem.Holder> listener);

  ExaminationListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationListItem_, ExaminationListItem.Holder> listener);

  /**
   * Lets a grid give this row a span count of its own.
   */
  ExaminationListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
