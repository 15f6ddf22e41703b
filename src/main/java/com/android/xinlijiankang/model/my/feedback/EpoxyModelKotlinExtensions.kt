/*
 * Lets an EpoxyController build a FeedbackListItem_, configure it with the given block, then add
 * it.
 */
package com.android.xinlijiankang.model.my.feedback

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.feedbackListItem(modelInitializer: FeedbackListItemBuilder.() -> Unit) {
    FeedbackListItem_().apply {
        modelInitializer()
        addTo(this@feedbackListItem)
    }
}
