/*
 * Sends the registration screen's network requests (registration, verification code, district tree
 * and a paged list) and passes results back to the view. Each method shows a loading indicator,
 * makes one Apis call bound to the presenter lifecycle, and on success hands the response to a
 * view callback before hiding the indicator. The second Consumer given to ErrorSubscriber.toast
 * handles failure and only hides the indicator.
 */
package com.android.xinlijiankang.model.login.regiest

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class RegiestPresenter : BaseKtPresenter<RegiestContract.View>(), RegiestContract.Presenter {

    /**
     * Resolved on first use, so ApiHelper is not touched until a request is made.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    /**
     * Collects the form fields on top of the base parameters and posts them wrapped by
     * getRequestBody, unlike getPageList, which passes the map itself.
     */
    override fun regiester(
        mobile: String,
        verifyCode: String,
        fullName: String,
        idCard: String?,
        provinceCode: String,
        areaCode: String,
        cityCode: String,
        orgUniTid: String
    ) {
        view { it.showLoading("加载中", true) }
        val params = getBaseParams()
        params["mobile"] = mobile
        params["verifyCode"] = verifyCode
        params["fullName"] = fullName
        // idCard is nullable, so the map can hold a null value for this key.
        params["idCard"] = idCard
        params["provinceCode"] = provinceCode
        params["areaCode"] = areaCode
        params["cityCode"] = cityCode
        params["orgUniTid"] = orgUniTid

        apis.register(getRequestBody(params))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain<BaseResponse<*>>())
            .subscribe(ErrorSubscriber.toast(Consumer {
                // Success tells the view first and then hides loading, so the success callback
                // runs while the indicator is still up.
                view {
                    it.showRegiestSuccess()
                    it.hideLoading()
                }
            }, Consumer { view { it.hideLoading() } }))
    }

    /**
     * Calls the view's showStartCountDownTimer only on success, so a failed send does not start
     * the resend countdown.
     */
    override fun sendVerifyCode(mobile: String, type: Int) {
        view { it.showLoading("加载中", true) }
        apis.sendVerifyCode(mobile, type)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain<BaseResponse<*>>())
            .subscribe(ErrorSubscriber.toast(Consumer {
                view {
                    it.showStartCountDownTimer()
                    it.hideLoading()
                }
            }, Consumer { view { it.hideLoading() } }))
    }

    /**
     * Sends only the base parameters, with no filter.
     */
    override fun getDistrictTree() {
        view {
            it.showLoading("加载中", true)
        }
        apis.getDistrictTree(getBaseParams())
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    // Unchecked cast: the response data is assumed to be a list of DistrictBean.
                    it.showDistrictList(response.data as List<DistrictBean>)
                    it.hideLoading()
                }
            }, Consumer {
                view { it.hideLoading() }
            }))
    }

    /**
     * areaCode and cityCode may be null to leave them out of the filter; pageNumber picks the
     * page.
     */
    override fun getPageList(provinceCode: String, areaCode: String?, cityCode: String?, pageNumber: Int) {
        view { it.showLoading("加载中", true) }
        val params = getBaseParams()
        params["provinceCode"] = provinceCode
        params["areaCode"] = areaCode
        params["cityCode"] = cityCode
        // Page size is fixed at 200, so page 2 asks for items 201 to 400.
        params["pageSize"] = 200
        params["pageNumber"] = pageNumber
        apis.getPageList(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain<BaseResponse<*>>())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    it.showWorkListBean(response.data as PageData<Enum>)
                    it.hideLoading()
                }
            }, Consumer { view { it.hideLoading() } }))
    }

}
