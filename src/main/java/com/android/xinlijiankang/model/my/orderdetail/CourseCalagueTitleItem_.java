/*
 * Epoxy list model for a title row. It extends CourseCalagueTitleItem with chainable setters for
 * its title string and click listener, plus optional bind, unbind and visibility listeners that
 * Epoxy's lifecycle hooks forward to. Every setter calls onMutation() first. The hashCode recorded
 * in addTo is compared again before and after binding, so equals and hashCode define which edits
 * count as changes. Rows inflate item_coursecalalogue_title unless layout(int) picks another
 * resource.
 */
package com.android.xinlijiankang.model.my.orderdetail;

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
import java.util.Objects;

/**
 * Generated file. Do not modify! @see CourseCalagueTitleItemBuilder
 */
public class CourseCalagueTitleItem_ extends CourseCalagueTitleItem
    implements GeneratedModel<CourseCalagueTitleItem.Holder>, CourseCalagueTitleItemBuilder {
  /**
   * These hooks are optional. Each is null until its setter is called, and until then the matching
   * callback below does nothing.
   */
  private OnModelBoundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then the hashCode at that moment is stored for the bind-time
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final CourseCalagueTitleItem.Holder object, final int position) {
    // Compares hashCode with the stored value; a title changed after the model was added makes
    // this fail with the message given.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CourseCalagueTitleItem.Holder object, int position) {
    // Calling the listener before re-checking means that a listener which sets a new title during
    // bind is reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CourseCalagueTitleItem_ onBind(OnModelBoundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CourseCalagueTitleItem.Holder object) {
    // Base unbind happens before the listener is told, which is the reverse of the bind order.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public CourseCalagueTitleItem_ onUnbind(OnModelUnboundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final CourseCalagueTitleItem.Holder object) {
    // The listener is notified before the base class reacts; onVisibilityChanged follows the same
    // order with sizes and percentages.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CourseCalagueTitleItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CourseCalagueTitleItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public CourseCalagueTitleItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Sets the row's text. The title is compared and hashed by value, so changing it, for example
   * from "Intro" to "Lesson 1", makes the model unequal to its previous build.
   */
  public CourseCalagueTitleItem_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  public CourseCalagueTitleItem_ clickListener(final OnModelClickListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> clickListener) {
    onMutation();
    // A null argument clears the field. A non-null listener is wrapped so that a click reaches it
    // with this model, its holder, the clicked view and its position.
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Overwrites the same field as the wrapping overload, so only the most recent listener of either
   * kind is kept.
   */
  public CourseCalagueTitleItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides delegate unchanged and only narrow
   * the return type for chaining.
   */
  @Override
  public CourseCalagueTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CourseCalagueTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CourseCalagueTitleItem.Holder createNewHolder() {
    return new CourseCalagueTitleItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coursecalalogue_title;
  }

  /**
   * Nulls every field this class owns, then super.reset() clears the base model, leaving a blank
   * model ready for reuse.
   */
  @Override
  public CourseCalagueTitleItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Rejects null and other model classes, then requires base equality before looking at this
    // class's fields.
    if (!(o instanceof CourseCalagueTitleItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CourseCalagueTitleItem_ that = (CourseCalagueTitleItem_) o;
    // Listeners and clickListener count only by presence; title alone is compared by content.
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
    if (!Objects.equals(title, that.title)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals. For example, with h = super.hashCode(), no listeners, a
    // null title and clickListener set, the result is h*31^6 + 1. With a title instead, its String
    // hash replaces the 0 at the fifth step.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Shows title and clickListener, then appends the base model's string.
    return "CourseCalagueTitleItem_{" +
           "title=" + title +
           ", clickListener=" + clickListener +
           "}" + super.toString();
  }
}
