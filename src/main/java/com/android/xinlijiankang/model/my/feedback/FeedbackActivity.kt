/*
 * Screen where the user picks a feedback type, writes feedback text and a contact, attaches up to
 * four images, and submits everything through FeedbackPresenter. The image strip is backed by
 * list, which ends with an empty LocalMedia that the adapter draws as the add button. On commit,
 * the images are uploaded one at a time: each next upload starts from the previous one's
 * showUploadSuccess callback. Once the last result arrives, or at once when there are no images,
 * addFeedback is sent with the chosen type key, both text fields and the collected UserLogo
 * results.
 */
package com.android.xinlijiankang.model.my.feedback

import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.EmumBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.common.utils.FileUtils
import com.android.xinlijiankang.common.utils.ImageUploadUtil
import com.android.xinlijiankang.common.utils.OptionsPickerHelper
import com.android.xinlijiankang.common.view.list.SimpleRecyclerView
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

@Route(path = FeedbackActivity.ROUTE_PATH)
class FeedbackActivity : BaseKtMvpActivity<FeedbackContract.View, FeedbackPresenter>(),
    FeedbackContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/my/feedback/FeedbackActivity"
    }

    private var feedbackAdapter: FeedbackAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var optionsPickerHelper: OptionsPickerHelper? = null
    private var enumList: List<Enum>? = null
    /**
     * Picked images followed by one empty placeholder entry, so list.size counts that placeholder
     * as well.
     */
    private val list = mutableListOf<LocalMedia>()
    /**
     * Upload results for the current commit in upload order. This is the list handed to
     * addFeedback.
     */
    private val feedbackImgList = mutableListOf<UserLogo>()
    private var questionKey: String? = ""

    /**
     * Number of uploads finished in the current commit, which is also the index of the next image
     * to upload.
     */
    private var currentSize = 0

    /**
     * 图片选择unitl
     */
    private var imageUploadUtil: ImageUploadUtil? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_feedback
    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.titleName).text = "问题反馈"
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(this)
        val llFeedbcakType = findViewById<LinearLayout>(R.id.llFeedbcakType)
        llFeedbcakType.setOnClickListener(this)
        val tvFeedbackCommit = findViewById<TextView>(R.id.tvFeedbackCommit)
        tvFeedbackCommit.setOnClickListener(this)

        val etFeedback = findViewById<EditText>(R.id.etFeedback)
        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val tvFeedbackNumer = findViewById<TextView>(R.id.tvFeedbackNumer)
                tvFeedbackNumer.text = "${text?.length}"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        //初始化添加图片的按钮
        list.add(LocalMedia())
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<SimpleRecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        feedbackAdapter = FeedbackAdapter(this, list, R.layout.item_feedback)
        findViewById<SimpleRecyclerView>(R.id.recyclerview).adapter = feedbackAdapter
        // Tapping the placeholder opens the gallery, and tapping an image's remove icon drops that
        // entry.
        feedbackAdapter?.mItemClickListener = { addImg() }
        feedbackAdapter?.mItemRemoveListener = {
            removeImg(it)
        }
        feedbackAdapter?.mItemPriviewListener = {
        }
        // Feedback type options are read once here, and the picker later maps the chosen index
        // back into this list.
        enumList = EmumHelper.get().getCurrentEmumInfo("ENUM_FEEDBACK_TYPE")

    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun previewImg(position: Int) {

    }

    /**
     * Makes sure a placeholder ends the list before removing. Appending at the end leaves earlier
     * indexes unchanged, so position still points at the tapped image.
     */
    override fun removeImg(position: Int) {
        if (!list.last().path.isNullOrEmpty()) {
            list.add((LocalMedia()))
        }
        list.removeAt(position)
        feedbackAdapter?.notifyDataSetChanged()
    }

    override fun addImg() {
        // A size of 5 means four images plus the placeholder. Example: with one image picked, size
        // is 2, so the gallery allows 5 - 2 = 3 more.
        if (list.size == 5) {
            showMsg("最多可以添加4张图片")
            return
        }
        if (imageUploadUtil == null) {
            imageUploadUtil = ImageUploadUtil.getInstance()
        }
        imageUploadUtil?.openGallery(this, 2, 5 - list.size)
        // Picked items are inserted at the front, so the placeholder stays last.
        imageUploadUtil?.mSuccessListListener = {
            list.addAll(0, it)
            feedbackAdapter?.notifyDataSetChanged()
        }
    }

    override fun showEnumList(list: MutableList<EmumBean>) {

    }

    override fun showFeedbackSuccess() {
        finish()
    }

    /**
     * Example with two images, so list.size is 3: commit uploads list[0]. The first callback makes
     * currentSize 1, and 1 < 2, so list[1] is uploaded. The second makes it 2, which equals
     * list.size - 1, so addFeedback is sent with both results.
     */
    override fun showUploadSuccess(userLogo: UserLogo) {
        currentSize += 1
        if (currentSize < list.size - 1) {
            // From API 29 on, the stored path is parsed as a Uri and turned into a File by
            // FileUtils; before that it is used as a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                presenter?.uploadList(File(FileUtils.uriToFileApiQ(this, Uri.parse(list[currentSize]?.path))))
            } else {
                presenter?.uploadList(File(list[currentSize]?.path))
            }
        }
        // Results arrive one at a time because each upload starts only from this callback, so this
        // list keeps upload order.
        feedbackImgList.add(userLogo)
        if (currentSize == list.size - 1) {
            presenter?.addFeedback(
                questionKey ?: "",
                findViewById<EditText>(R.id.etFeedback).text.toString(),
                findViewById<EditText>(R.id.etFeedbackPhone).text.toString(),
                feedbackImgList
            )
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback, which refers to this activity's list and adapter, so a later gallery
        // result does not reach a destroyed screen.
        imageUploadUtil?.mSuccessListListener = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> this.finish()
            R.id.llFeedbcakType -> {
                if (optionsPickerHelper == null) {
                    optionsPickerHelper = OptionsPickerHelper()
                }
                enumList?.let {
                    optionsPickerHelper?.initJsonData(
                        this,
                        it

                    )
                }
                // The picker reports an index into enumList. The enum key is sent and its value is
                // shown.
                optionsPickerHelper?.mOptionListener = {
                    findViewById<TextView>(R.id.tvFeedbackProblem).text = enumList?.get(it)?.enumValue
                    questionKey = enumList?.get(it)?.enumKey
                }
            }
            R.id.tvFeedbackCommit -> {
                // Checks the shown type text, which the picker callback sets together with
                // questionKey.
                if (findViewById<TextView>(R.id.tvFeedbackProblem).text.toString().isEmpty()) {
                    showMsg("请选择问题类型")
                    return
                }
                showLoading("上传中...", false);
                // Cleared so that a repeated commit does not resend earlier upload results or count
                // earlier uploads.
                feedbackImgList.clear()
                currentSize = 0
                // More than one entry means at least one image before the placeholder. Otherwise
                // the feedback is sent at once with an empty image list.
                if (list.size > 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        presenter?.uploadList(File(FileUtils.uriToFileApiQ(this, Uri.parse(list[0]?.path))))
                    } else {
                        presenter?.uploadList(File(list[0]?.path))
                    }
                } else {
                    presenter?.addFeedback(
                        questionKey ?: "",
                        findViewById<EditText>(R.id.etFeedback).text.toString(),
                        findViewById<EditText>(R.id.etFeedbackPhone).text.toString(),
                        feedbackImgList
                    )
                }
            }
        }
    }
}
