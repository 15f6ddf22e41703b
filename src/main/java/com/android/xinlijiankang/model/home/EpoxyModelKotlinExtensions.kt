/*
 * Lets an EpoxyController build an ItemHomeHeader_ model through a builder lambda and add it to
 * itself.
 */
package com.android.xinlijiankang.model.home

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.itemHomeHeader(modelInitializer: ItemHomeHeaderBuilder.() -> Unit) = ItemHomeHeader_().apply { modelInitializer() }.addTo(this)
