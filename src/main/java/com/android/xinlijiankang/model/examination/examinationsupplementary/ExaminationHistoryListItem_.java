/*
 * Describes one row of an examination-history list for the Epoxy RecyclerView library. It carries
 * an ExaminationHistoryBean and a click listener, supplies its holder type and the
 * item_examinationhistory_container layout, and adds optional bind, unbind and visibility
 * callbacks. A controller sets the model up through the chainable setters and then calls addTo,
 * which records its hashCode. handlePreBind and handlePostBind check that value again around
 * binding. equals and hashCode decide whether a rebuilt row counts as changed, so every field that
 * affects what is drawn has to feed them.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary;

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
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean;
import java.util.Objects;

/**
 * Generated file. Do not modify! @see ExaminationHistoryListItemBuilder
 */
public class ExaminationHistoryListItem_ extends ExaminationHistoryListItem
    implements GeneratedModel<ExaminationHistoryListItem.Holder>, ExaminationHistoryListItemBuilder {
  /**
   * Callback run after each bind, set through onBind and cleared by reset. Only whether it is null
   * takes part in equals and hashCode, so replacing one non-null listener with another does not
   * mark the row as changed.
   */
  private OnModelBoundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Callback run from unbind, after the base class unbind has finished.
   */
  private OnModelUnboundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives visibility-state changes before the base class handles them; set through
   * onVisibilityStateChanged(listener).
   */
  private OnModelVisibilityStateChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible-size and percentage updates before the base class handles them; set through
   * onVisibilityChanged(listener).
   */
  private OnModelVisibilityChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Registers the model with the controller, then records its state for debug validation. That
   * recorded state is what handlePreBind and handlePostBind later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs just before the holder is bound. It fails if any field feeding hashCode changed after
   * addTo, for example info being replaced on a model already in the list.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final ExaminationHistoryListItem.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExaminationHistoryListItem.Holder object, int position) {
    // The bound listener runs before the check below, so a listener that alters the model during
    // bind is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ExaminationHistoryListItem_ onBind(OnModelBoundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener) {
    // onMutation opens this and every other info, listener and callback setter; it lets the
    // library reject changes to a model already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ExaminationHistoryListItem.Holder object) {
    // The base unbind runs before the callback, so the listener sees the holder after the row's
    // own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ExaminationHistoryListItem_ onUnbind(OnModelUnboundListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ExaminationHistoryListItem.Holder object) {
    // The listener hears about the state change before the base class handles the same event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ExaminationHistoryListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ExaminationHistoryListItem.Holder object) {
    // Same order as above: listener first, then the base class, with the percentages and pixel
    // sizes passed through unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ExaminationHistoryListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the bean through the superclass setter rather than a field; equals, hashCode and
   * toString read it back through getInfo.
   */
  public ExaminationHistoryListItem_ info(ExaminationHistoryBean info) {
    onMutation();
    super.setInfo(info);
    return this;
  }

  public ExaminationHistoryBean info() {
    return super.getInfo();
  }

  /**
   * Wraps a model-aware callback in WrappedEpoxyModelClickListener, which acts as a
   * View.OnClickListener and hands this model, its holder, the clicked view and its adapter
   * position to the callback. A null argument clears the listener instead of wrapping it.
   */
  public ExaminationHistoryListItem_ clickListener(final OnModelClickListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.setClickListener(null);
    }
    else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  /**
   * Stores a plain View.OnClickListener as is. This overload and the one above write to the same
   * slot, so the last call wins.
   */
  public ExaminationHistoryListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * Each id overload forwards to the base class and only narrows the return type, so a chain such
   * as id(...).info(...) keeps access to this class's setters.
   */
  @Override
  public ExaminationHistoryListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * A layout set here takes the place of the one from getDefaultLayout.
   */
  @Override
  public ExaminationHistoryListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide forward to the base visibility flag and return this for chaining.
   */
  @Override
  public ExaminationHistoryListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExaminationHistoryListItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Called by the base class whenever it needs a holder for a newly created view.
   */
  @Override
  protected ExaminationHistoryListItem.Holder createNewHolder() {
    return new ExaminationHistoryListItem.Holder();
  }

  /**
   * Layout inflated when layout(int) was never called.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_examinationhistory_container;
  }

  /**
   * Returns the model to a blank state so a reused instance carries nothing over. All four
   * callbacks, the bean and the click listener are nulled before the base class resets its own
   * fields.
   */
  @Override
  public ExaminationHistoryListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setInfo(null);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  /**
   * Equal means: the base fields match, the same set of callbacks is present, the beans are equal
   * by Objects.equals, and both or neither have a click listener. Listener identity is ignored, so
   * passing a fresh lambda on each rebuild does not count as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExaminationHistoryListItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExaminationHistoryListItem_ that = (ExaminationHistoryListItem_) o;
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
    // Two null beans compare equal; otherwise ExaminationHistoryBean.equals decides.
    if (!Objects.equals(super.getInfo(), that.getInfo())) {
      return false;
    }
    if ((super.getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the base hash with six terms using the multiplier 31: each listener adds 1 if present or
   * 0 if absent, and the bean adds its own hashCode. Example: base hash 1, all callbacks null,
   * info null, click listener set gives 31, 961, 29791, 923521, 28629151, then 28629151*31+1 =
   * 887503682. Larger values wrap on int overflow, which does not harm hashing.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (super.getInfo() != null ? super.getInfo().hashCode() : 0);
    _result = 31 * _result + (super.getClickListener() != null ? 1 : 0);
    return _result;
  }

  /**
   * Prints the bean and the click listener, then appends the base class description.
   */
  @Override
  public String toString() {
    return "ExaminationHistoryListItem_{" +
           "info=" + super.getInfo() +
           ", clickListener=" + super.getClickListener() +
           "}" + super.toString();
  }
}
