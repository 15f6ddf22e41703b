/*
 * Epoxy model for one video tutorial row: it keeps a title and a click listener in fields of
 * VideoTurorialListItem, creates that class's Holder, and inflates layout_item_video_turorial
 * unless layout(int) picks another layout. Each setter calls onMutation before writing and then
 * returns this, so a row is configured in one chain before it is added. addTo registers the model
 * for debug validation, and the pre-bind and post-bind hooks then check that its hashCode has not
 * moved. That check is why equals and hashCode cover every field a setter can change. Four
 * optional listener fields are invoked around bind, unbind and visibility callbacks.
 */
package com.android.xinlijiankang.model.my.videotutorial;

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
 * Generated file. Do not modify! @see VideoTurorialListItemBuilder
 */
public class VideoTurorialListItem_ extends VideoTurorialListItem
    implements GeneratedModel<VideoTurorialListItem.Holder>, VideoTurorialListItemBuilder {
  /**
   * These four callbacks are set by onBind, onUnbind and the two visibility setters. While a field
   * is null its callback is simply skipped, and reset clears all four.
   */
  private OnModelBoundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * super.addTo must run first so the model is actually added. addWithDebugValidation then ties
   * the model to this controller, so later binds can detect setter calls made after adding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the view is bound. It fails when a setter changed the model after addTo, because
   * the controller's diff was built from the earlier state.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final VideoTurorialListItem.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the second check, so a listener that changes this model during
   * binding is caught by it.
   */
  @Override
  public void handlePostBind(final VideoTurorialListItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public VideoTurorialListItem_ onBind(OnModelBoundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base class unbinds first; the unbind listener, if set, runs afterwards with the same
   * holder.
   */
  @Override
  public void unbind(VideoTurorialListItem.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public VideoTurorialListItem_ onUnbind(OnModelUnboundListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears the new state before the base class handles it. With no listener, only the
   * base class runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final VideoTurorialListItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public VideoTurorialListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final VideoTurorialListItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public VideoTurorialListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * A null listener clears the click handler. Otherwise the wrapper adapts the model-aware
   * listener into a View.OnClickListener stored in the same field the next overload writes.
   */
  public VideoTurorialListItem_ clickListener(final OnModelClickListener<VideoTurorialListItem_, VideoTurorialListItem.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public VideoTurorialListItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored handler. After the model-aware overload, this is the wrapper rather than
   * the listener that was passed in.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  public VideoTurorialListItem_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  /**
   * Each id overload forwards to EpoxyModel and returns this typed as VideoTurorialListItem_, so
   * chains keep access to the row's own setters.
   */
  @Override
  public VideoTurorialListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VideoTurorialListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoTurorialListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VideoTurorialListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VideoTurorialListItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VideoTurorialListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VideoTurorialListItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VideoTurorialListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VideoTurorialListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoTurorialListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VideoTurorialListItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Supplies a fresh holder whenever Epoxy needs a new view for this model.
   */
  @Override
  protected VideoTurorialListItem.Holder createNewHolder() {
    return new VideoTurorialListItem.Holder();
  }

  /**
   * Used whenever layout(int) has not set a non-zero resource.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_item_video_turorial;
  }

  /**
   * Clears the listeners, the click handler and the title first, then lets super.reset clear the
   * base fields.
   */
  @Override
  public VideoTurorialListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clickListener = null;
    this.title = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only as set or unset, so rebuilding a row with a new lambda in the same slot
   * keeps the models equal and the diff does not rebind it. The title is compared by value, and
   * null equals null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VideoTurorialListItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VideoTurorialListItem_ that = (VideoTurorialListItem_) o;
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
    if (!Objects.equals(title, that.title)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each set listener adds 1 and the title adds its hash, with a multiply by 31 at
   * every step in wrapping int arithmetic. For example, with only the click listener set, the
   * result is super.hashCode() times 31^6 plus 31, because the title step multiplies once more
   * after the click step.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }

  /**
   * Prints only the click handler and the title before the base description; the four callback
   * fields are left out.
   */
  @Override
  public String toString() {
    return "VideoTurorialListItem_{" +
           "clickListener=" + clickListener +
           ", title=" + title +
           "}" + super.toString();
  }
}
