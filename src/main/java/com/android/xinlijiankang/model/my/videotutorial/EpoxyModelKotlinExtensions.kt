/*
 * Lets an Epoxy controller build and add a video tutorial list item in one block.
 */
package com.android.xinlijiankang.model.my.videotutorial

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.videoTurorialListItem(modelInitializer: VideoTurorialListItemBuilder.() -> Unit) {
    VideoTurorialListItem_().apply(modelInitializer).addTo(this)
}
