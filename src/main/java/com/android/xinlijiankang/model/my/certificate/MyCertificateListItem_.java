/*
 * Epoxy list model for a certificate row that extends MyCertificateListItem and uses the
 * item_my_certificate layout. It adds chainable setters for an AdmissionCardBean, a click listener
 * and four optional lifecycle listeners. Each setter calls onMutation and then returns this. Epoxy
 * calls addTo when the model joins a controller, then handlePreBind, the bind and handlePostBind,
 * and later unbind and the visibility hooks, where the stored listeners run around the superclass
 * behaviour. equals and hashCode compare info by value, so a different bean causes a rebind, while
 * the validation calls use the hash to catch changes made after adding.
 */
package com.android.xinlijiankang.model.my.certificate;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.response.AdmissionCardBean;
import java.util.Objects;

/**
 * Generated file. Do not modify! @see MyCertificateListItemBuilder
 */
public class MyCertificateListItem_ extends MyCertificateListItem
    implements GeneratedModel<MyCertificateListItem.Holder>, MyCertificateListItemBuilder {
  /**
   * Callback run after every bind; null means none. equality counts only whether it is set.
   */
  private OnModelBoundListener<MyCertificateListItem_, MyCertificateListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Callback run after unbind; null means none.
   */
  private OnModelUnboundListener<MyCertificateListItem_, MyCertificateListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Callback for visibility state changes; null means none.
   */
  private OnModelVisibilityStateChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Callback for visible-size changes; null means none.
   */
  private OnModelVisibilityChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first; addWithDebugValidation then records the model's state
    // for the later checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final MyCertificateListItem.Holder object, final int position) {
    // Fails with this message if the state differs from the state recorded at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MyCertificateListItem.Holder object, int position) {
    // The bound listener runs before the second check, so a change it makes to the model is
    // reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public MyCertificateListItem_ onBind(OnModelBoundListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener) {
    // onMutation flags a change to a model that has already been added; every setter here calls it
    // before writing.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MyCertificateListItem.Holder object) {
    // The superclass unbind runs first, and then the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public MyCertificateListItem_ onUnbind(OnModelUnboundListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MyCertificateListItem.Holder object) {
    // The user listener runs before the superclass hook.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public MyCertificateListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MyCertificateListItem.Holder object) {
    // The four visibility values are passed through unchanged, together with this model and its
    // holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public MyCertificateListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MyCertificateListItem_, MyCertificateListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MyCertificateListItem_ info(AdmissionCardBean info) {
    // Stores the bean by reference. Later changes to the bean also change equals and the hash,
    // because both use the bean's own methods.
    onMutation();
    this.info = info;
    return this;
  }

  public AdmissionCardBean info() {
    return info;
  }

  public MyCertificateListItem_ clickListener(final OnModelClickListener<MyCertificateListItem_, MyCertificateListItem.Holder> clickListener) {
    onMutation();
    // Null clears the listener; otherwise it is wrapped so that a click gives it the model,
    // holder, view and position.
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public MyCertificateListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Stored as it is, with no wrapping.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public MyCertificateListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyCertificateListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MyCertificateListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MyCertificateListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyCertificateListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MyCertificateListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MyCertificateListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MyCertificateListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MyCertificateListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MyCertificateListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MyCertificateListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MyCertificateListItem.Holder createNewHolder() {
    // Epoxy creates a fresh holder whenever it needs a new view for this model.
    return new MyCertificateListItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return R.layout.item_my_certificate;
  }

  @Override
  public MyCertificateListItem_ reset() {
    // Clears every field that the setters of this class write, then lets the base model reset its
    // own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.info = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MyCertificateListItem_)) {
      return false;
    }
    // The base model's part of equality is checked first.
    if (!super.equals(o)) {
      return false;
    }
    MyCertificateListItem_ that = (MyCertificateListItem_) o;
    // The listeners are compared only by presence, so swapping one non-null listener for another
    // keeps the models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // info is compared by value through AdmissionCardBean.equals; two null values are equal.
    if (!Objects.equals(info, that.info)) {
      return false;
    }
    // The click listener is compared only by presence.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // The listeners add 1 or 0 each. Example: base hash h, only the bound listener set and info
    // null gives 31^6·h + 31^5, with int overflow wrapping.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The bean's own hash is folded in, so a bean that is not equal will usually change the result
    // as well.
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Shows info and clickListener followed by the base model's string.
    return "MyCertificateListItem_{" +
           "info=" + info +
           ", clickListener=" + clickListener +
           "}" + super.toString();
  }
}
