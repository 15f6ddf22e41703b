/*
 * Implements the exam-row Epoxy model. Chained setters store the ExaminationBean, join status,
 * click listener and four optional lifecycle listeners, and each first calls onMutation so Epoxy
 * can reject a change made after the model was added to a controller. Epoxy calls handlePreBind
 * and handlePostBind around each bind, then unbind and the visibility hooks later; equals and
 * hashCode tell its diffing whether a row must be rebound.
 */
package com.android.xinlijiankang.model.examination;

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
import com.android.xinlijiankang.common.response.ExaminationBean;
import java.util.Objects;

/**
 * Generated file. Do not modify! @see ExaminationListItemBuilder
 */
public class ExaminationListItem_ extends ExaminationListItem
    implements GeneratedModel<ExaminationListItem.Holder>, ExaminationListItemBuilder {
  /**
   * Optional hooks set through onBind, onUnbind and the two visibility setters; null means none,
   * and equals looks only at whether each is set.
   */
  private OnModelBoundListener<ExaminationListItem_, ExaminationListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ExaminationListItem_, ExaminationListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ExaminationListItem_, ExaminationListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ExaminationListItem_, ExaminationListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo adds the model, addWithDebugValidation registers it for the state checks
    // made in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final ExaminationListItem.Holder object, final int position) {
    // Fails if a setter changed the model after it was added, because the diff already ran on the
    // earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ExaminationListItem.Holder object, int position) {
    // The bound listener runs after the row's views are bound; the check that follows catches a
    // listener that mutates the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ExaminationListItem_ onBind(OnModelBoundListener<ExaminationListItem_, ExaminationListItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ExaminationListItem.Holder object) {
    // Superclass cleanup runs before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ExaminationListItem_ onUnbind(OnModelUnboundListener<ExaminationListItem_, ExaminationListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ExaminationListItem.Holder object) {
    // The listener hears the new state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ExaminationListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExaminationListItem_, ExaminationListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ExaminationListItem.Holder object) {
    // Same order as the state hook: the listener first, then the superclass, with the visible
    // share and size in pixels of the row.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ExaminationListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExaminationListItem_, ExaminationListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * An info that is not equal to the old one changes equals and hashCode, so Epoxy rebinds the
   * row.
   */
  public ExaminationListItem_ info(ExaminationBean info) {
    onMutation();
    this.info = info;
    return this;
  }

  public ExaminationBean info() {
    return info;
  }

  /**
   * joinStatus is a boxed Integer, so null counts as a value distinct from every number in equals.
   */
  public ExaminationListItem_ joinStatus(Integer joinStatus) {
    onMutation();
    this.joinStatus = joinStatus;
    return this;
  }

  public Integer joinStatus() {
    return joinStatus;
  }

  public ExaminationListItem_ clickListener(final OnModelClickListener<ExaminationListItem_, ExaminationListItem.Holder> clickListener) {
    onMutation();
    // A model-aware listener is wrapped in a View.OnClickListener that looks up the model, holder
    // and position at click time; null clears the field.
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * A plain listener replaces any wrapped one, since both forms share this field.
   */
  public ExaminationListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * Each id overload delegates to Epoxy and returns this typed as ExaminationListItem_, so a chain
   * keeps access to the row's own setters.
   */
  @Override
  public ExaminationListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExaminationListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExaminationListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExaminationListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExaminationListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ExaminationListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExaminationListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExaminationListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ExaminationListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ExaminationListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExaminationListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ExaminationListItem.Holder createNewHolder() {
    // Epoxy creates one of these holders for each row view.
    return new ExaminationListItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.item_examination_list;
  }

  @Override
  public ExaminationListItem_ reset() {
    // Clears every field set here before the superclass clears its own, so a model that is reset
    // starts empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.info = null;
    this.joinStatus = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExaminationListItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExaminationListItem_ that = (ExaminationListItem_) o;
    // Listeners are compared only for presence, not identity, so a fresh lambda on each build does
    // not by itself make the model differ or trigger a rebind.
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
    // info is compared with its own equals, so ExaminationBean's equals decides whether a new bean
    // counts as a change.
    if (!Objects.equals(info, that.info)) {
      return false;
    }
    if (!Objects.equals(joinStatus, that.joinStatus)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals with the factor 31; each listener adds 1 when set and 0 when
    // not, so hashCode agrees with equals.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (joinStatus != null ? joinStatus.hashCode() : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the row's data fields and listener, then appends the superclass's text.
    return "ExaminationListItem_{" +
           "info=" + info +
           ", joinStatus=" + joinStatus +
           ", clickListener=" + clickListener +
           "}" + super.toString();
  }
}
