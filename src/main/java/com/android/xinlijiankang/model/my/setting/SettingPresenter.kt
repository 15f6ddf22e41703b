/*
 * Presenter for the settings screen, adding nothing to BaseKtPresenter.
 */
package com.android.xinlijiankang.model.my.setting

import com.android.xinlijiankang.common.base.BaseKtPresenter

class SettingPresenter : BaseKtPresenter<SettingContract.View>(), SettingContract.Presenter {
}
