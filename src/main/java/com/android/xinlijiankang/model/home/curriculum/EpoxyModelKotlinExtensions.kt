/*
 * Builds the generated row model, applies the caller's setters, and adds it to this controller.
 */
package com.android.xinlijiankang.model.home.curriculum

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.curriculumListItem(modelInitializer: CurriculumListItemBuilder.() -> Unit) {
    CurriculumListItem_().apply { modelInitializer() }.addTo(this)
}
