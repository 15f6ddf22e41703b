/*
 * Fetches the user's info with baseParams, tied to the view's lifecycle and moved from the network
 * to the main thread. On success it resets the stored user through UserInfoHelper and hides the
 * loading indicator. The failure lambda only hides the indicator.
 */
package com.android.xinlijiankang.model.my

import android.annotation.SuppressLint
import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

/**
 * The Disposable returned by subscribe is not kept, so that lint check is suppressed for the
 * class.
 */
@SuppressLint("CheckResult")
class MyPresenter : BaseKtPresenter<MyContract.View>(), MyContract.Presenter {
    /**
     * Created on the first getUserInfo call.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun getUserInfo() {
        apis.getUserInfo(baseParams)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast(
                    { response ->
                        view {
                            // 重置个人信息
                            UserInfoHelper.get().resetUserInfo(response.data as UserInfo)
                            hideLoading()
                        }
                    },
                    {
                        view {
                            hideLoading()
                        }
                    }
                )
            )
    }
}
