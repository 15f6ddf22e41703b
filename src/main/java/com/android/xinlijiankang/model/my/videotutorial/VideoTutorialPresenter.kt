/*
 * Fetches one page of video tutorials from the API and hands it to the view. It shows a loading
 * indicator before each request. On success it sends the page to showOperateVideoList and then
 * hides the indicator. On error it only hides the indicator. The API handle is created on first
 * use and then reused.
 */
package com.android.xinlijiankang.model.my.videotutorial

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.reponse.VideoTutorialBean

class VideoTutorialPresenter : BaseKtPresenter<VideoTutorialContract.View>(), VideoTutorialContract.Presenter {
    private val apis by lazy {
        ApiHelper.getApis()
    }

    override fun getPageListOperateVideo(pageNumber: Int) {
        // Loading is shown before the request, and both the success and error callbacks hide it
        // again.
        view { showLoading("加载中", true) }
        val params = getBaseParams()
        params["pageNumber"] = pageNumber
        // The page size sent here is fixed at 100, whatever number the activity gives its paging
        // helper.
        params["pageSize"] = 100
        // The call is bound to the lifecycle, and the scheduler transformer is applied before
        // subscribing.
        apis.getPageListOperateVideo(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                    view {
                        // The response data is cast without a check, so any other type fails here.
                        showOperateVideoList(response.data as PageData<VideoTutorialBean>)
                        hideLoading()
                    }
                }, {
                    view {
                        hideLoading()
                    }
                })
            )
    }
}
