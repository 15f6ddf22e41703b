/*
 * Epoxy list model that adds chainable setters for a click listener, title, time and status, plus
 * optional bind, unbind and visibility callbacks, on top of CourseCalagueListItem. Every setter
 * calls onMutation before writing a field, and addTo records the model so handlePreBind and
 * handlePostBind can fail if its state changed after it was added or during binding. equals and
 * hashCode compare title, time and status by value but compare listeners only by whether they are
 * set, which is what Epoxy's diffing uses to decide whether a row must be rebound.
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

public class CourseCalagueListItem_ extends CourseCalagueListItem
    implements GeneratedModel<CourseCalagueListItem.Holder>, CourseCalagueListItemBuilder {
  private OnModelBoundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> onModelBoundListener;
  private OnModelUnboundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so the model can later be checked against its state at the moment
    // it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, CourseCalagueListItem.Holder object,
      final int position) {
    // Fails with this message if a setter changed the model between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CourseCalagueListItem.Holder object, int position) {
    // The bound callback runs before the second check, so a callback that mutates the model is
    // reported as a change during bind.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CourseCalagueListItem_ onBind(
      OnModelBoundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
    // onMutation comes before the write in every setter so that a change made after the model was
    // added to a controller is caught rather than silently shown.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CourseCalagueListItem.Holder object) {
    // The base unbind runs first, so the callback sees the holder after the base class has
    // finished with it.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public CourseCalagueListItem_ onUnbind(
      OnModelUnboundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CourseCalagueListItem.Holder object) {
    // The user callback runs before the base handling, matching the order in onVisibilityChanged
    // below.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CourseCalagueListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CourseCalagueListItem.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CourseCalagueListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public CourseCalagueListItem_ listener(
      OnModelClickListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
    // A null listener is stored as null rather than wrapped, so equals and hashCode still see the
    // listener as absent.
    onMutation();
    if (listener == null) {
      this.listener = null;
    } else {
      // The wrapper turns the model-aware listener into a plain View.OnClickListener, the only
      // type the listener field holds.
      this.listener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CourseCalagueListItem_ listener(View.OnClickListener listener) {
    // A plain view listener is stored as given, with no wrapping.
    onMutation();
    this.listener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener;
  }

  @Override
  public CourseCalagueListItem_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public CourseCalagueListItem_ time(Integer time) {
    onMutation();
    this.time = time;
    return this;
  }

  public Integer time() {
    return time;
  }

  @Override
  public CourseCalagueListItem_ status(String status) {
    onMutation();
    this.status = status;
    return this;
  }

  public String status() {
    return status;
  }

  @Override
  public CourseCalagueListItem_ id(long id) {
    // Each id overload delegates to the base class and returns this, so chained calls keep the
    // CourseCalagueListItem_ type.
    super.id(id);
    return this;
  }

  @Override
  public CourseCalagueListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CourseCalagueListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CourseCalagueListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CourseCalagueListItem_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CourseCalagueListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CourseCalagueListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CourseCalagueListItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CourseCalagueListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public CourseCalagueListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CourseCalagueListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CourseCalagueListItem.Holder createNewHolder() {
    return new CourseCalagueListItem.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) sets a different resource.
    return R.layout.item_coursecalalogue_list;
  }

  @Override
  public CourseCalagueListItem_ reset() {
    // Clears every callback and data field before the base reset, leaving the model as if newly
    // created.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    listener = null;
    title = null;
    time = null;
    status = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CourseCalagueListItem_)) return false;
    if (!super.equals(o)) return false;
    CourseCalagueListItem_ that = (CourseCalagueListItem_) o;
    // Listeners are compared only by presence: a model with listener A equals one with listener B,
    // so swapping one non-null listener for another does not cause a rebind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if ((listener == null) != (that.listener == null)) return false;
    // Data fields are null-safe value comparisons; two null titles are equal, while null and an
    // empty string are not.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (time != null ? !time.equals(that.time) : that.time != null) return false;
    if (status != null ? !status.equals(that.status) : that.status != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, keeping hashCode consistent with the presence-only check in
    // equals.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the click listener and the data fields are printed; the bind and visibility callbacks
    // are left out.
    return "CourseCalagueListItem_{"
        + "listener=" + listener
        + ", title=" + title
        + ", time=" + time
        + ", status=" + status
        + "}"
        + super.toString();
  }
}
