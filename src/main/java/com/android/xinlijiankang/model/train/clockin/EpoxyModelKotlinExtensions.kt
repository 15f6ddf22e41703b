/*
 * Adds a builder for generated ClockInItem_ models to an EpoxyController.
 */
package com.android.xinlijiankang.model.train.clockin

import com.airbnb.epoxy.EpoxyController

/** A DSL-style builder for [ClockInItem]. */
inline fun EpoxyController.clockInItem(modelInitializer: ClockInItemBuilder.() -> Unit) {
  ClockInItem_().apply(modelInitializer).addTo(this)
}
