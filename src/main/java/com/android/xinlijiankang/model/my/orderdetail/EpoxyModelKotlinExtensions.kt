/*
 * Builder functions for two Epoxy models: each one creates the model, runs the caller's setup
 * block on it, then adds it to the controller.
 */
package com.android.xinlijiankang.model.my.orderdetail

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.courseCalagueTitleItem(modelInitializer: CourseCalagueTitleItemBuilder.() -> Unit) {
  CourseCalagueTitleItem_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.courseCalagueListItem(modelInitializer: CourseCalagueListItemBuilder.() -> Unit) {
  CourseCalagueListItem_().apply { modelInitializer() }.addTo(this)
}
