/*
 * Adds a DSL to EpoxyController that configures and adds a LoadingItem model.
 */
package com.android.xinlijiankang.common.view.list

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.loadingItem(modelInitializer: LoadingItemBuilder.() -> Unit) = LoadingItem_().apply(modelInitializer).addTo(this)
