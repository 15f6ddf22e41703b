/*
 * Defines a clock-in list model with chainable setters for a click listener, type, logStatus,
 * reLogStatus and teachTime, plus optional bind, unbind and visibility hooks. Every setter calls
 * onMutation before writing, which in Epoxy rejects changes to a model that is locked after being
 * added to a controller. equals and hashCode drive Epoxy's diffing: data fields compare by value,
 * while listeners count only by whether they are set. In debug checks the model's state is
 * recorded at addTo and compared again before and after binding, so a change in between throws.
 * reset returns every field to null.
 */
package com.android.xinlijiankang.model.train.clockin;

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

public class ClockInItem_ extends ClockInItem
    implements GeneratedModel<ClockInItem.Holder>, ClockInItemBuilder {
  /**
   * Optional hook run after each bind; null means none, and only whether it is set affects equals
   * and hashCode.
   */
  private OnModelBoundListener<ClockInItem_, ClockInItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClockInItem_, ClockInItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClockInItem_, ClockInItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClockInItem_, ClockInItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ClockInItem_(  ) {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first; the debug step then records the current state so
    // later changes can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ClockInItem.Holder dataBindingHolder,
      final int position) {
    // Runs before binding; if any field that feeds hashCode changed since addTo, Epoxy throws with
    // this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({
      "unchecked"
  })
  @Override
  public void handlePostBind(final ClockInItem.Holder holder, final int position) {
    // The hook runs in the post-bind step, after ClockInItem's own bind has filled the holder.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked after the hook, so a hook that changes this model during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClockInItem_ onBind(
      OnModelBoundListener<ClockInItem_, ClockInItem.Holder> listener) {
    // onMutation runs before the assignment, so a locked model throws and keeps its old listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public void unbind(ClockInItem.Holder holder) {
    // ClockInItem's own unbind runs before the hook, the reverse of the order used for the
    // visibility callbacks.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ClockInItem_ onUnbind(
      OnModelUnboundListener<ClockInItem_, ClockInItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ClockInItem.Holder holder) {
    // The hook is told before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ClockInItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClockInItem_, ClockInItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ClockInItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ClockInItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClockInItem_, ClockInItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ClockInItem_ clickListener(OnModelClickListener<ClockInItem_, ClockInItem.Holder> clickListener) {
    onMutation();
    // Null clears the listener; otherwise the model-aware listener is wrapped into a
    // View.OnClickListener in the same field, so both overloads share one slot and the last call
    // wins.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ClockInItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored listener, which is the wrapper when the model-aware overload was used.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ClockInItem_ type(Integer type) {
    onMutation();
    this.type = type;
    return this;
  }

  public Integer type() {
    return type;
  }

  @Override
  public ClockInItem_ logStatus(Integer logStatus) {
    onMutation();
    this.logStatus = logStatus;
    return this;
  }

  public Integer logStatus() {
    return logStatus;
  }

  @Override
  public ClockInItem_ reLogStatus(Integer reLogStatus) {
    onMutation();
    this.reLogStatus = reLogStatus;
    return this;
  }

  public Integer reLogStatus() {
    return reLogStatus;
  }

  @Override
  public ClockInItem_ teachTime(String teachTime) {
    onMutation();
    this.teachTime = teachTime;
    return this;
  }

  public String teachTime() {
    return teachTime;
  }

  @Override
  public ClockInItem_ id(long id) {
    // Each id overload defers to the base id and only narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ClockInItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClockInItem_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ClockInItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClockInItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ClockInItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClockInItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClockInItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClockInItem_ show() {
    // show and hide likewise only narrow the return type of the base calls.
    super.show();
    return this;
  }

  @Override
  public ClockInItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClockInItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ClockInItem.Holder createNewHolder() {
    // Creates the holder Epoxy attaches to each newly created view.
    return new ClockInItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used only when layout() was not called with another resource.
    return R.layout.item_clock_in;
  }

  @Override
  public ClockInItem_ reset() {
    // Clears every hook and data field, then lets the base class reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clickListener = null;
    this.type = null;
    this.logStatus = null;
    this.reLogStatus = null;
    this.teachTime = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ClockInItem_)) return false;
    if (!super.equals(o)) return false;
    ClockInItem_ that = (ClockInItem_) o;
    // Listeners compare only by presence: swapping one non-null onBind hook for another leaves the
    // models equal, so that change alone does not make Epoxy's diff rebind.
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // Data fields compare by value, and two nulls count as equal.
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    if (logStatus != null ? !logStatus.equals(that.logStatus) : that.logStatus != null) {
      return false;
    }
    if (reLogStatus != null ? !reLogStatus.equals(that.reLogStatus) : that.reLogStatus != null) {
      return false;
    }
    if (teachTime != null ? !teachTime.equals(that.teachTime) : that.teachTime != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike; for example, models differing only in type 1
    // versus 2 differ by 31 cubed, 29791, because three more fields are folded in after type.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (logStatus != null ? logStatus.hashCode() : 0);
    result = 31 * result + (reLogStatus != null ? reLogStatus.hashCode() : 0);
    result = 31 * result + (teachTime != null ? teachTime.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields, then appends the base model's own text.
    return "ClockInItem_{" +
        "clickListener=" + clickListener +
        ", type=" + type +
        ", logStatus=" + logStatus +
        ", reLogStatus=" + reLogStatus +
        ", teachTime=" + teachTime +
        "}" + super.toString();
  }
}
