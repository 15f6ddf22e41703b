/*
 * Declares the calls between the feedback screen and its presenter. The presenter uploads images
 * and posts feedback, and the view receives upload and submit results and handles image add,
 * remove and preview requests.
 */
package com.android.xinlijiankang.model.my.feedback

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.EmumBean
import com.android.xinlijiankang.common.response.UserLogo

import java.io.File

interface FeedbackContract {

    interface View : IViewKt {
        /**
         * 显示提交反馈成功
         */
        fun showFeedbackSuccess()

        /**
         * 显示页面需要的枚举
         */
        fun showEnumList(list: MutableList<EmumBean>)
        /**
         * Called once per uploaded file with its result. The screen uses it to start the next
         * upload.
         */
        fun showUploadSuccess(userLogo: UserLogo)

        fun removeImg(position: Int)
        fun addImg()
        fun previewImg(position: Int)
    }

    interface Presenter : IPresenter {
        /**
         * 获取枚举
         */
        fun getEnumList()

        /**
         * 上传图片
         */
        fun uploadList(file: File)

        /**
         * feedbackImgList holds the upload results in upload order. feedbackType may be empty.
         */
        fun addFeedback(
            feedbackType: String,
            feedbackContent: String,
            userContact: String,
            feedbackImgList: MutableList<UserLogo>
        )
    }
}
