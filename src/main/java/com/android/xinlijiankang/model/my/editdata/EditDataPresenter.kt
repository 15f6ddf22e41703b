/*
 * Sends the current user's profile edits to the server and reports the result to the attached
 * view. Each operation first shows a blocking loading indicator and builds a request. It then runs
 * the request through bindToLifecycle and PaiRxScheduler.netToMain and subscribes with
 * ErrorSubscriber.toast. On success the parsed data goes to the view and loading is hidden; on
 * failure loading is only hidden. Field updates build their body from getBaseParams through
 * getRequestBody, while updateImg uploads a multipart file and returns the result together with
 * the caller's type.
 */
package com.android.xinlijiankang.model.my.editdata

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditDataPresenter : BaseKtPresenter<EditDataContract.View>(), EditDataContract.Presenter {


    /**
     * Created on first access, so ApiHelper.getApis is not called until the first request is made.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun updateUserInfo(sex: Int) {
        view { showLoading("加载中", true) }
        val params = getBaseParams().apply {
            // Only sex is added on top of the base parameters.
            put("sex", sex)
        }
        apis.updateUserInfo(getRequestBody(params))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        showUpdateSuccess(response.data as UserInfo)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                }))
    }

    override fun updateUserInfo(education: String, educationType: String, userLogo: String, digitalPhotos: String) {
        view { showLoading("加载中", true) }
        val params = getBaseParams().apply {
            // An empty argument leaves its key out of params; for example ("", "", logoUrl, "")
            // sends only userLogo plus the base parameters.
            if (!education.isNullOrEmpty()) {
                put("education", education)
            }
            if (!educationType.isNullOrEmpty()) {
                put("educationType", educationType)
            }
            if (!userLogo.isNullOrEmpty()) {
                put("userLogo", userLogo)
            }
            if (!digitalPhotos.isNullOrEmpty()) {
                put("digitalPhotos", digitalPhotos)
            }
        }
        apis.updateUserInfo(getRequestBody(params))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        showUpdateSuccess(response.data as UserInfo)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                }))
    }

    override fun updateImg(type: Int, file: File) {
        view { showLoading("加载中", true) }
        // The whole file becomes the part body, typed as multipart/form-data.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The name is URL-encoded as UTF-8, so "my photo.jpg" is sent as "my+photo.jpg".
        val body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "UTF-8"), requestFile);
        apis.uploadImage("xbr-psy-pub", "user/", body)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast({ response ->
                    view {
                        // type is handed back unchanged with the upload result, so the view can
                        // match the response to the call that made it.
                        showUpdateImgSuccess(type, response.data as UserLogo)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                }))
    }
}
