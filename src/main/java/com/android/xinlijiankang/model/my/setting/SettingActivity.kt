/*
 * Runs the settings screen, opened by its ARouter path, with a back button and a log-out row. Both
 * views report clicks to onClick. Back closes the screen. Log-out opens a confirmation dialog, and
 * its left button clears the stored login, posts user-info and log-out events, opens the login
 * verification screen and finishes this one.
 */
package com.android.xinlijiankang.model.my.setting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.dialog.LogOutDialog
import com.android.xinlijiankang.common.event.EventManager
import com.android.xinlijiankang.common.event.eventdata.LoginOutEvent
import com.android.xinlijiankang.common.event.eventdata.UserInfoEvent
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import kotlinx.android.synthetic.main.activity_setting.*

@Route(path = SettingActivity.ROUTE_PATH)
class SettingActivity : BaseKtMvpActivity<SettingContract.View, SettingPresenter>(), SettingContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/my/setting/SettingActivity"
    }


    override fun getContentViewLayout(): Int = R.layout.activity_setting
    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    // Both views share this activity as their listener, so every tap reaches onClick, which tells
    // them apart by view id.
    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "设置"

        ivBack.setOnClickListener(this)
        llSettingLogOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            //退出登录
            R.id.llSettingLogOut -> {
                LogOutDialog.create(this, Bundle())
                        .setContent("确定退出登录么？")
                        .setOnNormalDialogClickListener(object : LogOutDialog.NormalDialogClickListener {
                            // Only the left button logs out; this button leaves the login in
                            // place.
                            override fun onRightClick() {

                            }

                            override fun onLeftClick() {
                                // The stored login is cleared first, so the events posted next and
                                // the login screen opened after them come after the cleared state.
                                SharedUtils.logOut()
                                EventManager.getInstance().post(UserInfoEvent("user info event"))
                                EventManager.getInstance().post(LoginOutEvent(LoginOutEvent.LOGIN_OUT_EVENT))
                                RouterHelper.openVerifyLoginActivity(this@SettingActivity)
                                // Finishing last removes this screen from the back stack behind
                                // the login screen.
                                finish()
                            }

                        })
                        .show()
            }
            R.id.ivBack -> {
                finish()
            }
        }
    }

}
