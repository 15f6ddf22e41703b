/*
 * Builder functions that create an Epoxy model, apply the caller's settings to it, and add it to
 * the receiving controller.
 */
package com.android.xinlijiankang.model.examination.paperlist

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.paperListAnswerTitleItem(modelInitializer: PaperListAnswerTitleItemBuilder.() -> Unit) {
    PaperListAnswerTitleItem_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.paperListAnswerItem(modelInitializer: PaperListAnswerItemBuilder.() -> Unit) {
    PaperListAnswerItem_().apply(modelInitializer).addTo(this)
}
