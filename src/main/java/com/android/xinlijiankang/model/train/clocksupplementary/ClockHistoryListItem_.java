/*
 * Implements the Epoxy model for one clock-supplementary history row, adding chained setters,
 * listener hooks and value equality on top of ClockHistoryListItem. Each setter calls onMutation
 * before it writes a field, so Epoxy can catch edits made after the model was added to a
 * controller. Before and after binding, handlePreBind and handlePostBind check that the model's
 * state has not changed since addTo. The four lifecycle listeners are stored here and called
 * around the parent's unbind and visibility callbacks. equals and hashCode decide whether Epoxy
 * treats two builds of the row as the same, so they cover every field the setters write.
 */
package com.android.xinlijiankang.model.train.clocksupplementary;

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
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean;

/**
 * @see ClockHistoryListItem
 */
public class ClockHistoryListItem_ extends ClockHistoryListItem implements GeneratedModel<ClockHistoryListItem.Holder>, ClockHistoryListItemBuilder {
  /**
   * Called from handlePostBind after the row is bound. Null means no callback.
   */
  private OnModelBoundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ClockHistoryListItem_ clickListener(
      OnModelClickListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ClockHistoryListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * May return a WrappedEpoxyModelClickListener when the model-aware overload was used.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ClockHistoryListItem_ info(ClockSupplementaryBean info) {
    onMutation();
    this.info = info;
    return this;
  }

  public ClockSupplementaryBean info() {
    return info;
  }

  @Override
  protected ClockHistoryListItem.Holder createNewHolder() {
    return new ClockHistoryListItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_examination_history;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ClockHistoryListItem.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ClockHistoryListItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClockHistoryListItem_ onBind(
      OnModelBoundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ClockHistoryListItem.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ClockHistoryListItem_ onUnbind(
      OnModelUnboundListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ClockHistoryListItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ClockHistoryListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ClockHistoryListItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ClockHistoryListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ClockHistoryListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ClockHistoryListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClockHistoryListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ClockHistoryListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    info = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ClockHistoryListItem_)) return false;
    if (!super.equals(o)) return false;
    ClockHistoryListItem_ that = (ClockHistoryListItem_) o;
    // Listeners are compared only by whether each is set; info is compared by value. hashCode
    // follows the same rule.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    // info uses equals, so two different bean objects with equal content count as the same row
    // state.
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() at 0, only clickListener set and info null, the four listener
    // steps keep 0. The click step gives 31*0+1 = 1, and the info step gives 31*1+0 = 31.
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not; info adds its own hash, or 0 when null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public ClockHistoryListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ClockHistoryListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClockHistoryListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClockHistoryListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ClockHistoryListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClockHistoryListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClockHistoryListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClockHistoryListItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Passes the span callback to the parent unchanged.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "ClockHistoryListItem_{"
        + "clickListener=" + clickListener
        + ", info=" + info
        + "}"
        + super.toString();
  }
}
