/*
 * Shows a paged, pull-to-refresh list of a student's curricula for one status. bindView wires the
 * RecyclerView, the controller and an endless-loading helper, then asks the presenter for page 1.
 * The presenter answers through showPageList, which appends rows and passes the next page number
 * back to the helper. The helper then emits further page requests as the user scrolls. A pull to
 * refresh pauses the helper and reloads page 1.
 */
package com.android.xinlijiankang.model.home.student

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.common.view.list.SimpleRefreshRecyclerView
import com.android.xinlijiankang.data.reponse.CurriculumListBean

import kotlinx.android.synthetic.main.curriculum_list_fragment.*

class StudentCurriculumFragment : BaseKtMvpFragment<StudentCurriculumListContract.View,StudentCurriculumListPresenter>(),
    StudentCurriculumListContract.View {
  private var loadingHelpers: RxEndlessLoadingHelpers? = null

  private var layoutManager: LinearLayoutManager? = null
  private var studentCurriculumListController: StudentCurriculumListController? = null

  // Schedule status sent with every page request; set by getInstance.
  private  var status : Int = 0

  companion object {
    fun getInstance(status: Int): StudentCurriculumFragment {
      val fragment = StudentCurriculumFragment()
      fragment.status = status
      // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
      fragment.arguments = Bundle().apply { putInt("status", status) }
      return fragment
    }
  }

  override fun bindView(root: View) {
    // Arguments win over the field, so a fragment the system recreated with the default 0 still
    // gets its status back.
    arguments?.let { status = it.getInt("status") }
    layoutManager =LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    recyclerview.setLayoutManager(layoutManager)
    studentCurriculumListController = StudentCurriculumListController(this)

    recyclerview.setController(studentCurriculumListController!!)
    studentCurriculumListController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)
    // Pausing first stops the helper from asking for a later page while page 1 is reloading.
    recyclerview.setOnRefreshListener{
      loadingHelpers?.pause()
      loadPage(1)
    }
    loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
    // Kept paused for the first load; showPageList later hands the helper its next page number
    // through reset.
    loadingHelpers?.pause()
    // Each page number the helper emits goes straight to loadPage.
    loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log({
      loadPage(it)
    }))
    // True shows the controller's end-of-list state; false hides its loading row.
    loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log({
      if (it) {
        studentCurriculumListController?.lastPage()
      } else {
        studentCurriculumListController?.loadingState(LoadMoreState.HIDE)
      }
    }))
    loadPage(1)
  }

  private fun loadPage(pageNo :Int){
    // Only pages after the first show the controller's loading row; page 1 comes from the first
    // load or a refresh.
    if (pageNo > 1) {
      studentCurriculumListController?.showLoading()
    }
    presenter.getStudentPageList(status,pageNo)
  }

  @LayoutRes
  override fun getLayoutRes(): Int {
    return R.layout.curriculum_list_fragment
  }

  override fun createPresenter(context: Context): StudentCurriculumListPresenter {
    return StudentCurriculumListPresenter()
  }

  override fun showErrorView(msg: CharSequence, icon: Int) {

  }

  override fun showPageList(pageData: PageData<CurriculumListBean>?) {
    // An empty first page clears the list and returns early, so neither appendList nor reset is
    // called.
    if (pageData?.current == 1 && (pageData?.pageContent == null || pageData?.pageContent?.isEmpty() == true)) {
      studentCurriculumListController?.clearList()
      pageData?.pages = 1
      return
    }

    // True when current reaches pages, meaning this is the last page, which makes nextPage -1. For
    // example, page 2 of 5 gives nextPage 3. A null pageData, and an empty list's 0 pages, also
    // count as the last page.
    val lastPage = ((pageData?.current ?: 0) >= (pageData?.pages ?: 0))
    val nextPage = if (lastPage) -1 else if (pageData == null) 1 else pageData.current + 1
    // The two flags tell the controller whether this is the first page and whether it is the last.
    studentCurriculumListController?.appendList(pageData?.pageContent, pageData?.current == 1, lastPage)
    loadingHelpers?.reset(nextPage)
    recyclerview.requestLayout()
  }
}
