/*
 * Shows a pull-to-refresh, endlessly loading list of courses, filtered by category id or, in
 * search mode, by course name. bindView wires the recycler view, the Epoxy controller and the
 * endless-loading helper, then requests page 1. Refresh and scroll-triggered page requests both go
 * through loadPage to the presenter. The presenter answers through showPageList, which clears the
 * list on page 1, appends the rows and resets the helper with the next page number.
 */
package com.android.xinlijiankang.model.home.curriculum

import android.content.Context
import android.os.Bundle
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

class CurriculumListFragment : BaseKtMvpFragment<CurriculumListContract.View, CurriculumListPresenter>(), CurriculumListContract.View {
    override fun getLayoutRes(): Int = R.layout.curriculum_list_fragment

    companion object {
        /**
         * The filters are stored both on the fields and in the bundle, and bindView reads the
         * bundle back, so the bundle values are the ones used.
         */
        fun getInstance(courseName: String,courseTypeId: String,isSearch: Boolean): CurriculumListFragment {
            val fragment = CurriculumListFragment()
            fragment.courseName = courseName
            fragment.courseTypeId = courseTypeId
            fragment.isSearch = isSearch
            // Kept in the arguments as well, which a fragment rebuilt by the system gets back.
            fragment.arguments = Bundle().apply { putString("courseName", courseName); putString("courseTypeId", courseTypeId); putBoolean("isSearch", isSearch) }
            return fragment
        }
    }

    private var loadingHelpers: RxEndlessLoadingHelpers? = null
    private var layoutManager: LinearLayoutManager? = null
    private var curriculumListController: CurriculumListController? = null
    private var courseName: String = ""
    private var courseTypeId: String = ""
    private var  isSearch:Boolean? = false


    override fun bindView(root: android.view.View?) {
        // A missing string becomes empty, and a missing flag becomes false, which is getBoolean's
        // default.
        arguments?.let { courseName = it.getString("courseName") ?: ""; courseTypeId = it.getString("courseTypeId") ?: ""; isSearch = it.getBoolean("isSearch") }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        curriculumListController = CurriculumListController(this)
        requireView().findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setController(curriculumListController!!)
        curriculumListController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)
        requireView().findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setOnRefreshListener {

            // The helper is paused so that a scroll-triggered page request does not run alongside
            // the reload of page 1.
            loadingHelpers?.pause()
            loadPage(1)
        }

        loadingHelpers = RxEndlessLoadingHelpers.create(requireView().findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview), 10)
        // It is paused here as on refresh, while the explicit loadPage(1) at the end fetches the
        // opening page.
        loadingHelpers?.pause()
        // Each page number the helper emits is fetched through loadPage.
        loadingHelpers?.requestPage()
            ?.subscribe(ErrorSubscriber.log { loadPage(it) })
        loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log {
            if (it){
                curriculumListController?.lastPage()
            }else{
                curriculumListController?.loadingState(LoadMoreState.HIDE)

            }
        })

        loadPage(1)
    }

    /**
     * Each setter only clears the rows and stores the filter, and the next loadPage call sends it.
     */
    fun setCourseName(courseName: String){
        curriculumListController?.clearList()
        this.courseName = courseName
    }
    fun setCourseId(courseTypeId: String){
        curriculumListController?.clearList()
        this.courseTypeId = courseTypeId
    }

    /**
     * It is nullable, but loadPage maps null to -1, the value for which the presenter leaves out
     * the sort flag.
     */
    var desc : Int? = -1

    fun setDesc(desc: Int){
        curriculumListController?.clearList()
        this.desc = desc
    }

    /**
     * Only pages after the first show the controller's loading footer.
     */
    fun loadPage(pageNo:Int){
        if (pageNo > 1){
            curriculumListController?.showLoading()
        }
        // Category mode sends only the category id and search mode only the name, so the two
        // filters are never combined, and courseTypeIdList is always sent empty from here.
        if (isSearch == false){
            presenter.getCoursePageList(desc?:-1,"",courseTypeId,"",pageNo)
        }else{
            presenter.getCoursePageList(desc?:-1,courseName,"","",pageNo)
        }
    }

    override fun createPresenter(context: Context): CurriculumListPresenter = CurriculumListPresenter()

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    /**
     * For example, current 2 of pages 5 gives lastPage false and further 3, so the helper is reset
     * toward page 3, while current 5 of 5 gives lastPage true and further -1.
     */
    override fun showPageList(pageData: PageData<CurriculumListBean>?) {
        val pageNos = pageData?.current
        if (pageData != null && pageData.current == 1) curriculumListController?.clearList()
        // If pageData is null, both sides are 0, so lastPage is true and the `!!` below is
        // never reached.
        val lastPage = (pageData?.current ?: 0) >= (pageData?.pages ?: 0)
        val further = if (lastPage) -1 else pageData!!.current + 1
        curriculumListController?.appendList(pageData?.pageContent, pageNos == 1, lastPage)
        loadingHelpers?.reset(further)
        requireView().findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).requestLayout()
    }
}
