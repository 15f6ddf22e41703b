/*
 * Builds the Epoxy list model for one answer row of a paper list: it extends PaperListAnswerItem
 * with chainable setters for the row's data, position, click listener and lifecycle listeners, and
 * routes Epoxy's bind, unbind and visibility callbacks to those listeners. Each setter calls
 * onMutation before writing its field, so the library can notice a model edited after it was added
 * to a controller, and handlePreBind and handlePostBind check for such changes. equals and
 * hashCode decide when Epoxy's diffing sees two rows as equal, and reset returns every field set
 * here to null or zero.
 */
package com.android.xinlijiankang.model.examination.paperlist;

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
import com.android.xinlijiankang.data.reponse.Children;

public class PaperListAnswerItem_ extends PaperListAnswerItem
    implements GeneratedModel<PaperListAnswerItem.Holder>, PaperListAnswerItemBuilder {
  /**
   * Set through onBind; handlePostBind invokes it after each bind, and null means no callback.
   */
  private OnModelBoundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set through onUnbind and invoked from unbind once the superclass has released the holder.
   */
  private OnModelUnboundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Set through onVisibilityStateChanged(listener); it receives the state before the superclass
   * handles it.
   */
  private OnModelVisibilityStateChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * super.addTo registers the model with the controller first, so the debug validation then
   * records the state that later bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, PaperListAnswerItem.Holder object,
      final int position) {
    // Fails with this message if any setter ran between addTo and binding; position only goes into
    // the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PaperListAnswerItem.Holder object, int position) {
    // The listener runs before the second check, so a bound listener that changes the model is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PaperListAnswerItem_ onBind(
      OnModelBoundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener)
  {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PaperListAnswerItem.Holder holder) {
    // The superclass unbinds first, so the listener sees a holder that is already released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public PaperListAnswerItem_ onUnbind(
      OnModelUnboundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener)
  {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PaperListAnswerItem.Holder holder) {
    // Unlike unbind, the listener is told before the superclass reacts to the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PaperListAnswerItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener)
  {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaperListAnswerItem.Holder holder) {
    // Same order as the state callback: listener first, then the superclass with the same four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public PaperListAnswerItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener)
  {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaperListAnswerItem_ clickListener(
      OnModelClickListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> clickListener) {
    onMutation();
    // Both click overloads write the same clickListener field, so setting either one replaces the
    // other; null clears it, and otherwise the model-aware listener is wrapped so it can serve as
    // a plain View.OnClickListener.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public PaperListAnswerItem_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // Stores the plain listener as given, replacing any wrapped model-aware listener.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public PaperListAnswerItem_ info(Children info) {
    // Holds the Children data the row displays; null is accepted and is what reset restores.
    onMutation();
    this.info = info;
    return this;
  }

  public Children info() {
    return info;
  }

  @Override
  public PaperListAnswerItem_ position(int position) {
    // Stores the row index given by the caller; nothing here checks its range.
    onMutation();
    this.position = position;
    return this;
  }

  public int position() {
    return position;
  }

  /**
   * Each id overload only delegates to EpoxyModel and narrows the return type so calls can be
   * chained.
   */
  @Override
  public PaperListAnswerItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaperListAnswerItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaperListAnswerItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaperListAnswerItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaperListAnswerItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaperListAnswerItem_ id(CharSequence key, CharSequence... otherKeys)
  {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Overrides the layout from getDefaultLayout for this model only.
   */
  @Override
  public PaperListAnswerItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PaperListAnswerItem_ spanSizeOverride(
                   com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PaperListAnswerItem_ show() {
    super.show();
    return this;
  }

  @Override
  public PaperListAnswerItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaperListAnswerItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_answer;
  }

  @Override
  protected PaperListAnswerItem.Holder createNewHolder() {
    // A fresh holder is created for each view, so holders share no state.
    return new PaperListAnswerItem.Holder();
  }

  @Override
  public PaperListAnswerItem_ reset() {
    // Listeners and fields are cleared before super.reset, so the model goes back to its unset
    // state with id and layout handled by the superclass.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    info = null;
    position = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaperListAnswerItem_)) return false;
    // The superclass comparison covers Epoxy's own fields such as id and layout before the fields
    // added here are checked.
    if (!super.equals(o)) return false;

    PaperListAnswerItem_ that = (PaperListAnswerItem_) o;

    // Listeners, clickListener and info are compared only by whether they are null, so two rows
    // holding different non-null Children objects are equal when their positions match, and a
    // change inside info alone is not seen as a change.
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
    if ((info == null) != (that.info == null)) {
      return false;
    }
    // position is the only field compared by value.
    if (position != that.position) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes each field the way equals compares it; for example, with superclass hash h, no
    // listeners, clickListener and info set and position 2, the result is h*31^7 + 961 + 31 + 2 =
    // h*31^7 + 994, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (info != null ? 1 : 0);
    result = 31 * result + position;
    return result;
  }

  @Override
  public String toString() {
    // Prints clickListener, info and position before the superclass text; the four lifecycle
    // listeners are left out.
    return "PaperListAnswerItem_{" +
        "clickListener=" + clickListener +
        ", info=" + info +
        ", position=" + position +
        "}" + super.toString();
  }
}
