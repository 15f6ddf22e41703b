/*
 * Describes an answer-title row in a paper list for the Epoxy RecyclerView library, holding a
 * PaperListBean and a click listener and inflating item_paper_list_answer_title. It writes the
 * inherited info and clickListener fields directly, so anything the superclass does with those
 * fields sees the values set here. A controller configures the model through chainable setters,
 * each starting with onMutation, and then adds it. Bind, unbind and visibility events pass through
 * optional callbacks. The hashCode recorded at addTo is checked again before and after binding, so
 * changes must finish before the model is added.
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
import com.android.xinlijiankang.data.reponse.PaperListBean;
import java.util.Objects;

/**
 * Generated file. Do not modify! @see PaperListAnswerTitleItemBuilder
 */
public class PaperListAnswerTitleItem_ extends PaperListAnswerTitleItem
    implements GeneratedModel<PaperListAnswerTitleItem.Holder>, PaperListAnswerTitleItemBuilder {
  /**
   * Post-bind callback; only its presence, not its identity, feeds equals and hashCode.
   */
  private OnModelBoundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Callback invoked after the base class unbind.
   */
  private OnModelUnboundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Callback for visibility-state changes, called ahead of the base class.
   */
  private OnModelVisibilityStateChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Callback for visible-size updates, called ahead of the base class.
   */
  private OnModelVisibilityChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model to the controller, then records its state so later binds can detect mutation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails the bind if the model's hashCode differs from the value recorded at addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final PaperListAnswerTitleItem.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaperListAnswerTitleItem.Holder object, int position) {
    // Listener before validation, so changes the listener makes to the model are detected in the
    // same bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PaperListAnswerTitleItem_ onBind(OnModelBoundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener) {
    // Rejects the change if the model is already owned by a controller, before the field is
    // written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PaperListAnswerTitleItem.Holder object) {
    // Base class unbind first; the callback then receives the holder after that cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public PaperListAnswerTitleItem_ onUnbind(OnModelUnboundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final PaperListAnswerTitleItem.Holder object) {
    // Outside code is told first, and then the base class handles the same state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PaperListAnswerTitleItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PaperListAnswerTitleItem.Holder object) {
    // Percentages and pixel sizes reach the listener unchanged before the base class sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PaperListAnswerTitleItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Adapts a model-aware callback to View.OnClickListener through WrappedEpoxyModelClickListener,
   * which passes this model, its holder, the view and the position on each click.
   */
  public PaperListAnswerTitleItem_ clickListener(final OnModelClickListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> clickListener) {
    onMutation();
    // Null clears the field rather than wrapping a null callback.
    if (clickListener == null) {
      this.clickListener = null;
    }
    else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Plain listener stored directly; it shares the field with the overload above, so the later call
   * replaces the earlier one.
   */
  public PaperListAnswerTitleItem_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns whatever was stored last, including a wrapper created by the model-aware overload.
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * Writes the inherited field directly; the bean's equals and hashCode then decide whether a
   * rebuilt row differs.
   */
  public PaperListAnswerTitleItem_ info(PaperListBean info) {
    onMutation();
    this.info = info;
    return this;
  }

  /**
   * Getter for the bean set above; null until set and again after reset.
   */
  public PaperListBean info() {
    return info;
  }

  /**
   * The id overloads only forward and narrow the return type for chaining.
   */
  @Override
  public PaperListAnswerTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * An explicit layout replaces item_paper_list_answer_title for this model.
   */
  @Override
  public PaperListAnswerTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide forward to the base class and return this.
   */
  @Override
  public PaperListAnswerTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaperListAnswerTitleItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Supplies a fresh holder whenever the base class needs one for a new view.
   */
  @Override
  protected PaperListAnswerTitleItem.Holder createNewHolder() {
    return new PaperListAnswerTitleItem.Holder();
  }

  /**
   * Default layout, used unless layout(int) was called.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_paper_list_answer_title;
  }

  /**
   * Clears every callback, the click listener and the bean, then lets the base class reset its own
   * state.
   */
  @Override
  public PaperListAnswerTitleItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clickListener = null;
    this.info = null;
    super.reset();
    return this;
  }

  /**
   * Compares the base fields, the presence of each callback and of the click listener, and the
   * beans by Objects.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaperListAnswerTitleItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaperListAnswerTitleItem_ that = (PaperListAnswerTitleItem_) o;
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
    // A click listener counts only as present or absent, so replacing it with another non-null one
    // leaves the models equal.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // Null-safe: two null beans are equal; otherwise PaperListBean.equals decides.
    if (!Objects.equals(info, that.info)) {
      return false;
    }
    return true;
  }

  /**
   * Click presence is mixed in before the bean here, the reverse of the order used in the
   * examination-history row. Example: base 7, no callbacks, click set, info null runs 217, 6727,
   * 208537, 6464647, 200404058, then 200404058*31 = 6212525798, which wraps to 1917558502.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    return _result;
  }

  /**
   * Shows the click listener and the bean, followed by the base class text.
   */
  @Override
  public String toString() {
    return "PaperListAnswerTitleItem_{" +
           "clickListener=" + clickListener +
           ", info=" + info +
           "}" + super.toString();
  }
}
