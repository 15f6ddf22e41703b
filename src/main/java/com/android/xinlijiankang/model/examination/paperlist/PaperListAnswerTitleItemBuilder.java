package com.android.xinlijiankang.model.examination.paperlist;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.android.xinlijiankang.data.reponse.PaperListBean;

/**
 * Builder interface for creating a new model instance.
 *
 * <p>It has the same API as the model class, but every method returns the builder so they can be
 * chained together.
 */
public interface PaperListAnswerTitleItemBuilder {

  /** Sets the model's id. */
  PaperListAnswerTitleItemBuilder id(CharSequence key);


  /** Sets the model's id from a key and a number. **/
  PaperListAnswerTitleItemBuilder id(CharSequence key, long id);

  /** Sets the model's id from all of the given keys. */
  PaperListAnswerTitleItemBuilder id(CharSequence key, CharSequence... otherKeys);

  /** Sets the model's id from two numbers. */
  PaperListAnswerTitleItemBuilder id(long id1, long id2);

  /**
   * Sets the model's id from all of the given numbers, so several numbers together can give one
   * title item its id.
   */
  PaperListAnswerTitleItemBuilder id(Number... ids);

  /**
   * Sets the model's id from one number. Items in the same list need different ids so they can be
   * told apart.
   */
  PaperListAnswerTitleItemBuilder id(long id);

  /**
   * Replaces the layout resource this title item would otherwise use by default. The value is a
   * layout resource id.
   */
  PaperListAnswerTitleItemBuilder layout(int layoutRes);

  /**
   * A {@link View.OnClickListener} for the item.
   * <p>
   *     Setting this will clear out an {@link OnModelClickListener} if one is set.
   */
  PaperListAnswerTitleItemBuilder clickListener(View.OnClickListener clickListener);

  /**
   * A click listener that also receives the model and its view holder.
   */
  PaperListAnswerTitleItemBuilder clickListener(
      OnModelClickListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> clickListener);

  /**
   * Sets the PaperListBean that this title item shows. Like every setter here, it returns the
   * builder so calls can be chained.
   */
  PaperListAnswerTitleItemBuilder info(PaperListBean data);

  /**
   * A listener to be notified when the view holder for this model is bound
   */
  PaperListAnswerTitleItemBuilder onBind(
      OnModelBoundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener);

  /**
   * A listener to be notified when the view holder for this model is unbound
   */
  PaperListAnswerTitleItemBuilder onUnbind(
      OnModelUnboundListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener);

  /**
   * A listener that will be notified when this model's visibility changes.
   */
  PaperListAnswerTitleItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder> listener);

  /**
   * A listener that will be notified when this model's visibility state changes.
   */
  PaperListAnswerTitleItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaperListAnswerTitleItem_, PaperListAnswerTitleItem.Holder>
          listener);

  /**
   * Sets a callback that overrides this item's span size in a grid.
   */
  PaperListAnswerTitleItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
