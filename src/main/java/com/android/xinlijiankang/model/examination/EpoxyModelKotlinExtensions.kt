/*
 * Lets an EpoxyController build an ExaminationListItem_ model through a lambda and add it to
 * itself.
 */
package com.android.xinlijiankang.model.examination

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.examinationListItem(modelInitializer: ExaminationListItemBuilder .() -> Unit) {
  ExaminationListItem_()
      .apply { modelInitializer() }
      .addTo(this)
}
