/*
 * Runs the network calls behind the clock supplement screen: uploading one file, fetching a page
 * of attendance check records, and submitting a supplement application. Each method builds its
 * parameters and passes the resulting Observable through bindToLifecycle and
 * PaiRxScheduler.netToMain. It then subscribes with ErrorSubscriber.toast, whose first lambda
 * handles success and second handles failure. Both branches end with hideLoading, and results
 * reach the screen only through View callbacks run inside view { }.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLEncoder

class ClockSupplementaryPresenter :
    BaseKtPresenter<ClockSupplementrayContract.View>(),
    ClockSupplementrayContract.Presenter {
    private val apis: Apis by lazy { ApiHelper.getApis()}
    /**
     * 文件上传
     */
    override fun uploadList(file: File) {
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The file name is URL-encoded as UTF-8 before it becomes the part's file name, so "a
        // b.jpg" is sent as "a+b.jpg".
        val part =
            MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "UTF-8"), requestBody)
        // One call uploads exactly one file; further uploads are started from showUploadSuccess,
        // so a failure here ends that chain after hiding loading.
        apis.uploadImage("xbr-psy-pub", "feedback/", part)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                ErrorSubscriber.toast({ response ->
                        view { showUploadSuccess(response.data)
                            hideLoading() }},
                    { view { hideLoading() } })
            )
    }

    /**
     * 补签列表
     */
    override fun getPageListAttendanceCheck(pageNumber: Int) {
        val baseParams = getBaseParams()
        baseParams["pageNumber"] = pageNumber
        // Page size is fixed at 20, and pageNumber is passed through unchanged.
        baseParams["pageSize"] = 20
        // The API call may return null, and the safe calls then skip the request entirely without
        // calling hideLoading.
        apis.getPageListAttendanceCheck(baseParams)
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast({ response ->
                        view {
                            showSupplementList(response.data)
                            hideLoading()
                        }},
                    { view { hideLoading() } })
            )
    }

    /**
     * 提交申请
     */
    override fun addAttendanceApply(studentAttendanceId: String, reason: String, reasonFilePath: List<UserLogo>?) {
        val baseParams = getBaseParams()
        baseParams["studentAttendanceId"] = studentAttendanceId
        baseParams["reason"] = reason
        // The uploaded files go as a JSON array of their UserLogo objects.
        baseParams["reasonFilePath"] = reasonFilePath
        // The whole parameter map, including the logo list, is turned into the request body by
        // getRequestBody.
        apis.addAttendanceApply(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(
                 ErrorSubscriber.toast({
                        // The success message is shown before showAttendanceResult, which in
                        // SendCommitFragment finishes the activity.
                        view {
                            showMsg("提交成功")
                            hideLoading()
                            showAttendanceResult()
                        }
                    },
                    { view { hideLoading() } })
            )
    }

}
