/*
 * Builds an ExaminationHistoryListItem_, configures it with the lambda, and adds it to the
 * receiving EpoxyController.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.examinationHistoryListItem(modelInitializer: ExaminationHistoryListItemBuilder.() -> Unit)
        = ExaminationHistoryListItem_().apply { modelInitializer() }.addTo(this)
