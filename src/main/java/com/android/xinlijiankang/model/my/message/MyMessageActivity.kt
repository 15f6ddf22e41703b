/*
 * Shows the user's messages as an endlessly loading list. bindView wires a pull-to-refresh
 * RecyclerView to a MyMessageController and to an RxEndlessLoadingHelpers that emits page numbers
 * as the user scrolls. Each page number goes through loadPage to the presenter. The presenter
 * answers with showPageListMessage, which clears the rows on page 1, appends the new rows and
 * resets the helper to the next page, or to -1 at the end. A tapped row comes back through
 * showClickPosition, which marks the message read and opens its detail screen.
 */
package com.android.xinlijiankang.model.my.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.MessageBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import kotlinx.android.synthetic.main.activity_my_message.*

@Route(path = MyMessageActivity.ROUTE_PATH)
class MyMessageActivity:BaseKtMvpActivity<MyMessageContract.View,MyMessagePresenter>(),MyMessageContract.View,
    View.OnClickListener{

    companion object {
        const val ROUTE_PATH = "/my/mymessage/MyMessageActivity"
    }

    private var layoutManager: LinearLayoutManager? = null
    private var loadingHelpers: RxEndlessLoadingHelpers? = null
    // Created in bindView before the first page is requested; the later calls on it still check
    // for null.
    private var messageController: MyMessageController? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_my_message
    }

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "我的消息"
        ivBack.setOnClickListener(this)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        messageController = MyMessageController(this)
        recyclerview.setController(messageController!!)
        messageController?.setLoadingMessage(
            R.string.loading,
            R.string.the_end,
            R.string.button_reload
        )
        // A refresh reloads from page 1 with the helper paused, the same as at start-up, so the
        // next page is set only by the reset in the answer.
        recyclerview.setOnRefreshListener {
            loadingHelpers?.pause()
            loadPage(1)
        }
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview,10)
        // Kept paused until the first page's answer; reset() in showPageListMessage sets the next
        // page.
        loadingHelpers?.pause()

        // Every page number the helper emits is loaded the same way as a manual request.
        loadingHelpers?.requestPage()
            ?.subscribe(ErrorSubscriber.log { page: Int -> loadPage(page) })
        // A true value shows the controller's last-page footer, and a false value hides the
        // loading footer.
        loadingHelpers?.isEnd()
            ?.subscribe(ErrorSubscriber.log { isEnd: Boolean ->
                if (isEnd) {
                    if (messageController != null) {
                        messageController!!.lastPage()
                    }
                } else {
                    if (messageController != null) {
                        messageController!!.loadingState(LoadMoreState.HIDE)
                    }
                }
            })
        // The first page is requested directly because the helper is still paused at this point.
        loadPage(1)
    }

    // Page 1 gets no footer spinner because the presenter shows its own loading view for that
    // page; only later pages show the controller's loading row.
    fun loadPage(pageNo:Int){
        if (messageController != null && pageNo > 1) {
            if (messageController != null) {
                messageController!!.showLoading()
            }
        }
        presenter.getPageListMessage(pageNo)
    }

    override fun createPresenter(): MyMessagePresenter? {
        return MyMessagePresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
        // A page that failed takes its loading footer away, and a failed refresh lets paging go on.
        messageController?.loadingState(LoadMoreState.HIDE)
        loadingHelpers?.resume()
    }

    override fun showPageListMessage(data: PageData<MessageBean>?) {
        // Page 1 means a fresh load or a refresh, so the old rows are dropped before the new ones
        // are appended.
        if (data != null && data.current == 1) {
            if (messageController != null) {
                messageController!!.clearList()
            }

        }

        val currentPage = data?.current
        // For example, current 1 of pages 3 gives nextPage 2, and current 3 of pages 3 gives -1.
        // When data is null both sides are 0, so isEnd is true.
        val isEnd = (data?.current ?: 0) >= (data?.pages ?: 0)
        val nextPage = if (isEnd) -1 else if (data == null) 1 else data.current + 1
        if (messageController != null) {
            // With null data, currentPage is null, so the first-page flag is false and a null page
            // content is passed on as it is.
            messageController!!.appendList(data?.pageContent, currentPage == 1, isEnd)
        }
        if (loadingHelpers != null) {
            loadingHelpers!!.reset(nextPage)
        }
        recyclerview.requestLayout()
    }

    override fun showClickPosition(position: Int) {
        // The row is looked up by the position that the controller's click listener passed, in the
        // controller's current list.
        val bean = messageController?.getList<MessageBean>()?.get(position) as MessageBean
        // The read request is sent only for an unread message. The detail screen opens either way.
        if (bean.isRead != 1){
            // A null id is sent as an empty string.
            presenter?.readMessage(bean.id ?: "")
        }
        RouterHelper.openMessageDetailActivity(this,bean)
    }

    override fun onClick(v: View?) {
        // Only the back button is handled; it closes the screen.
        when(v?.id){
            R.id.ivBack -> {
                finish()
            }
        }
    }
}
