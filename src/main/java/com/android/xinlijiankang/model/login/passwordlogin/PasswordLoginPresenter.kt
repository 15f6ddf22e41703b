/*
 * Performs a two-step password login. getToken posts an OAuth password grant and saves the access
 * and refresh tokens, then calls getUserInfo. getUserInfo stores the profile, updates
 * HomeFragment.refreshData and notifies the view. The loading indicator shown at the start stays
 * up across both requests and is hidden only at the end or when either request fails. Both
 * requests are bound to the view's lifecycle and deliver their results on the main thread.
 */
package com.android.xinlijiankang.model.login.passwordlogin

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.model.home.HomeFragment

class PasswordLoginPresenter : BaseKtPresenter<PasswordLoginContract.View>(), PasswordLoginContract.Presenter {

    /**
     * Because of lazy, ApiHelper.getApis() is called only on the first request.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun getToken(phone: String, password: String) {
        view { showLoading("加载中", true) }
        // The grant fields are added on top of the shared base parameters.
        val params = getBaseParams()
        params["grant_type"] = "password"
        params["username"] = phone
        params["password"] = password
        params["scope"] = "all"

        apis.getToken(params)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        // The tokens are saved before getUserInfo starts, so the second request
                        // begins after they are stored.
                        SharedUtils.setAccessToken(response.accessToken)
                        SharedUtils.setRefreshToken(response.refreshToken)
                        getUserInfo()
                    }
                }, {
                    // On failure, only the loading indicator is hidden and the screen stays open.
                    view { hideLoading() }
                }))
    }

    override fun getUserInfo() {
        apis.getUserInfo(getBaseParams())
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        UserInfoHelper.get().resetUserInfo(response.data)
                        // refreshData is modified with 3 before the view is told that login
                        // succeeded.
                        HomeFragment.refreshData.modify(3)
                        showLoginStatus()
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                }))

    }
}
