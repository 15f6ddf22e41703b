/*
 * Declares the chainable setters for the admission-card row model: its AdmissionCardBean, its
 * click handling, its id and layout, and its lifecycle listeners. MyAdmissionListItem_ implements
 * it, and every method returns the builder so the calls can be chained before the model is added
 * to a controller.
 */
package com.android.xinlijiankang.model.my.admissioncard;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.common.response.AdmissionCardBean;

public interface MyAdmissionListItemBuilder {
  /**
   * Sets the card data that is shown in the row.
   */
  MyAdmissionListItemBuilder info(AdmissionCardBean info);

  /**
   * Takes a plain view click listener.
   */
  MyAdmissionListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Takes a listener that also receives the model, its holder, the clicked view and the position.
   */
  MyAdmissionListItemBuilder clickListener(OnModelClickListener<MyAdmissionListItem_, MyAdmissionListItem.Holder> clickListener);

  /**
   * The id overloads give the row its stable identity in Epoxy's diff.
   */
  MyAdmissionListItemBuilder id(long id);

  MyAdmissionListItemBuilder id(Number... ids);

  MyAdmissionListItemBuilder id(long id1, long id2);

  MyAdmissionListItemBuilder id(CharSequence key);

  MyAdmissionListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MyAdmissionListItemBuilder id(CharSequence key, long id);

  /**
   * Overrides the model's default layout resource.
   */
  MyAdmissionListItemBuilder layout(int layoutRes);

  /**
   * The four listener setters attach callbacks for bind, unbind and visibility changes; passing
   * null removes a callback.
   */
  MyAdmissionListItemBuilder onBind(OnModelBoundListener<MyAdmissionListItem_, MyAdmissionListItem.Holder> listener);

  MyAdmissionListItemBuilder onUnbind(OnModelUnboundListener<MyAdmissionListItem_, MyAdmissionListItem.Holder> listener);

  MyAdmissionListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyAdmissionListItem_, MyAdmissionListItem.Holder> listener);

  MyAdmissionListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MyAdmissionListItem_, MyAdmissionListItem.Holder> listener);

  /**
   * Lets the row set its own span size in a grid.
   */
  MyAdmissionListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
