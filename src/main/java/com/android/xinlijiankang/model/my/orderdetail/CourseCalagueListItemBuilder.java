/*
 * Declares the chained setter contract for a video row in the course catalogue. Status, title and
 * duration carry the row's data, and the other methods set its click listener, Epoxy id, layout,
 * lifecycle listeners and span size. Each returns the builder so a row can be configured in one
 * chained expression.
 */
package com.android.xinlijiankang.model.my.orderdetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CourseCalagueListItemBuilder {
 CourseCalagueListItemBuilder status(String status);
 CourseCalagueListItemBuilder title(String name);
 /**
  * Takes the duration as a boxed Integer, so null can be passed. The controller supplies the video
  * file's duration here.
  */
 CourseCalagueListItemBuilder time(Integer time);
 CourseCalagueListItemBuilder listener(View.OnClickListener listener);
 /**
  * Model-aware click overload that takes a listener which also receives the model, holder and
  * position.
  */
 CourseCalagueListItemBuilder listener(OnModelClickListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener);
 CourseCalagueListItemBuilder id(long id);
 CourseCalagueListItemBuilder id(long id, long idSuffix);
 CourseCalagueListItemBuilder id(CharSequence key);
 CourseCalagueListItemBuilder id(CharSequence key, long idSuffix);
 CourseCalagueListItemBuilder id(CharSequence key, CharSequence... otherKeys);
 CourseCalagueListItemBuilder id(Number... ids);
 CourseCalagueListItemBuilder layout(int layoutRes);
 CourseCalagueListItemBuilder onBind(OnModelBoundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener);
 CourseCalagueListItemBuilder onUnbind(OnModelUnboundListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener);
 CourseCalagueListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener);
 CourseCalagueListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener);
 CourseCalagueListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
