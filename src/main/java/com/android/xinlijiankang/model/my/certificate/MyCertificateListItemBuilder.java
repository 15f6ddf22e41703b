/*
 * Declares the chainable setters for the certificate row model: its AdmissionCardBean, its click
 * handling, its id and layout, and its lifecycle listeners. MyCertificateListItem_ implements it,
 * and every method returns the builder so the calls can be chained before the model is added to a
 * controller.
 */
package com.android.xinlijiankang.model.my.certificate;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.common.response.AdmissionCardBean;

public interface MyCertificateListItemBuilder {
  /**
   * Sets the card data that the certificate row shows; the type is the same bean that the
   * admission-card rows use.
   */
  MyCertificateListItemBuilder info(AdmissionCardBean info);

  /**
   * Takes a plain view click listener.
   */
  MyCertificateListItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Takes a listener that also receives the model, its holder, the clicked view and the position.
   */
  MyCertificateListItemBuilder clickListener(OnModelClickListener<MyCertificateListItem_, MyCertificateListItem.Holder> clickListener);

  /**
   * The id overloads give the row its stable identity in Epoxy's diff.
   */
  MyCertificateListItemBuilder id(long id);

  MyCertificateListItemBuilder id(Number... ids);

  MyCertificateListItemBuilder id(long id1, long id2);

  MyCertificateListItemBuilder id(CharSequence key);

  MyCertificateListItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MyCertificateListItemBuilder id(CharSequence key, long id);

  /**
   * Overrides the model's default layout resource.
   */
  MyCertificateListItemBuilder layout(int layoutRes);

  /**
   * The four listener setters attach bind, unbind and visibility callbacks; passing null removes a
   * callback.
   */
  MyCertificateListItemBuilder onBind(OnModelBoundListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener);

  MyCertificateListItemBuilder onUnbind(OnModelUnboundListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener);

  MyCertificateListItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener);

  MyCertificateListItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener);

  /**
   * Lets the row set its own span size in a grid.
   */
  MyCertificateListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
