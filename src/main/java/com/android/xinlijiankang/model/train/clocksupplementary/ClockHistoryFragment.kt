/*
 * Shows the current user's clock supplement history as a paged list with pull-to-refresh. Page
 * numbers come from three places: the first load, pull-to-refresh (both page 1) and the
 * endless-loading helper's page requests. All of them go through loadPage to the presenter. The
 * presenter answers in showSupplementList, which clears the list on page 1, appends the page to
 * ClockHistoryListController and hands the next page number back to the helper. The helper's end
 * signal switches the controller footer between its last-page state and hidden.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import kotlinx.android.synthetic.main.curriculum_list_fragment.*

class ClockHistoryFragment : BaseKtMvpFragment<ClockSupplementrayContract.View, ClockSupplementaryPresenter>(), ClockSupplementrayContract.View {

    private var loadingHelpers: RxEndlessLoadingHelpers? = null
    private var clockHistoryListController: ClockHistoryListController? = null
    private var layoutManager: LinearLayoutManager? = null

    // The controller and the helper must exist before the loadPage(1) at the end, because
    // showSupplementList uses both.
    override fun bindView(root: View?) {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerview.setLayoutManager(layoutManager)
        clockHistoryListController = ClockHistoryListController(this)
        recyclerview.setController(clockHistoryListController!!)
        clockHistoryListController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)
        // Refresh pauses the helper and restarts at page 1; the helper gets a page number again
        // only when showSupplementList calls reset.
        recyclerview.setOnRefreshListener {
            loadingHelpers?.pause()
            loadPage(1)
        }
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        loadingHelpers?.pause()
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log { pageNo -> loadPage(pageNo) })
        // True makes the controller show its last-page footer; false hides the loading footer.
        loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log { end ->
            if (end) {
                clockHistoryListController?.lastPage()
            } else {
                clockHistoryListController?.loadingState(LoadMoreState.HIDE)
            }
        })
        loadPage(1)
    }


    // Only pages after the first show the loading footer, since page 1 comes from the initial load
    // or a refresh.
    private fun loadPage(pageNo: Int) {
        if (clockHistoryListController != null && pageNo > 1) {
            clockHistoryListController?.let {
                it.showLoading()
            }
        }
        presenter.getPageListAttendanceCheck(pageNo)
    }

    override fun createPresenter(context: Context?): ClockSupplementaryPresenter {
        return ClockSupplementaryPresenter()
    }

    override fun removeImg(position: Int) {
    }

    override fun addImg() {
    }

    override fun showAttendanceResult() {
    }

    override fun showUploadSuccess(userLogo: UserLogo) {
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showSupplementList(pageData: PageData<ClockSupplementaryBean>) {
        // Page 1 replaces the list, so a refresh does not repeat rows.
        if (pageData.current == 1) {
            clockHistoryListController?.clearList()
        }
        // -1 marks that no page follows. For example, current 2 of 5 pages gives 3, and current 5
        // of 5 (or 1 of 0, an empty history) gives -1.
        val isLastPage = pageData.current >= pageData.pages
        val nextPageNo = if (isLastPage) -1 else {
            pageData.current + 1
        }
        clockHistoryListController?.appendList(pageData.pageContent,
                pageData.current == 1, isLastPage)
        // Hands nextPageNo, either -1 or the next page, to the helper.
        loadingHelpers?.reset(nextPageNo)
        recyclerview.requestLayout()
    }

    override fun getLayoutRes(): Int {
        return R.layout.curriculum_list_fragment
    }

    companion object {
        fun getInstance(): ClockHistoryFragment {
            return ClockHistoryFragment()
        }
    }
}
