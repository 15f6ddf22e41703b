/*
 * Chainable setter contract for the CourseCalagueTitleItem_ model, each method returning the
 * builder so calls can be strung together. It covers identity through several id overloads, layout
 * and span size, bind, unbind and visibility callbacks typed to CourseCalagueTitleItem_ and its
 * Holder, a click listener in two forms, and the title text.
 */
package com.android.xinlijiankang.model.my.orderdetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CourseCalagueTitleItemBuilder {
  CourseCalagueTitleItemBuilder id(long id);

  CourseCalagueTitleItemBuilder id(long id1, long id2);

  CourseCalagueTitleItemBuilder id(CharSequence key);

  CourseCalagueTitleItemBuilder id(CharSequence key1, CharSequence... key2);

  CourseCalagueTitleItemBuilder id(CharSequence key, long id);

  /**
   * Varargs form that combines any number of numbers into a single id.
   */
  CourseCalagueTitleItemBuilder id(Number... ids);

  CourseCalagueTitleItemBuilder layout(int layoutRes);

  CourseCalagueTitleItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  CourseCalagueTitleItemBuilder onBind(
      OnModelBoundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener);

  CourseCalagueTitleItemBuilder onUnbind(
      OnModelUnboundListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener);

  CourseCalagueTitleItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener);

  CourseCalagueTitleItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener);

  /**
   * Model-aware form whose callback is typed to this model and its Holder.
   */
  CourseCalagueTitleItemBuilder clickListener(
      OnModelClickListener<CourseCalagueTitleItem_, CourseCalagueTitleItem.Holder> listener);

  /**
   * Plain view listener, an alternative to the model-aware form above.
   */
  CourseCalagueTitleItemBuilder clickListener(View.OnClickListener listener);

  CourseCalagueTitleItemBuilder title(String title);
}
