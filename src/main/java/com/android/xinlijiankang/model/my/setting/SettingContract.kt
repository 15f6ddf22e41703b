/*
 * Declares the empty view and presenter roles for the settings screen.
 */
package com.android.xinlijiankang.model.my.setting

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface SettingContract{
    interface Presenter : IPresenter

    interface View : IViewKt

}
