/*
 * Lets the user attach images and a remark and submit a supplement application for one clock
 * record. Picked media are held in list, with an empty LocalMedia kept at its end as the add tile.
 * Tapping tvSendCommit uploads the real images one at a time through the presenter. Each
 * showUploadSuccess callback stores the returned UserLogo and starts the next upload, and after
 * the last one the application is submitted with all collected logos. With no images picked, the
 * application is submitted at once with an empty list, and a successful submission closes the host
 * activity.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.utils.FileUtils
import com.android.xinlijiankang.common.utils.ImageUploadUtil
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import com.android.xinlijiankang.model.my.feedback.FeedbackAdapter
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.clock_send_commit_fragment.*
import java.io.File

class SendCommitFragment : BaseKtMvpFragment<ClockSupplementrayContract.View, ClockSupplementaryPresenter>(), ClockSupplementrayContract.View, View.OnClickListener {
    override fun getLayoutRes(): Int {
       return R.layout.clock_send_commit_fragment
    }
    private var clockId: String? = null
    private var teachTime: String? = null
    private var feedbackAdapter: FeedbackAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Picked images followed by one empty placeholder added in bindView, so size minus one is the
     * number of real images, which the upload counting depends on.
     */
    private var list: MutableList<LocalMedia>? = ArrayList()

    companion object {
        fun getInstance(teachTime: String, clockId: String): SendCommitFragment {//新建一个Fragment对象并传入参数
            val fragment = SendCommitFragment()
            fragment.clockId = clockId
            fragment.teachTime = teachTime
            // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
            fragment.arguments = Bundle().apply { putString("teachTime", teachTime); putString("clockId", clockId) }
            return fragment
        }
    }

    private var imageUploadUtil: ImageUploadUtil? = null
    override fun createPresenter(context: Context?): ClockSupplementaryPresenter {
       return ClockSupplementaryPresenter()
    }

    override fun bindView(root: android.view.View?) {
        // The fields assigned in getInstance are null on a recreated instance, so they are read
        // back from the arguments here.
        arguments?.let { teachTime = it.getString("teachTime"); clockId = it.getString("clockId") }
        list?.add(LocalMedia())
        layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.layoutManager = layoutManager
        feedbackAdapter = FeedbackAdapter(requireActivity(), list!!, R.layout.item_feedback)
        recyclerview.adapter = feedbackAdapter
        // 设置子项点击监听
        feedbackAdapter?.mItemClickListener = {
            addImg()
        }
        feedbackAdapter?.mItemRemoveListener = { position ->
            removeImg(position)
        }
        tvSendCommitTime.text=teachTime
        tvSendCommit.setOnClickListener(this)
    }

    override fun addImg() {
        if (imageUploadUtil == null) {
            imageUploadUtil = ImageUploadUtil.getInstance()
        }
        imageUploadUtil?.openGallery(requireActivity(), 2, Int.MAX_VALUE)
        // The listener is set after openGallery is called, and new picks are inserted at index 0
        // so the empty placeholder stays last.
        imageUploadUtil?.mSuccessListListener = { list ->
            // 已完成添加数据回调
            this.list?.addAll(0, list!!)
            feedbackAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Number of finished uploads, which is also the index of the next image to upload.
     */
    private var currentSize: Int = 0
    /**
     * UserLogo results in upload order, later sent as reasonFilePath.
     */
    private var attendanceImgList: MutableList<UserLogo> = ArrayList()
    override fun showUploadSuccess(userLogo: UserLogo) {
        // With three images the list size is 4. The click uploads index 0, and the first success
        // makes currentSize 1 and uploads index 1. The second success uploads index 2. The third
        // makes currentSize 3, starts nothing and, since 3 equals 4 minus 1, submits the three
        // logos.
        currentSize++
        if (currentSize < (list?.size?.minus(1) ?: 0)) {


            // On Android 10 and above the stored path is parsed as a URI and resolved to a file by
            // FileUtils.uriToFileApiQ; below that it is used directly as a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val realPathFromUrlApi29 =
                    FileUtils.uriToFileApiQ(activity, Uri.parse(list?.get(currentSize)?.path))
                presenter.uploadList(File(realPathFromUrlApi29))
            } else {
                presenter.uploadList(File(list?.get(currentSize)?.path))
            }
        }
        // Added before the completion check so the final logo is part of the submission.
        attendanceImgList.add(userLogo)
        if (currentSize== list?.size?.minus(1)){
            presenter.addAttendanceApply(
                clockId ?: "",
                etSendCommitRemark.text.toString(),
                attendanceImgList
            )

        }

    }


    override fun removeImg(position: Int) {

        // 列表末项不是添加项时先补一个空的添加项
        if (!list?.last()?.path.isNullOrEmpty()) {
            list?.add(LocalMedia())
        }
        // Appending the placeholder first only grows the tail, so position still points at the
        // same item when it is removed.
        list?.removeAt(position)
        feedbackAdapter?.notifyDataSetChanged()
    }

    override fun showSupplementList(pageData: PageData<ClockSupplementaryBean>) {

    }

    override fun showAttendanceResult() {
        // Reached only after a successful submission.
        activity?.finish()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            R.id.tvSendCommit -> {
                // Resets the counter and collected logos so a repeated tap starts the upload
                // sequence again from the first image.
                attendanceImgList.clear()
                currentSize = 0
                // More than one element means at least one real image besides the placeholder.
                if (list?.size!! > 1) {
                    // Same path resolution as in showUploadSuccess, applied to the first image.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val realPathFromUrlApi29 =
                            FileUtils.uriToFileApiQ(activity, Uri.parse(list?.get(0)?.path))
                        presenter.uploadList(File(realPathFromUrlApi29))
                    } else {
                        presenter.uploadList(File(list?.get(0)?.path))
                    }
                }else{
                    // No images picked: submit at once, passing the empty logo list rather than
                    // null.
                    presenter.addAttendanceApply(
                        clockId ?: "",
                        etSendCommitRemark.text.toString(),
                        attendanceImgList
                    )
                }
            }
        }
    }

}
