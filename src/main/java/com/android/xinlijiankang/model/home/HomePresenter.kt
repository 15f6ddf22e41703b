/*
 * Runs the home screen's network calls and passes their results to the view. Each method starts
 * from getBaseParams(), adds its own keys, and calls the matching endpoint on the lazily created
 * apis. The call then goes through bindToLifecycle() and PaiRxScheduler.netToMain(), and is
 * subscribed with ErrorSubscriber.log. Both of its callbacks run inside view { }, and every error
 * callback shown here only calls hideLoading. saveStudyRecord also triggers addOrUpdateDetail.
 * refreshToken stores the new tokens and then reloads the student list.
 */
package com.android.xinlijiankang.model.home

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.EmumBean
import com.android.xinlijiankang.common.response.EmumBeans
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.data.http.ApiHelper

class HomePresenter : BaseKtPresenter<HomeContract.View>(), HomeContract.Presenter {
    /**
     * ApiHelper.getApis() is not called until the first request.
     */
    private val apis by lazy { ApiHelper.getApis() }

    override fun bannerList(pageType: Int, platformType: Int) {
        val params = getBaseParams()
        // Every banner request asks for page 1 with up to 20 entries and platformType 5.
        params["platformType"] = 5
        params["pageNumber"] = 1
        params["pageSize"] = 20

        apis.bannerList(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    view.showBannerList(it?.data)
                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }

    override fun getEnumList() {
        val params = getBaseParams()
        apis.getEnumList(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    val bean = EmumBeans()
                    // The response data is cast to a mutable list of EmumBean without a check and
                    // wrapped in EmumBeans. That wrapper is then handed to
                    // EmumHelper.resetEmumInfo.
                    bean.emumBeans = it.data as MutableList<EmumBean>
                    EmumHelper.get().resetEmumInfo(bean)
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }

    override fun getCourseTypeList() {
        val params = getBaseParams()
        apis.getCourseTypeList(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    view.showCurriculumBean(it.data)
                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }

    override fun getStudentPageList(studyScheduleStatus: Int, pageNumber: Int) {
        val params = getBaseParams()
        params["studyScheduleStatus"] = studyScheduleStatus
        params["pageNumber"] = pageNumber
        // With pageSize 1, pageNumber picks a single entry; for example, pageNumber 3 returns only
        // the third record.
        params["pageSize"] = 1

        apis.getStudentPageList(params)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    view.showPageList(it.data)
                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }

    override fun saveStudyRecord(studyTime: Int, videoId: String) {
        val params = getBaseParams()
        params["studyTime"] = studyTime
        params["videoId"] = videoId

        // This request sends a body built by getRequestBody, not the plain parameter map that the
        // list queries use.
        apis.saveStudyRecord(getRequestBody(params))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))

        // This call runs right after subscribing, not from the success callback. So the detail
        // update goes out without waiting for the save and is sent whether or not the save
        // succeeds.
        addOrUpdateDetail(studyTime, videoId)
    }

    override fun addOrUpdateDetail(studyTime: Int, videoId: String) {
        val params = getBaseParams()
        params["studyTime"] = studyTime
        // This is the same videoId that saveStudyRecord received, but it is sent under the key
        // courseOutlineVideoId.
        params["courseOutlineVideoId"] = videoId

        apis.addOrUpdateDetail(getRequestBody(params))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }

    override fun refreshToken() {
        // When SharedUtils reports no login, no request is made and the tokens are left untouched.
        if (!SharedUtils.getLoginStatus()) {
            return
        }

        // The access token is cleared before the request, and the error callback never restores
        // it, so it stays empty if the refresh fails.
        SharedUtils.setAccessToken("")
        val params = getBaseParams()
        params["grant_type"] = "refresh_token"
        params["scope"] = "all"
        params["refresh_token"] = SharedUtils.getRefreshToken()

        // This endpoint takes a String-valued map, so the base params are cast; every value added
        // in this method is a String.
        apis.refreshToken(params as MutableMap<String, String>)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log({
                view { view ->
                    SharedUtils.setAccessToken(it.accessToken)
                    SharedUtils.setRefreshToken(it.refreshToken)
                    // Once both new tokens are stored, the presenter reloads page 1 of the student
                    // list with studyScheduleStatus 0.
                    getStudentPageList(0, 1)

                    view.hideLoading()
                }
            },{
                view { view ->
                    view.hideLoading()
                }
            }))
    }
}
