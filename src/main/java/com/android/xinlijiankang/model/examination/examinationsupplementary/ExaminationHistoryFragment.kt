/*
 * Shows a paged, pull-to-refresh list of history records in a RecyclerView driven by
 * ExaminationHistoryListController. Page requests come from RxEndlessLoadingHelpers or from the
 * refresh listener and go into loadPage, which asks the presenter. The presenter answers through
 * showExaminationHistory, which fills the controller and tells the helper which page comes next.
 * The helper's end signal switches the controller's footer between its last-page state and hidden.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean
import kotlinx.android.synthetic.main.curriculum_list_fragment.*

class ExaminationHistoryFragment : BaseKtMvpFragment<ExaminationSupplementrayContract.View, ExaminationSupplementaryPresenter>()
        , ExaminationSupplementrayContract.View {


    private var layoutManager: LinearLayoutManager? = null
    private var examinationHistoryListController: ExaminationHistoryListController? = null
    private var loadingHelpers: RxEndlessLoadingHelpers? = null
    override fun getLayoutRes(): Int = R.layout.curriculum_list_fragment

    override fun bindView(root: View) {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerview!!.layoutManager = layoutManager
        examinationHistoryListController = ExaminationHistoryListController(this)
        recyclerview!!.setController(examinationHistoryListController!!)

        examinationHistoryListController?.setLoadingMessage(
                R.string.loading,
                R.string.the_end,
                R.string.button_reload

        )

        // Refresh pauses the endless-loading helper before reloading page 1. The lambda reads
        // loadingHelpers when it runs, not when it is set up, so it sees the assignment made
        // further down.
        recyclerview!!.setOnRefreshListener {
            loadingHelpers?.pause()
            loadPage(1)
        }

        loadingHelpers = RxEndlessLoadingHelpers.create(
                recyclerview, 10)


        // The helper is paused and its page requests are subscribed to before the first load, and
        // each requested page number is forwarded to loadPage.
        loadingHelpers?.pause()
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log { loadPage(it) })

        loadingHelpers?.isEnd()?.subscribe(
                ErrorSubscriber.log { end: Boolean ->
                    if (end) {
                        examinationHistoryListController?.lastPage()
                    } else {
                        examinationHistoryListController?.loadingState(LoadMoreState.HIDE)
                    }
                })
        loadPage(1)
    }

    // The loading footer is shown only for pages after the first, since page 1 comes from the
    // initial load or a refresh. The request itself always goes to the presenter.
    private fun loadPage(pageNo: Int) {
        if (examinationHistoryListController != null && pageNo > 1) {
            examinationHistoryListController?.showLoading()
        }
        presenter.getReExamPageList(pageNo)
    }

    override fun createPresenter(context: Context?): ExaminationSupplementaryPresenter = ExaminationSupplementaryPresenter()

    // This fragment only displays history, so the other view callbacks are left empty.
    override fun showCommitSuccess() {

    }

    // Page 1 clears the list first, so a refresh replaces the old rows instead of appending to
    // them.
    override fun showExaminationHistory(pageData: PageData<ExaminationHistoryBean>?) {
        if (pageData != null) {
            if (pageData.current == 1) {
                examinationHistoryListController?.clearList()
            }
        }
        var pageIndex = pageData?.current
        // A null pageData gives 0 on both sides, so last is true. Example: current 3 of 5 pages
        // gives next page 4; current 5 of 5 gives -1.
        val last = (pageData?.current ?: 0) >= (pageData?.pages ?: 0)
        // -1 marks that there is no further page to request
        val nextPageNo: Int = if (last) -1 else if (pageData == null) 1 else pageData.current + 1
        // pageIndex == 1 marks the first page for the controller. With a null pageData it is null,
        // so the flag is false.
        examinationHistoryListController?.appendList(pageData?.pageContent, pageIndex == 1, last)
        // Rearms the helper with nextPageNo, so its next request asks for that page.
        loadingHelpers?.reset(nextPageNo)
        recyclerview.requestLayout()
    }


    override fun showErrorView(msg: CharSequence, icon: Int) {

    }


    override fun showPeriodBean(list: List<Enum>?) {
    }

    companion object {
        fun getInstance(): ExaminationHistoryFragment {
            return ExaminationHistoryFragment()
        }
    }
}
