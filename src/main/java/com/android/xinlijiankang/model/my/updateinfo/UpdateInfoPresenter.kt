/*
 * Sends profile-related network requests for the update-info view and reports results back through
 * its callbacks. Every method shows a loading indicator and builds parameters, usually starting
 * from getBaseParams. It then runs the Apis call composed with bindToLifecycle and
 * PaiRxScheduler.netToMain and subscribes with ErrorSubscriber.toast. The success branch calls the
 * matching view callback and hides the indicator, while the error branch only hides it. All
 * methods share one lazily fetched Apis instance.
 */
package com.android.xinlijiankang.model.my.updateinfo

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class UpdateInfoPresenter : BaseKtPresenter<UpdateInfoContract.View>(), UpdateInfoContract.Presenter {

    /**
     * Fetched from ApiHelper on the first request, then reused by every method here.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun sendVerifyCode(mobile: String, type: Int) {
        view {
            showLoading("加载中", true)
        }
        // Mobile and type are sent as given, without base params, and the countdown starts only on
        // success.
        apis.sendVerifyCode(mobile, type)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({
                    view {
                        showStartCountDownTimer()
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }

    override fun updateUserInfo(nickName: String, idCard: String, mobile: String, verifyCode: String) {
        view {
            showLoading("加载中", true)
        }
        // Only non-empty fields are added on top of the base params; for example nickName "abc",
        // idCard "" and mobile "" sends the base params plus nickName alone.
        val requestMap = getBaseParams()
        if (nickName.isNotEmpty()) {
            requestMap.put("nickName", nickName)
        }
        if (idCard.isNotEmpty()) {
            requestMap.put("idCard", idCard)
        }
        if (mobile.isNotEmpty()) {
            requestMap.put("mobile", mobile)
            // verifyCode goes with mobile even when it is empty, and is dropped whenever mobile is
            // empty.
            requestMap.put("verifyCode", verifyCode)
        }
        apis.updateUserInfo(getRequestBody(requestMap))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        showUpdateSuccess(response.data as UserInfo)
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }

    override fun updateMobile(mobile: String, verifyCode: String) {
        view {
            showLoading("加载中", true)
        }
        val requestMap = getBaseParams()
        // Unlike updateUserInfo, both fields are always sent, even when empty.
        requestMap.put("mobile", mobile)
        requestMap.put("verifyCode", verifyCode)
        apis.updateMobile(getRequestBody(requestMap))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({
                    view {
                        // No data is read from this response, so the no-argument callback is used.
                        showUpdateSuccess()
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }

    override fun updateWork(provinceCode: String, areaCode: String, cityCode: String, orgUniTid: String) {
        view {
            showLoading("加载中", true)
        }
        val requestMap = getBaseParams()
        // All four codes are sent unconditionally, with empty strings passed through as they are.
        requestMap.put("provinceCode", provinceCode)
        requestMap.put("areaCode", areaCode)
        requestMap.put("cityCode", cityCode)
        requestMap.put("orgUniTid", orgUniTid)
        // Uses the same updateUserInfo endpoint as updateUserInfo, so the view receives the same
        // UserInfo callback.
        apis.updateUserInfo(getRequestBody(requestMap))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        showUpdateSuccess(response.data as UserInfo)
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }

    override fun getDistrictTree() {
        view {
            showLoading("加载中", true)
        }
        // The base params map is passed directly rather than through getRequestBody, as in
        // getPageList.
        apis.getDistrictTree(getBaseParams())
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        // Because of type erasure, this cast checks only that the data is a List;
                        // its elements are checked only when read as DistrictBean.
                        showDistrictList((response.data as List<DistrictBean>))
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }

    override fun getPageList(provinceCode: String, areaCode: String, cityCode: String, pageNumber: Int) {
        view {
            showLoading("加载中", true)
        }
        val requestMap = getBaseParams()
        requestMap.put("provinceCode", provinceCode)
        requestMap.put("areaCode", areaCode)
        requestMap.put("cityCode", cityCode)
        // Page size is fixed at 200 while pageNumber comes from the caller, so pageNumber 3 asks
        // for page 3 at 200 entries per page.
        requestMap.put("pageSize", 200)
        requestMap.put("pageNumber", pageNumber)
        apis.getPageList(requestMap)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        // As with the district list, this cast does not check the Enum type
                        // argument of PageData.
                        showWorkListBean((response.data as PageData<Enum>))
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                }))
    }
}
