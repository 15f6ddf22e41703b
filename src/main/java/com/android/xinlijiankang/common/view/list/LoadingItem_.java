/*
 * Builds the paging footer on top of LoadingItem. Each setter calls onMutation before writing its
 * field, so Epoxy can detect changes made after the model was added to a controller, and returns
 * this for chaining. Four extra listener fields add bind, unbind and visibility hooks that run
 * around LoadingItem's own callbacks. equals and hashCode decide whether Epoxy rebinds the row
 * when the controller rebuilds its models, and reset puts every field back to null.
 */
package com.android.xinlijiankang.common.view.list;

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

/**
 * Generated form of the paging footer model, shown with u_item_endless_loading.
 */
public class LoadingItem_ extends LoadingItem
        implements GeneratedModel<LoadingItem.Holder>, LoadingItemBuilder {
    /**
     * Listener fields separate from LoadingItem's own fields. equals and hashCode look only at
     * whether each one is null.
     */
    private OnModelBoundListener<LoadingItem_, LoadingItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<LoadingItem_, LoadingItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<LoadingItem_, LoadingItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<LoadingItem_, LoadingItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model to the controller. addWithDebugValidation then records its
        // hash code so the validate calls below can compare against it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LoadingItem.Holder object,
                              final int position) {
        // Throws if the hash code no longer matches the one recorded in addTo, which means a
        // setter ran between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final LoadingItem.Holder object, int position) {
        // The bound listener runs after LoadingItem's own bind. The hash is then checked again, so
        // a listener or bind that changes the model fails at once.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public LoadingItem_ onBind(
            OnModelBoundListener<LoadingItem_, LoadingItem.Holder> listener) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(LoadingItem.Holder object) {
        // The unbound listener runs after LoadingItem's own unbind, the same order as bind and its
        // listener.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public LoadingItem_ onUnbind(
            OnModelUnboundListener<LoadingItem_, LoadingItem.Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadingItem.Holder object) {
        // Here the listener runs before LoadingItem's handler, unlike bind and unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel
                    .onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public LoadingItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LoadingItem_, LoadingItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    LoadingItem.Holder object) {
        // As with the visibility state hook, the listener is told first and LoadingItem's handler
        // second.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel
                    .onVisibilityChanged(this, object, percentVisibleHeight,
                            percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public LoadingItem_ onVisibilityChanged(
            OnModelVisibilityChangedListener<LoadingItem_, LoadingItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public LoadingItem_ click(OnModelClickListener<LoadingItem_, LoadingItem.Holder> click) {
        onMutation();
        // A null listener clears click. Otherwise the wrapper turns each view click into a call
        // carrying this model, its holder, the view and the position.
        if (click == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    @Override
    public LoadingItem_ click(View.OnClickListener click) {
        onMutation();
        // Stored as given, replacing any wrapped listener set through the other overload, since
        // both write the same field.
        this.click = click;
        return this;
    }

    public View.OnClickListener click() {
        return click;
    }

    @Override
    public LoadingItem_ msg(LoadingItem.LoadingMessage msg) {
        onMutation();
        this.msg = msg;
        return this;
    }

    public LoadingItem.LoadingMessage msg() {
        return msg;
    }

    @Override
    public LoadingItem_ tail(CharSequence tail) {
        onMutation();
        this.tail = tail;
        return this;
    }

    public CharSequence tail() {
        return tail;
    }

    @Override
    public LoadingItem_ state(LoadMoreState state) {
        onMutation();
        this.state = state;
        return this;
    }

    public LoadMoreState state() {
        return state;
    }

    @Override
    public LoadingItem_ id(long id) {
        // Each id form passes straight to EpoxyModel and only narrows the return type so chaining
        // keeps the LoadingItem_ type.
        super.id(id);
        return this;
    }

    @Override
    public LoadingItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LoadingItem_ id(long id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @Override
    public LoadingItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LoadingItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LoadingItem_ id(CharSequence key, long idSuffix) {
        super.id(key, idSuffix);
        return this;
    }

    @Override
    public LoadingItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LoadingItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public LoadingItem_ show() {
        // show, show(boolean) and hide act as in EpoxyModel and only return LoadingItem_ for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public LoadingItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LoadingItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected LoadingItem.Holder createNewHolder() {
        // A new holder for each row Epoxy creates with this model.
        return new LoadingItem.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used unless layout(int) has set another resource.
        return R.layout.u_item_endless_loading;
    }

    @Override
    public LoadingItem_ reset() {
        // Clears this class's fields first, then super.reset restores the base model's own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.click = null;
        this.msg = null;
        this.tail = null;
        this.state = null;
        super.reset();
        return this;
    }

    /**
     * click, msg and tail are DoNotHash and count only by nullness; state compares by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoadingItem_)) return false;
        if (!super.equals(o)) return false;
        LoadingItem_ that = (LoadingItem_) o;
        // Because listeners, click, msg and tail compare only by nullness, replacing one non-null
        // value with another leaves the model equal, so Epoxy does not rebind for it. Only a
        // change of state, or a field going between null and set, makes the model unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if ((click == null) != (that.click == null)) return false;
        if ((msg == null) != (that.msg == null)) return false;
        if ((tail == null) != (that.tail == null)) return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field, and is the value addTo records. Example: with only state
        // set, the seven nullness steps add 0 each, giving 31^7 times the base hash, and the last
        // step gives 31^8 times the base hash plus state.hashCode(), with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        result = 31 * result + (msg != null ? 1 : 0);
        result = 31 * result + (tail != null ? 1 : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints click, msg, tail and state, then the base model's string. The four listener
        // fields are left out.
        return "LoadingItem_{" +
                "click=" + click +
                ", msg=" + msg +
                ", tail=" + tail +
                ", state=" + state +
                "}" + super.toString();
    }
}
