/*
 * Shows the user's orders in a pull-to-refresh list that pages endlessly. loadPage asks
 * MyOrderPresenter for a page, and the answer returns through showOrderList or showErrorView.
 * showOrderList clears the rows on page 1, appends the new rows to MyOrderListController, and
 * gives RxEndlessLoadingHelpers the next page number. The helper's requestPage stream feeds that
 * number back into loadPage. Paging starts paused and is paused again on every refresh, so it
 * moves on only after a response or an error.
 */
package com.android.xinlijiankang.model.my.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.common.view.list.SimpleRefreshRecyclerView
import com.android.xinlijiankang.data.reponse.CurriculumListBean

@Route(path = MyOrderActivity.ROUTE_PATH)
class MyOrderActivity : BaseKtMvpActivity<MyOrderContract.View, MyOrderPresenter>(), MyOrderContract.View,
    View.OnClickListener {

    /**
     * Created in bindView with 10, the same number MyOrderPresenter sends as pageSize.
     */
    private var loadingHelpers: RxEndlessLoadingHelpers? = null

    private var orderListController: MyOrderListController? = null

    private var layoutManager: LinearLayoutManager? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_my_order
    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.titleName).text = "我的订单"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).layoutManager = layoutManager

        // The activity is passed in as the view so that row clicks can use its context to open
        // order details.
        orderListController = MyOrderListController(this)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setController(orderListController!!)

        orderListController?.setLoadingMessage(R.string.loading, R.string.the_end,R.string.button_reload);


        // Pausing stops endless loading from asking for further pages while page 1 reloads;
        // showOrderList resumes it through reset, showErrorView when it fails.
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setOnRefreshListener {
            loadingHelpers?.pause()
            loadPage(1)
        }

        loadingHelpers = RxEndlessLoadingHelpers.create(findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview), 10)
        // Paused before subscribing, so no further page is requested until the page-1 load at the
        // end of bindView has answered.
        loadingHelpers?.pause()
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log {
            loadPage(it)
        })

        // A true value shows the end-of-list footer, and a false value hides the footer.
        loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log {
            if (it) {
                orderListController?.lastPage()
            } else {
                orderListController?.loadingState(LoadMoreState.HIDE)
            }
        })

        loadPage(1)
    }

    fun loadPage(pageNo: Int) {
        // Page 1 relies on the presenter's full-screen loader, so only later pages show the footer
        // spinner.
        if (pageNo > 1) {
            orderListController?.showLoading()
        }
        presenter.getPageListOrder(pageNo)
    }

    override fun createPresenter(): MyOrderPresenter {
        return MyOrderPresenter()
    }

    override fun showOrderList(pageData: PageData<CurriculumListBean>?) {
       // Rows are cleared only when page 1 comes back, so a refresh replaces the list instead of
       // adding to it.
       if(pageData?.current==1) {
           if (pageData != null) {
               orderListController?.clearList()
           }
       }

        val pageNo: Int? = if (pageData != null) pageData.current else null
        // With pageData null, 0 >= 0 makes this true, so nextPageNo becomes -1.
        val isLastPage = (pageData?.current ?: 0) >= (pageData?.pages ?: 0)
        // For example, current 2 of 5 pages gives 3, and current 5 of 5 gives -1, which reset then
        // receives as the next page.
        val nextPageNo = if (isLastPage) -1 else if(pageData==null) 1 else  pageData.current+1
        // The second argument is true only for a page-1 response. The third tells the controller
        // whether this page is the last one.
        orderListController?.appendList<CurriculumListBean>(pageData?.pageContent, pageNo == 1, isLastPage)
        loadingHelpers?.reset(nextPageNo)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).requestLayout()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {
        // A page that failed takes its loading footer away, and a failed refresh lets paging go on.
        orderListController?.loadingState(LoadMoreState.HIDE)
        loadingHelpers?.resume()
    }

    companion object {


        const val ROUTE_PATH = "/my/myorder/MyOrderActivity"
    }
}
