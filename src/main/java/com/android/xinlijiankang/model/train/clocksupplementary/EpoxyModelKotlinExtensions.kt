/*
 * Adds a DSL function that builds a ClockHistoryListItem_ model, applies the caller's initializer,
 * then adds the model to this controller.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.clockHistoryListItem(
        modelInitializer: ClockHistoryListItemBuilder.() -> Unit
) {
    ClockHistoryListItem_().apply {
        modelInitializer()
    }.addTo(this)
}
