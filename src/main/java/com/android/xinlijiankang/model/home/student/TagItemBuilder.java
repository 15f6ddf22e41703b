package com.android.xinlijiankang.model.home.student;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.TagBean;

import java.util.List;

/**
 * A builder interface for creating {@link TagItem}.
 */
public interface TagItemBuilder {
  /**
   * Add a model to the builder to be registered with the controller when built.
   */
  TagItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Add a model to the builder to be registered with the controller when built.
   */
  TagItemBuilder clickListener(OnModelClickListener<TagItem_, TagItem.Holder> clickListener);

  /**
   * Add a model to the builder to be registered with the controller when built.
   */
  TagItemBuilder info(List<TagBean> info);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param layoutRes layout resource used for the model's view.
   */
  TagItemBuilder layout(int layoutRes);

  /**
   * Set an OnUnbindListener
   * that will be called in {@link EpoxyModel#unbind(Object)}.
   * Unlike {@link EpoxyModel#onViewAttachedToWindow(EpoxyViewHolder)} and
   * other lifecycle callbacks, this will not pass through
   * to the lifecycle callbacks defined in subclasses.
   */
  TagItemBuilder onUnbind(OnModelUnboundListener<TagItem_, TagItem.Holder> listener);

  /**
   * Set an OnModelVisibilityChangedListener
   * that will be called in {@link EpoxyModel#onVisibilityChanged(float, float, int, int, Object)}.
   * Unlike {@link EpoxyModel#onVisibilityChanged(float, float, int, int, Object)}
   * and other lifecycle callbacks, this will not pass through
   * to the lifecycle callbacks defined in subclasses.
   */
  TagItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TagItem_, TagItem.Holder> listener);

  /**
   * Set an OnModelVisibilityStateChangedListener
   * that will be called in {@link EpoxyModel#onVisibilityStateChanged(int, Object)}.
   * Unlike {@link EpoxyModel#onVisibilityStateChanged(int, Object)} and other
   * lifecycle callbacks, this will not pass through to the lifecycle callbacks
   * defined in subclasses.
   */
  TagItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagItem_, TagItem.Holder> listener);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param callback Sets the block to call for {@link EpoxyModel#getSpanSize(int, int, int)}
   */
  TagItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Set an OnModelBoundListener
   * that will be called in {@link EpoxyModel#bind(Object)}
   * after all view lifecycle methods are called,
   */
  TagItemBuilder onBind(OnModelBoundListener<TagItem_, TagItem.Holder> listener);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param id The stable ID for the builder.
   */
  TagItemBuilder id(long id);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param id1 first part of the stable ID for the builder.
   * @param id2 second part of the stable ID for the builder.
   */
  TagItemBuilder id(long id1, long id2);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param key The stable ID for the builder. This quickly replace calling #id(CharSequence) with a
   * unique long value.
   */
  TagItemBuilder id(CharSequence key);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param key1 first key of the stable ID for the builder.
   * @param key2 further keys of the stable ID for the builder.
   */
  TagItemBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param key The stable ID for the builder. This quickly replace calling #id(long) with a unique
   * long value.
   * @param id The stable ID for the builder. This quickly replace calling #id(long) with a unique
   * long value.
   */
  TagItemBuilder id(CharSequence key, long id);

  /**
   * Add a model to the builder to be registered with the controller when built.
   *
   * @param ids The stable ID for the builder.
   */
  TagItemBuilder id(Number... ids);
}
