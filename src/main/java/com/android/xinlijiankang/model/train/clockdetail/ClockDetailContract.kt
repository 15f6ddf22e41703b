/*
 * MVP contract pairing the clock detail screen with its presenter; neither side adds methods
 * beyond the base interfaces.
 */
package com.android.xinlijiankang.model.train.clockdetail

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface ClockDetailContract {
    interface Presenter : IPresenter {

    }

    interface View : IViewKt {

    }
}
