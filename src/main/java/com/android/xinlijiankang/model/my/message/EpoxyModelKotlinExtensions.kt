/*
 * Lets an Epoxy controller build one message row inline and add it to itself.
 */
package com.android.xinlijiankang.model.my.message

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.myMessageListItem(modelInitializer: MyMessageListItemBuilder.() -> Unit) {
    MyMessageListItem_().apply { modelInitializer() }.addTo(this)
}
