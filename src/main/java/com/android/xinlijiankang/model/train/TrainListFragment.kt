/*
 * Shows a paged list of training records filtered by logStatus. bindView attaches a
 * TrainListController to a vertical RecyclerView. RxEndlessLoadingHelpers emits page numbers as
 * the user scrolls, and each one goes to loadPage, which asks TrainPresenter for that page. The
 * presenter calls back showPageList, which appends the rows and resets the helper with the next
 * page number, or -1 on the last page. Pull-to-refresh and a refreshData value of 3 both restart
 * from page 1.
 */
package com.android.xinlijiankang.model.train

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.common.view.list.SimpleRefreshRecyclerView
import com.android.xinlijiankang.data.reponse.TrainListBean
import com.android.xinlijiankang.model.home.HomeFragment
import kotlinx.android.synthetic.main.fragment_list_examination.*

class TrainListFragment : BaseKtMvpFragment<TrainContract.View, TrainPresenter>(), TrainContract.View {
    private var trainListController:TrainListController? = null
    private var layoutManager: LinearLayoutManager? = null
    private var loadingHelpers: RxEndlessLoadingHelpers? = null
    // Sent unchanged as the "logStatus" request parameter and also passed to the controller.
    private var logStatus :Int = 0


    companion object {
        fun getInstance(logStatus: Int):TrainListFragment{
            val fragment = TrainListFragment()
            fragment.logStatus = logStatus
            // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
            fragment.arguments = Bundle().apply { putInt("logStatus", logStatus) }
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_list_examination

    override fun bindView(root: View) {
        // Must run before the controller is built and the first loadPage, or both would use the
        // default 0 instead of the stored value.
        arguments?.let { logStatus = it.getInt("logStatus") }
        initView()
        setListener()
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        trainListController = TrainListController(this, logStatus)
        recyclerview.setController(trainListController!!)
        trainListController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)
        recyclerview.setOnRefreshListener {
            // Keeps the endless helper from asking for further pages while page 1 reloads;
            // showPageList's reset sets it up again.
            loadingHelpers?.pause()
            loadPage(1)
        }

        // The presenter also asks the server for 10 rows per page.
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        loadingHelpers?.pause()
        loadingHelpers?.requestPage()
                ?.subscribe(ErrorSubscriber.log {
                    loadPage(it)
                })
        loadingHelpers?.isEnd()
                ?.subscribe(ErrorSubscriber.log {
                    // True shows the controller's end-of-list row; false hides the load-more row.
                    if (it)trainListController?.lastPage() else trainListController?.loadingState(LoadMoreState.HIDE)
                })
        this.loadPage(1)
    }

    fun loadPage(pageNo: Int) {
        // Only later pages show the controller's loading row.
        if (trainListController != null && pageNo > 1) trainListController?.showLoading()
        presenter.getStudentPageList(logStatus,pageNo)
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {
    }


    override fun createPresenter(context: Context): TrainPresenter? = TrainPresenter()


    override fun showPageList(pageData: PageData<TrainListBean>?) {
        // An empty first page clears the old rows and forces pages to 1. For example, current=1
        // with pages=0 becomes pages=1, so lastPage below is true.
        if (pageData?.current == 1 && (pageData?.pageContent == null || pageData?.pageContent?.isEmpty() == true)) {
            trainListController?.clearList()
            pageData?.pages = 1
        }
        val currentPage = pageData?.current
        val lastPage = pageData?.current == pageData?.pages
        // Current 2 of 5 gives 3, and current 5 of 5 gives -1. A null pageData makes both sides
        // null, so lastPage is true and nextPage is -1.
        val nextPage = if (lastPage) -1 else pageData?.run { current + 1 } ?: 1

        trainListController?.appendList(pageData?.pageContent, currentPage == 1, lastPage)
        loadingHelpers?.reset(nextPage)
        recyclerview.requestLayout()
        // Posted 50 ms later so the jump to the top follows the layout requested above.
        if (pageData?.current == 1) recyclerview.postDelayed({ recyclerview.scrollToPosition(0) }, 50)
    }

    private fun initView() {
        // bindToLifecycle ends this subscription with the fragment's lifecycle.
        HomeFragment.refreshData.valueChange()
                .compose(this.bindToLifecycle<Int>())
                .subscribe {
                    when(it) {
                        // Any other value is ignored.
                        3 -> loadPage(1)
                    }
                }
    }

    private fun setListener() {

    }


}
