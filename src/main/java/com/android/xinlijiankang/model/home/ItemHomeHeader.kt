/*
 * Declares the Epoxy model for the home header row, laid out from item_home_header. Its holder
 * binds the item view through the base holder and then registers that view's clicks with
 * bindClicks.
 */
package com.android.xinlijiankang.model.home

import android.view.View

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_home_header)
abstract class ItemHomeHeader : EpoxyModelWithHolder<ItemHomeHeader.Holder>() {

    class Holder : BaseEpoxyHolder() {
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            bindClicks(itemView)
        }
    }
}
