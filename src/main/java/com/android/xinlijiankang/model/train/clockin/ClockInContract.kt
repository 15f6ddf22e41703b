/*
 * MVP contract for the punch-in list. The presenter loads records by id and submits a punch with
 * an address and id. The view receives the record list, the id of an updated punch, and row taps
 * by position.
 */
package com.android.xinlijiankang.model.train.clockin

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.data.reponse.ClockInBean

interface ClockInContract {
    interface Presenter : IPresenter {
        fun getDetail(id: String)
        fun updatePunchCard(address: String, id: String)
    }

    interface View : IViewKt {
        fun showClockList(clockList: List<ClockInBean>)
        fun showUpdatePunch(id: String)
        fun clickPosition(position: Int)
    }
}
