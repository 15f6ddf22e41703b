/*
 * Shows the details of one makeup-punch request that arrives as a JSON string, and lets the user
 * go back or, for a rejected request, confirm and close with an OK result. The route's injector
 * sets detailString from the intent extra, and it must be set before bindView runs. bindView
 * parses it into detailBean with Gson, wires the back and commit buttons, and then calls
 * setExamineDetailInfo. That method fills the text views and picks the status icons and visible
 * sections from checkStatus.
 */
package com.android.xinlijiankang.model.train.clockdetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import com.google.gson.Gson

@Route(path = ClockDetailActivity.ROUTE_PATH)
class ClockDetailActivity : BaseKtMvpActivity<ClockDetailContract.View, ClockDetailPresenter>(), ClockDetailContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/train/ClockDetailActivity"
        /**
         * Intent extra key for the JSON request; the injector reads the same literal, so changing
         * one without the other leaves detailString null.
         */
        const val EXAMINE_DETAIL = "examine_detail"
    }

    // Injected from the intent extra EXAMINE_DETAIL
    @JvmField
    var detailString: String? = null
    /**
     * Parsed form of detailString; Gson returns null for a null string, so this stays null when
     * the extra is absent, and every read below goes through ?. chains.
     */
    var detailBean: ClockSupplementaryBean? = null

    override fun createPresenter(): ClockDetailPresenter {
        return ClockDetailPresenter()
    }

    /**
     * Back just closes; only the commit button closes with RESULT_OK, so a caller started for
     * result can tell a confirmation from a back press.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvExamineDetailCommit -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_examine_detail
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // Parsing has to come before setExamineDetailInfo, which reads detailBean for every field.
        detailBean = Gson().fromJson(detailString, ClockSupplementaryBean::class.java)
        findViewById<TextView>(R.id.titleName).text = "详请"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExamineDetailCommit).setOnClickListener(this)

        setExamineDetailInfo()
    }

    private fun setExamineDetailInfo() {

        findViewById<TextView>(R.id.tvExamineDetailTitle)?.let {
            // The heading names the currently logged-in user from UserInfoHelper, not a field of
            // the request itself.
            val userInfo = UserInfoHelper.get().getUserInfo()
            it.text = "${userInfo?.fullName}提交的补卡申请"
        }
        findViewById<TextView>(R.id.tvExaminationInfoName)?.let {
            it.text = detailBean?.infoName
        }
        findViewById<TextView>(R.id.tvExaminationDetailPeriod)?.let {
            // The period row is hidden for every request, whatever its status.
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvExaminationDetailReason)?.let {
            it.text = "补卡理由：${detailBean?.reason}"
        }
        findViewById<TextView>(R.id.tvExaminationDetailTime)?.let {
            it.text = "补卡时间：${detailBean?.createTime}"
        }
        findViewById<TextView>(R.id.tvExaminationDetailDate)?.let {
            // Both the labelled time line and the date line show createTime.
            it.text = detailBean?.createTime
        }
        findViewById<TextView>(R.id.ivExamineDetailApprovalReason)?.let {
            it.text = detailBean?.remark
        }

        // A null checkStatus, or any value other than 0, 1 or 2, leaves every view as the layout
        // defines it.
        val approvalStatus = detailBean?.checkStatus

        if (approvalStatus != null) {
            when (approvalStatus) {
                //待审核-默认0
                0 -> {
                    // Pending: the approval block, approver name, divider and remark are all
                    // hidden, and both status images show the reviewing icon.
                    findViewById<LinearLayout>(R.id.llExaminationDetailApproval).visibility = View.GONE
                    findViewById<TextView>(R.id.ivExamineDetailApprovalName).visibility = View.GONE
                    findViewById<View>(R.id.viewExamineDetailLine).visibility = View.GONE
                    findViewById<TextView>(R.id.ivExamineDetailApprovalReason).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_reviewed)
                    findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_reviewed)
                }
                //通过-1
                1 -> {
                    // Approved: only the remark is hidden, and the approval section stays on
                    // screen with the adopt icon.
                    findViewById<TextView>(R.id.ivExamineDetailApprovalReason).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_adopt)
                    findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_adopt)
                }
                //不通过-2
                2 -> {
                    // Rejected: the remark stays visible, and this is the only branch that makes
                    // the commit button visible.
                    findViewById<TextView>(R.id.tvExamineDetailCommit).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivExamineDetailApprovalStatus).setImageResource(R.mipmap.icon_examination_refuse)
                    findViewById<ImageView>(R.id.ivExamineDetailStatus).setImageResource(R.mipmap.icon_examination_refuse)
                }

            }
        }
    }

}
