/*
 * Lets an EpoxyController declare a TrainListItem_ model, configure it in a lambda and add it to
 * itself.
 */
@file:JvmName("EpoxyModelKotlinExtensionsKt")

package com.android.xinlijiankang.model.train

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.trainListItem(modelInitializer: TrainListItemBuilder.() -> Unit) {
    TrainListItem_().apply { modelInitializer() }.addTo(this)
}
