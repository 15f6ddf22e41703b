/*
 * Describes the home-screen header row for the Epoxy RecyclerView library. It has no data fields
 * of its own: it supplies a holder and the item_home_header layout, plus optional bind, unbind and
 * visibility callbacks. A controller adds it through addTo, which records its hashCode. That value
 * is checked again before and after each bind. Because no content feeds equals or hashCode beyond
 * the base class, a rebuilt header differs from the old one only when its base fields or the set
 * of attached callbacks change.
 */
package com.android.xinlijiankang.model.home;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.R;

/**
 * Generated file. Do not modify! @see ItemHomeHeaderBuilder
 */
public class ItemHomeHeader_ extends ItemHomeHeader
    implements GeneratedModel<ItemHomeHeader.Holder>, ItemHomeHeaderBuilder {
  /**
   * Set through onBind and invoked from handlePostBind; only its presence matters to equality.
   */
  private OnModelBoundListener<ItemHomeHeader_, ItemHomeHeader.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Invoked from unbind once the base class unbind has run.
   */
  private OnModelUnboundListener<ItemHomeHeader_, ItemHomeHeader.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified of visibility-state changes ahead of the base class.
   */
  private OnModelVisibilityStateChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified of visible-size changes ahead of the base class.
   */
  private OnModelVisibilityChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model and records its state for later mutation checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails the bind if the model changed after being added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final ItemHomeHeader.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItemHomeHeader.Holder object, int position) {
    // The callback runs before the check below, so a callback that modifies the model is also
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ItemHomeHeader_ onBind(OnModelBoundListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener) {
    // Lets the library refuse this change if the model already belongs to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ItemHomeHeader.Holder object) {
    // Base unbind first, then the optional callback.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ItemHomeHeader_ onUnbind(OnModelUnboundListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ItemHomeHeader.Holder object) {
    // Listener before the base class for each state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ItemHomeHeader_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ItemHomeHeader.Holder object) {
    // Listener first, then the base class, with the same four measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ItemHomeHeader_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemHomeHeader_, ItemHomeHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * These overloads only forward to the base class, returning the concrete type so chained calls
   * keep this class's methods.
   */
  @Override
  public ItemHomeHeader_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemHomeHeader_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemHomeHeader_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemHomeHeader_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemHomeHeader_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemHomeHeader_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces item_home_header when set.
   */
  @Override
  public ItemHomeHeader_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemHomeHeader_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide forward and return this.
   */
  @Override
  public ItemHomeHeader_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemHomeHeader_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemHomeHeader_ hide() {
    super.hide();
    return this;
  }

  /**
   * New holder for each view the base class creates.
   */
  @Override
  protected ItemHomeHeader.Holder createNewHolder() {
    return new ItemHomeHeader.Holder();
  }

  /**
   * Default layout when none was set through layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_home_header;
  }

  /**
   * With no data fields, reset only drops the four callbacks before the base class resets.
   */
  @Override
  public ItemHomeHeader_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * Beyond the base class comparison, two headers differ only if one has a callback of some kind
   * that the other lacks.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemHomeHeader_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemHomeHeader_ that = (ItemHomeHeader_) o;
    // Presence comparison: a non-null listener on both sides counts as equal whatever the
    // listeners are.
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
    return true;
  }

  /**
   * Each absent callback contributes 0, so with none set the result is the base hash times 31^4 =
   * 923521; for a base hash of 2 that gives 1847042.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  /**
   * No own fields to print, so only the class name and the base class description appear.
   */
  @Override
  public String toString() {
    return "ItemHomeHeader_{" +
           "}" + super.toString();
  }
}
