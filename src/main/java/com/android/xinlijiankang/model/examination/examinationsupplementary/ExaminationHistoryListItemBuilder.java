/*
 * Lists the chained setters for one row of the exam history list: its ExaminationHistoryBean, a
 * click listener in plain or model-aware form, Epoxy identity and layout, bind, unbind and
 * visibility callbacks, and span size. Every method returns the builder so a controller can
 * configure a row in one chain; ExaminationHistoryListItem_ is the model that implements it.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean;

public interface ExaminationHistoryListItemBuilder {
  ExaminationHistoryListItemBuilder info(ExaminationHistoryBean info);

  /**
   * The plain form receives only the clicked View; the model-aware form below also gets the model
   * and its holder.
   */
  ExaminationHistoryListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * The callback is typed to ExaminationHistoryListItem_ and its Holder, so it can read the row's
   * info without casting.
   */
  ExaminationHistoryListItemBuilder clickListener(OnModelClickListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> clickListener);

  /**
   * Epoxy diffs rows by id, so a row should take a stable id from its record; the overloads
   * combine several numbers or keys into one id.
   */
  ExaminationHistoryListItemBuilder id(long id);

  ExaminationHistoryListItemBuilder id(Number... ids);

  ExaminationHistoryListItemBuilder id(long id1, long id2);

  ExaminationHistoryListItemBuilder id(CharSequence key);

  ExaminationHistoryListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  ExaminationHistoryListItemBuilder id(CharSequence key, long id);

  /**
   * Overrides the model's default row layout resource.
   */
  ExaminationHistoryListItemBuilder layout(int layoutRes);

  ExaminationHistoryListItemBuilder onBind(OnModelBoundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener);

  ExaminationHistoryListItemBuilder onUnbind(OnModelUnboundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener);

  ExaminationHistoryListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener);

  ExaminationHistoryListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener);

  /**
   * Lets a grid give this row a span count of its own.
   */
  ExaminationHistoryListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
