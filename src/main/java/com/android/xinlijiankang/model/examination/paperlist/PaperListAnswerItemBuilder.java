package com.android.xinlijiankang.model.examination.paperlist;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.Children;

/**
 * Builder interface for creating a new model instance.
 *
 * <p>It has the same API as the model class, but every method returns the builder so they can be
 * chained together.
 */
public interface PaperListAnswerItemBuilder {

  /** Sets the model's id. */
  PaperListAnswerItemBuilder id(CharSequence key);


  /** Sets the model's id from a key and a number. **/
  PaperListAnswerItemBuilder id(CharSequence key, long id);

  /** Sets the model's id from all of the given keys. */
  PaperListAnswerItemBuilder id(CharSequence key, CharSequence... otherKeys);

  /** Sets the model's id from two numbers. */
  PaperListAnswerItemBuilder id(long id1, long id2);

  /**
   * Sets the model's id from all of the given numbers, so several numbers together can give one
   * item its id.
   */
  PaperListAnswerItemBuilder id(Number... ids);

  /**
   * Sets the model's id from one number. Items in the same list need different ids so they can be
   * told apart.
   */
  PaperListAnswerItemBuilder id(long id);

  /**
   * Replaces the layout resource this item would otherwise use by default.
   */
  PaperListAnswerItemBuilder layout(int layoutRes);

  /**
   * A {@link View.OnClickListener} for the item.
   * <p>
   *     Setting this will clear out an {@link OnModelClickListener} if one is set.
   */
  PaperListAnswerItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * A click listener that also receives the model and its view holder.
   */
  PaperListAnswerItemBuilder clickListener(
      OnModelClickListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> clickListener);

  /**
   * Sets the Children data this answer item shows. Only whether it is null counts when two models
   * are compared.
   */
  PaperListAnswerItemBuilder info(Children data);

  /**
   * Sets the item's position. Unlike info, its value counts when two models are compared.
   */
  PaperListAnswerItemBuilder position(int position);

  /**
   * A listener to be notified when the view holder for this model is bound
   */
  PaperListAnswerItemBuilder onBind(
      OnModelBoundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener);

  /**
   * A listener to be notified when the view holder for this model is unbound
   */
  PaperListAnswerItemBuilder onUnbind(
      OnModelUnboundListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener);

  /**
   * A listener that will be notified when this model's visibility changes.
   */
  PaperListAnswerItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder> listener);

  /**
   * A listener that will be notified when this model's visibility state changes.
   */
  PaperListAnswerItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaperListAnswerItem_, PaperListAnswerItem.Holder>
          listener);

  /**
   * Sets a callback that overrides this item's span size in a grid.
   */
  PaperListAnswerItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
