/*
 * Epoxy builder helpers: each creates a generated StudentListItem_ or TagItem_ model, applies the
 * caller's settings, then adds it to this controller.
 */
package com.android.xinlijiankang.model.home.student

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.studentListItem(modelInitializer: StudentListItemBuilder.() -> Unit) {
  StudentListItem_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.tagItem(modelInitializer: TagItemBuilder.() -> Unit) {
  TagItem_().apply(modelInitializer).addTo(this)
}
