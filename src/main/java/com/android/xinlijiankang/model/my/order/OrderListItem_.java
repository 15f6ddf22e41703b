/*
 * Epoxy model for one order list row that adds listener storage and a fluent setter API on top of
 * OrderListItem. Setters call onMutation before writing a field so Epoxy can catch changes made
 * after the model was added to a controller; addTo records the state that handlePreBind and
 * handlePostBind later check against. Binding and visibility callbacks run the base behaviour plus
 * any listener stored here, and reset clears every field this class sets. Equality and hashing
 * cover info and listener presence, which Epoxy's diffing compares to decide whether a row must
 * rebind.
 */
package com.android.xinlijiankang.model.my.order;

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
 * Implements both the builder interface, whose setters it narrows to return OrderListItem_, and
 * GeneratedModel, through which Epoxy calls the pre- and post-bind hooks.
 */
public class OrderListItem_ extends OrderListItem
        implements GeneratedModel<OrderListItem.Holder>, OrderListItemBuilder {
    /**
     * Optional hooks, each null until set through the matching fluent method; they take part in
     * equals and hashCode only by whether they are null.
     */
    private OnModelBoundListener<OrderListItem_, OrderListItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<OrderListItem_, OrderListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<OrderListItem_, OrderListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<OrderListItem_, OrderListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers this model for Epoxy's change validation, which the pre- and post-bind checks
        // rely on.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final OrderListItem.Holder dataBinding,
                              final int position) {
        // Fails with this message when the model's state differs from what was recorded at addTo,
        // because the adapter diff has already relied on that state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final OrderListItem.Holder object, int position) {
        // The bound listener fires after the view is bound, and the check below then catches any
        // field the listener changed.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(
                    this,
                    object,
                    position
            );
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public OrderListItem_ onBind(
            OnModelBoundListener<OrderListItem_, OrderListItem.Holder> listener) {
        // Must come before the write so Epoxy can reject changes to a model that is already added
        // to a controller.
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(OrderListItem.Holder dataBinding) {
        // The base unbind runs first, so the listener sees the holder after OrderListItem's own
        // unbind logic.
        super.unbind(dataBinding);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
        }
    }

    @Override
    public OrderListItem_ onUnbind(
            OnModelUnboundListener<OrderListItem_, OrderListItem.Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         OrderListItem.Holder dataBinding) {
        // Unlike unbind, this method runs the listener before the base handler.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel
                    .onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        // The base handler runs whether or not a listener is set.
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public OrderListItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<OrderListItem_, OrderListItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    OrderListItem.Holder dataBinding) {
        // Percentages and pixel sizes are forwarded unchanged, in the listener's argument order,
        // which puts the holder second.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel
                    .onVisibilityChanged(this, dataBinding, percentVisibleHeight,
                            percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, dataBinding);
    }

    @Override
    public OrderListItem_ onVisibilityChanged(
            OnModelVisibilityChangedListener<OrderListItem_, OrderListItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public OrderListItem_ clickListener(
            OnModelClickListener<OrderListItem_, OrderListItem.Holder> clickListener) {
        onMutation();
        // Null clears the listener. Otherwise the model-aware listener is wrapped into a plain
        // View.OnClickListener, so both overloads share the single clickListener field and the
        // last call wins.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public OrderListItem_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        // The plain listener is stored as-is, and passing null removes any listener, including one
        // set through the other overload.
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public OrderListItem_ info(CurriculumListBean info) {
        onMutation();
        // Replacing info changes equals and hashCode, so the diff rebinds the row.
        this.info = info;
        return this;
    }

    public CurriculumListBean info() {
        return info;
    }

    /**
     * The id and layout overloads only delegate to EpoxyModel and narrow the return type, so
     * chaining keeps this model's setters available.
     */
    @Override
    public OrderListItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderListItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OrderListItem_ id(long id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @Override
    public OrderListItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrderListItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OrderListItem_ id(CharSequence key, long idSuffix) {
        super.id(key, idSuffix);
        return this;
    }

    @Override
    public OrderListItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OrderListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * show and hide also delegate and return this model for chaining.
     */
    @Override
    public OrderListItem_ show() {
        super.show();
        return this;
    }

    @Override
    public OrderListItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OrderListItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected OrderListItem.Holder createNewHolder() {
        // Epoxy calls this to make a new Holder whenever it needs one for this model's layout.
        return new OrderListItem.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout(...) was never called; a value passed to layout overrides it.
        return R.layout.item_curriculum_list;
    }

    @Override
    public OrderListItem_ reset() {
        // Clears every listener and field this class manages before the base reset, leaving the
        // model reusable as if newly created.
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
     * Listeners are compared only on whether they are null; info by its contents, so a diff
     * rebinds a row whose info changed.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderListItem_)) return false;
        if (!super.equals(o)) return false;
        OrderListItem_ that = (OrderListItem_) o;
        // Two models with different listener instances still compare equal as long as both have
        // one, so swapping a listener alone does not trigger a rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: listeners hash their nullness and info its contents, so the hash stays
     * consistent with the comparisons above.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the click listener and info, then appends the base model's own description.
        return "OrderListItem_{" +
                "clickListener=" + clickListener +
                ", info=" + info +
                "}" + super.toString();
    }
}
