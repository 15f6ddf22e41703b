/*
 * Shows a single message's title, content and time, read from a JSON string that arrives in the
 * launching intent under the "message_detail" key. Gson parses it into a MessageBean inside
 * bindView. detailString must already be filled when bindView runs, or the fields come up empty. A
 * presenter is created, but nothing here calls it, and the back arrow only finishes the screen.
 */
package com.android.xinlijiankang.model.my.messagedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.MessageBean
import com.google.gson.Gson

@Route(path = MessageDetailActivity.ROUTE_PATH)
class MessageDetailActivity : BaseKtMvpActivity<MessageDetailContract.View, MessageDetailPresenter>(), MessageDetailContract.View, View.OnClickListener {

    @Autowired(name = MESSAGE_DETAIL)
    @JvmField
    var detailString: String? = null

    var detailBean: MessageBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_message_detail
    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName)?.text = "消息详情"
        // If detailString is null, Gson returns null, and the safe calls below then set null text.
        // Malformed JSON makes Gson throw instead.
        detailBean = Gson().fromJson(detailString, MessageBean::class.java)
        findViewById<TextView>(R.id.tvMessageDetailContent).text = detailBean?.messageContent
        findViewById<TextView>(R.id.tvMessageDetailTime).text = detailBean?.createTime
        findViewById<TextView>(R.id.tvMessageDetailTitle)?.text = detailBean?.messageTitle
    }

    override fun createPresenter(): MessageDetailPresenter {
        return MessageDetailPresenter()
    }

    companion object {
        const val MESSAGE_DETAIL = "message_detail"

        const val ROUTE_PATH = "/my/messageDetail/MessageDetailActivity"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {
    }
}
