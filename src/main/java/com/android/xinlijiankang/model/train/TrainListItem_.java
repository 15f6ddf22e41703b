/*
 * Epoxy model for one training row: it carries a TrainListBean, an Integer status and a click
 * listener in fields of TrainListItem, creates that class's Holder, and inflates
 * item_my_examination_list unless layout(int) overrides it. Each setter calls onMutation before it
 * writes and returns this for chaining, so configuration must finish before the model is added.
 * After addTo registers the model for debug validation, the pre-bind and post-bind hooks compare
 * its hashCode with the registered state. For that reason equals and hashCode take in info, status
 * and every listener slot. The optional bound, unbound and visibility listeners are called from
 * the matching hooks.
 */
package com.android.xinlijiankang.model.train;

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
import com.android.xinlijiankang.data.reponse.TrainListBean;
import java.util.Objects;

/**
 * Generated file. Do not modify! @see TrainListItemBuilder
 */
public class TrainListItem_ extends TrainListItem
    implements GeneratedModel<TrainListItem.Holder>, TrainListItemBuilder {
  /**
   * Optional callbacks written by onBind, onUnbind and the two visibility setters. A null field
   * means that hook skips its callback, and reset nulls all four.
   */
  private OnModelBoundListener<TrainListItem_, TrainListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TrainListItem_, TrainListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TrainListItem_, TrainListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TrainListItem_, TrainListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The base addTo must run first to add the row. The validation call afterwards binds the model
   * to this controller, so a change made after adding is detected at bind time.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Checks, before binding, that no setter ran after addTo, since the controller diffed the model
   * in its earlier state.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final TrainListItem.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener is called before the check, so any change it makes to this model during the
   * bind is reported.
   */
  @Override
  public void handlePostBind(final TrainListItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TrainListItem_ onBind(OnModelBoundListener<TrainListItem_, TrainListItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs before the unbind listener, which then receives the same holder.
   */
  @Override
  public void unbind(TrainListItem.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public TrainListItem_ onUnbind(OnModelUnboundListener<TrainListItem_, TrainListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Any listener sees the new visibility state first; the base class handles it afterwards either
   * way.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final TrainListItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public TrainListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TrainListItem_, TrainListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TrainListItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public TrainListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TrainListItem_, TrainListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * info and status are what equals and hashCode compare by value, so setting different data makes
   * the row differ in the next diff.
   */
  public TrainListItem_ info(TrainListBean info) {
    onMutation();
    this.info = info;
    return this;
  }

  public TrainListBean info() {
    return info;
  }

  public TrainListItem_ status(Integer status) {
    onMutation();
    this.status = status;
    return this;
  }

  public Integer status() {
    return status;
  }

  /**
   * Passing null clears the handler. A non-null listener is wrapped so that it fits the
   * View.OnClickListener field the next overload also writes.
   */
  public TrainListItem_ clickListener(final OnModelClickListener<TrainListItem_, TrainListItem.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public TrainListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored handler, which is the wrapper, not the original listener, after the
   * model-aware overload.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * The id overloads forward to EpoxyModel and return this as TrainListItem_, keeping the row's
   * own setters reachable in a chain.
   */
  @Override
  public TrainListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TrainListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TrainListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TrainListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TrainListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TrainListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TrainListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TrainListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TrainListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public TrainListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TrainListItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Creates a new holder each time Epoxy needs a fresh view for this model.
   */
  @Override
  protected TrainListItem.Holder createNewHolder() {
    return new TrainListItem.Holder();
  }

  /**
   * Applies only while layout(int) has not set a non-zero resource.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_my_examination_list;
  }

  /**
   * Nulls the listeners, info, status and click handler before super.reset clears the base fields.
   */
  @Override
  public TrainListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.info = null;
    this.status = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listener slots and the click handler match on set versus unset only, so a freshly built lambda
   * does not make two rows differ. info is compared through TrainListBean's own equals, and status
   * as an Integer value where null equals null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TrainListItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TrainListItem_ that = (TrainListItem_) o;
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
    if (!Objects.equals(info, that.info)) {
      return false;
    }
    if (!Objects.equals(status, that.status)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals field by field, multiplying by 31 before each term in wrapping int arithmetic.
   * For example, with only status 2 set, the status step gives super.hashCode() times 31^6 plus 2,
   * and the final click step makes that times 31, that is 31^7 times the base plus 62.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (status != null ? status.hashCode() : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  /**
   * Shows info, status and the click handler; the four callback fields are omitted.
   */
  @Override
  public String toString() {
    return "TrainListItem_{" +
           "info=" + info +
           ", status=" + status +
           ", clickListener=" + clickListener +
           "}" + super.toString();
  }
}
