/*
 * Runs the feedback screen's network calls through Apis: it loads enum definitions into the shared
 * EmumHelper, uploads one image file as a multipart part, and submits the feedback form. Each
 * request is bound to the view's lifecycle with bindToLifecycle, scheduled through
 * PaiRxScheduler.netToMain and subscribed with ErrorSubscriber.toast, whose first callback handles
 * success and second handles failure. Results reach the view inside view { } blocks.
 */
package com.android.xinlijiankang.model.my.feedback

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.EmumBeans
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLEncoder

class FeedbackPresenter : BaseKtPresenter<FeedbackContract.View>(), FeedbackContract.Presenter {

    /**
     * Created on first use and then shared by all three requests.
     */
    private val apis by lazy {
        ApiHelper.getApis()
    }

    override fun getEnumList() {
        apis.getEnumList(getBaseParams())
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(
                        { response ->
                            view {
                                // The list is wrapped in EmumBeans and replaces the enum info held
                                // by EmumHelper; nothing goes to the view, and only the failure
                                // path hides loading.
                                val emumBeans = EmumBeans()
                                emumBeans.emumBeans = response.data
                                EmumHelper.get().resetEmumInfo(emumBeans)
                            }

                        }, { view { hideLoading() } }
                ))
    }


    override fun uploadList(file: File) {
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The name is URL-encoded as UTF-8, so for example "a b.jpg" is sent as "a+b.jpg".
        val part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name,"UTF-8"), body)
        // Both string arguments are fixed, so every upload goes to the same target; success passes
        // response.data to showUploadSuccess, and failure leaves the view untouched.
        apis.uploadImage("xbr-psy-pub", "feedback/", part)
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(
                        { response -> view { showUploadSuccess(response.data) } }
                        , { view { } }))
    }

    override fun addFeedback(feedbackType: String, feedbackContent: String, userContact: String, feedbackImgList: MutableList<UserLogo>) {

        // The four form fields are added to the base params, and the whole map, image list
        // included, becomes one request body.
        val params = getBaseParams()

        params["feedbackType"] = feedbackType
        params["feedbackContent"] = feedbackContent
        params["userContact"] = userContact
        params["feedbackImg"] = feedbackImgList

        apis.addFeedback(getRequestBody(params))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(
                        { response -> view { showFeedbackSuccess()
                            // On success the view is told first, then shown the message, then
                            // loading is hidden; failure only hides loading.
                            showMsg("提交成功")
                            hideLoading()
                        } },
                        { view { hideLoading() } }
                ))


    }
}
