/*
 * Shows one paged list of examinations for a single join status. bindView attaches an
 * ExaminationController to the recycler, has RxEndlessLoadingHelpers emit further page numbers,
 * and loads page 1; pull-to-refresh and HomeFragment.refreshData also reload page 1. Each page is
 * requested through the presenter and comes back in showPageListExamination, which appends it,
 * marks the last page and passes the next page number to the helper. Tapping a row's add view
 * opens the paper list for status 0 or the supplementary screen for status 1.
 */
package com.android.xinlijiankang.model.examination

import android.os.Bundle
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.model.home.HomeFragment
import kotlinx.android.synthetic.main.fragment_list_examination.*

class ExaminationListFragment : BaseKtMvpFragment<ExaminationContract.View, ExaminationPresenter>(), ExaminationContract.View {

    // Selects both which list the presenter fetches and which screen a row opens.
    private var joinStatus = 0

    private var examinationController: ExaminationController? = null

    private var layoutManager: LinearLayoutManager? = null

    private var loadingHelpers: RxEndlessLoadingHelpers? = null

    companion object {
        fun getInstance(joinStatus: Int): ExaminationListFragment {
            val examinationListFragment = ExaminationListFragment()
            examinationListFragment.joinStatus = joinStatus
            // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
            examinationListFragment.arguments = Bundle().apply { putInt("joinStatus", joinStatus) }
            return examinationListFragment
        }
    }

    override fun bindView(view: View) {
        // Without this, a fragment rebuilt by the system would fall back to status 0.
        arguments?.let { joinStatus = it.getInt("joinStatus") }
        initView()
        setListener()
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerview.setLayoutManager(layoutManager)
        examinationController = ExaminationController(this, joinStatus)
        recyclerview.setController(examinationController!!)
        examinationController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)
        recyclerview.setOnRefreshListener {
            // The helper is paused before page 1 is fetched, both here and at start-up; after
            // that, this file only calls reset on it, with the next page number.
            loadingHelpers?.pause()
            loadPage(1)
        }
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        loadingHelpers?.pause()
        // Each page number the helper emits is loaded through loadPage.
        loadingHelpers?.requestPage()
            ?.subscribe(ErrorSubscriber.log { pageNo: Int -> loadPage(pageNo) })
        // True asks the controller to show its last-page state; false hides the loading row.
        loadingHelpers?.isEnd?.subscribe(ErrorSubscriber.log { end: Boolean ->
            if (end) {
                examinationController?.lastPage()
            } else {
                examinationController?.loadingState(LoadMoreState.HIDE)
            }
        })
        loadPage(1)
    }

    fun loadPage(pageNo: Int) {
        // Only pages after the first show the controller's loading row, since page 1 comes from
        // start-up, refresh or the home refresh signal.
        if (examinationController != null && pageNo > 1) {
            examinationController?.showLoading()
        }
        presenter.getExaminationPageList(joinStatus, pageNo)
    }

    override fun createPresenter(context: Context?): ExaminationPresenter {
        return ExaminationPresenter()
    }

    override fun showPageListExamination(pageData: PageData<ExaminationBean>?) {
        // An empty or missing first page clears the list and returns before appendList and reset
        // are reached.
        if (pageData != null && pageData.current == 1) {
            if (pageData.pageContent == null || pageData.pageContent.isEmpty()) {
                examinationController?.clearList()
                return
            }
        }
        val pageNo: Int? = pageData?.current
        // True only for page 1.
        val current: Boolean = pageNo == 1
        // If pageData is null, both sides are 0, so it counts as the last page. Example:
        // current 2 of 5 gives nextPage 3, and current 5 of 5 gives -1.
        val last: Boolean = (pageData?.current ?: 0) >= (pageData?.pages ?: 0)

        val nextPage = if ( last ) {
            // Indicate the end of the list
            -1
        } else {
            // The fallback of 1 is never used for a null pageData, because a null page already
            // counts as the last one.
            pageData?.current?.plus(1) ?: 1
        }
        examinationController?.appendList(pageData?.pageContent, current, last)
        loadingHelpers?.reset(nextPage)
        recyclerview.requestLayout()
        // After page 1, the list scrolls to the top 50 ms later, which gives the layout requested
        // above a chance to run first.
        if (pageData?.current == 1) {
            recyclerview.postDelayed({ recyclerview.scrollToPosition(0) }, 50)
        }
    }

    override fun addExamination(examinationId: String) {
        // Any other status ignores the tap.
        when (joinStatus) {
            0 -> {
                //答题
                RouterHelper.openPaperListActivity(activity, examinationId)
            }
            1 -> {
                //跳转到补充问卷
                RouterHelper.openExaminationSupplementaryActivity(activity, examinationId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        // Every value emitted by HomeFragment.refreshData reloads page 1; bindToLifecycle ends the
        // subscription along with this fragment's lifecycle.
        HomeFragment.refreshData.valueChange()
            .compose(this.bindToLifecycle())
            .subscribe { loadPage(1) }
    }

    private fun setListener() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_list_examination
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }
}
