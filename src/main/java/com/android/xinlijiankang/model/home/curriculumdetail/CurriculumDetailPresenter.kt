/*
 * Loads course detail and video play info for the view. Each method shows a loading indicator,
 * adds its arguments to baseParams and calls an ApiHelper endpoint. It then composes
 * bindToLifecycle and PaiRxScheduler.netToMain and subscribes through ErrorSubscriber.toast. The
 * success handler passes response.data to the view; the failure handler only hides the indicator.
 */
package com.android.xinlijiankang.model.home.curriculumdetail

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.reponse.BaseResponse
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.android.xinlijiankang.data.reponse.VideoBean

class CurriculumDetailPresenter : BaseKtPresenter<CurriculumDetailContract.View>(),
    CurriculumDetailContract.Presenter {
    /**
     * Created on the first request made by any of the three methods, then reused by all of them.
     */
    private val apis by lazy { ApiHelper.getApis() }

    override fun getDetail(id: String) {
        view { showLoading("加载中", true) }
        val params = baseParams
        params["id"] = id
        apis.getDetail(params)
            .compose<BaseResponse<CurriculumListBean>>(bindToLifecycle())
            .compose<BaseResponse<CurriculumListBean>>(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        // The data is handed over before hideLoading; both callbacks call
                        // hideLoading, so the indicator is cleared whether the request succeeds or
                        // fails.
                        showCurriculumBean(response.data)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                })
            )
    }

    /**
     * Same steps as getDetail except that it calls apis.getDetailNoToken, so its result reaches
     * the same showCurriculumBean callback.
     */
    override fun getDetailNoToken(id: String) {
        view { showLoading("加载中", true) }
        val params = baseParams
        params["id"] = id
        apis.getDetailNoToken(params)
            .compose<BaseResponse<CurriculumListBean>>(bindToLifecycle())
            .compose<BaseResponse<CurriculumListBean>>(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        showCurriculumBean(response.data)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                })
            )
    }

    override fun getPlayInfo(isPub: Int, videoId: String) {
        view { showLoading("加载中", true) }
        val params = baseParams
        // isPub is stored as an Int beside the String videoId, so params has to accept values that
        // are not Strings.
        params["isPub"] = isPub
        params["videoId"] = videoId
        apis.getPlayInfo(params)
            .compose<BaseResponse<VideoBean>>(bindToLifecycle())
            .compose<BaseResponse<VideoBean>>(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        showVideoBean(response.data)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                })
            )
    }
}
