/*
 * Builds a certificate list model inside a configuration block and adds it to this
 * EpoxyController.
 */
package com.android.xinlijiankang.model.my.certificate

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.myCertificateListItem(modelInitializer: MyCertificateListItemBuilder.() -> Unit) {
    MyCertificateListItem_().apply {
        modelInitializer()
    }.addTo(this)
}
