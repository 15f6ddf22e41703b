/*
 * Holds the Epoxy model for one student curriculum row, extending StudentListItem with chained
 * setters, listener hooks, and the equality Epoxy uses to diff models. Setters that change state
 * call onMutation first, which Epoxy uses to catch changes made after the model was added to a
 * controller. handlePreBind and handlePostBind then check that the state has not changed before
 * and during binding. The bound, unbound and visibility listeners are held here and called around
 * the superclass's own callbacks, while clickListener and info are written into StudentListItem's
 * fields. The default layout is item_student_curriculum, and each holder is a new
 * StudentListItem.Holder.
 */
package com.android.xinlijiankang.model.home.student;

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
import com.android.xinlijiankang.data.reponse.CurriculumListBean;

/**
 * Generated file. Do not modify! @see StudentListItemBuilder
 */
public class StudentListItem_ extends StudentListItem
    implements GeneratedModel<StudentListItem.Holder>, StudentListItemBuilder {
  /**
   * Each listener field stays null unless its setter is called; a null field means that callback
   * is simply skipped.
   */
  private OnModelBoundListener<StudentListItem_, StudentListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StudentListItem_, StudentListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<StudentListItem_, StudentListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<StudentListItem_, StudentListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, so that the later validation calls have something to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final StudentListItem.Holder object,
      final int position) {
    // Fails if the model's state differs from what was recorded when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StudentListItem.Holder object, int position) {
    // Runs after the superclass has bound the holder, so the listener sees the finished view; the
    // check that follows also covers changes the listener itself makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StudentListItem_ onBind(
      OnModelBoundListener<StudentListItem_, StudentListItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StudentListItem.Holder object) {
    // The superclass unbinds first and the listener is told afterwards, the reverse of the
    // visibility callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public StudentListItem_ onUnbind(
      OnModelUnboundListener<StudentListItem_, StudentListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StudentListItem.Holder object) {
    // The listener is notified before the superclass's own handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StudentListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StudentListItem_, StudentListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StudentListItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public StudentListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StudentListItem_, StudentListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StudentListItem_ clickListener(
      OnModelClickListener<StudentListItem_, StudentListItem.Holder> listener) {
    onMutation();
    if (listener == null) {
      super.clickListener = null;
    } else {
      // The wrapper turns a model-aware listener into a plain View.OnClickListener, so the
      // superclass field keeps one type; passing null clears any earlier listener.
      super.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public StudentListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.clickListener;
  }

  @Override
  public StudentListItem_ info(CurriculumListBean info) {
    onMutation();
    super.info = info;
    return this;
  }

  public CurriculumListBean info() {
    return super.info;
  }

  @Override
  public StudentListItem_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this, so chained calls keep the
    // StudentListItem_ type and its extra setters.
    super.id(id);
    return this;
  }

  @Override
  public StudentListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StudentListItem_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public StudentListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StudentListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StudentListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StudentListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StudentListItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_student_curriculum;
  }

  @Override
  public StudentListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public StudentListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StudentListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected StudentListItem.Holder createNewHolder() {
    return new StudentListItem.Holder();
  }

  @Override
  public StudentListItem_ reset() {
    // Clears every listener and field held by this model before the superclass resets its own
    // state, so a reused model carries nothing over.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.clickListener = null;
    super.info = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StudentListItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StudentListItem_ that = (StudentListItem_) o;
    // Listeners and info are compared only by whether they are null, not by value: two models
    // whose info objects are both non-null but different still pass these checks and stay equal if
    // super.equals agrees.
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
    if ((super.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((super.info == null) != (that.info == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, so each tracked field adds only 1 or 0. For example, with superclass hash h
    // and only info set, the result is 31^6·h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    result = 31 * result + (super.info != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the click listener and info first, then appends the superclass's description.
    return "StudentListItem_{"
        + "clickListener=" + super.clickListener
        + ", info=" + super.info
        + "}"
        + super.toString();
  }
}
