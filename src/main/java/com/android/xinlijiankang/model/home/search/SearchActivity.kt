/*
 * Runs a course search screen that switches between a tag list of saved search terms and a result
 * area hosting CurriculumListFragment. Pressing Enter or tapping a history tag calls search(),
 * which saves the term, rebuilds the tags and then either creates the result fragment once or
 * reloads the existing one from page one. The close and cancel buttons hide the result area and
 * bring the history back, and cancel finishes the activity when no results are showing. Saved
 * terms come from SharedUtils, which initHistory() reads each time it rebuilds the tags.
 */
package com.android.xinlijiankang.model.home.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.KeyBoardUtils
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment
import kotlinx.android.synthetic.main.activity_search.*

/**
 * <pre>
 *     desc   : 搜索页面
 * </pre>
 */
@Route(path = SearchActivity.ROUTE_PATH)
class SearchActivity : BaseKtMvpActivity<SearchContract.View, SearchPresenter>(),
    SearchContract.View, View.OnClickListener {
    companion object {
        const val ROUTE_PATH = "/home/SearchActivity"
    }

    // Replaced on every initHistory() call, and null while there is no history to show.
    private var tagAdapter: SearchTagAdapter? = null
    // Set only when search() creates the result fragment, so it stays null after the screen is
    // rebuilt with a restored fragment.
    private var fragmentTransaction: FragmentTransaction? = null
    private var curriculumListFragment: CurriculumListFragment? = null

    override fun getContentViewLayout() = R.layout.activity_search

    override fun isVisibilityStatusBar() = true

    override fun bindView(savedInstanceState: Bundle?) {
        ivSearchClose.setOnClickListener(this)
        tvSearchCancle.setOnClickListener(this)
        ivSearchClearHistory.setOnClickListener(this)

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Shows the clear icon for any non-empty text and hides it once the field is emptied;
            // a null sequence leaves the icon as it is.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 0) {
                    ivSearchClose.visibility = View.VISIBLE
                }
                if (s?.length == 0) {
                    ivSearchClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_UP) {
                search()
            }
            return@setOnKeyListener false
        }
        initHistory()
        // A rebuilt screen takes up the result page the system restored, so a search reloads it.
        curriculumListFragment = supportFragmentManager.fragments.filterIsInstance<CurriculumListFragment>().firstOrNull()
    }

    override fun createPresenter(): SearchPresenter = SearchPresenter()

    override fun showErrorView(content: CharSequence?, resId: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSearchClearHistory -> {
                SharedUtils.getInstance(this@SearchActivity).cleanHistory()
                initHistory()
            }
            R.id.ivSearchClose -> {
                if (flSearchResult.visibility == View.VISIBLE) {
                    initHistory()
                    flSearchResult.visibility = View.GONE
                    fragmentTransaction?.hide(curriculumListFragment!!)
                }

                etSearch.setText("")
            }
            // Cancel works as a back step: from the results it returns to the history view,
            // otherwise it closes the screen.
            R.id.tvSearchCancle -> {
                if (flSearchResult.visibility == View.VISIBLE) {
                    etSearch.setText("")

                    initHistory()
                    flSearchResult.visibility = View.GONE
                    fragmentTransaction?.hide(curriculumListFragment!!)
                } else {
                    finish()
                }
            }
        }
    }

    private fun initHistory() {
        tagAdapter = null
        val historyList = SharedUtils.getInstance(this).historyList
        // A list whose first entry is null or empty is treated like an empty list and hides the
        // history block.
        if (historyList.isEmpty() || historyList[0].isNullOrEmpty()) {
            llSearchHistory.visibility = View.GONE
        } else {
            llSearchHistory.visibility = View.VISIBLE
            tagAdapter = SearchTagAdapter(this, historyList)
            flSearch.adapter = tagAdapter
            // The listener keeps this snapshot of the list, so a tag index maps to the term that
            // was shown when the tags were built.
            tagAdapter?.mItemClickListener = {
                etSearch.setText(historyList[it])
                search()
            }
        }
    }

    // 点击键盘中的搜索
    private fun search() {
        KeyBoardUtils.closeKeybord(etSearch, this@SearchActivity)
        // Empty text is still searched but is not saved, so blank queries stay out of the history.
        if (etSearch.text.toString().isNotEmpty()) {
            SharedUtils.getInstance(this@SearchActivity).save(etSearch.text.toString())
        }
        initHistory() //显示搜索历史记录
        // The first search adds the fragment with commitAllowingStateLoss, which does not throw if
        // state was already saved; later searches reuse the fragment by setting the course name
        // and reloading page 1.
        if (curriculumListFragment == null) {
            curriculumListFragment = CurriculumListFragment.getInstance(etSearch.text.toString(),"",true)
            fragmentTransaction = supportFragmentManager.beginTransaction()
            curriculumListFragment?.let { fragmentTransaction?.add(R.id.flSearchResult, it) }
            fragmentTransaction?.commitAllowingStateLoss()
        } else {
            curriculumListFragment?.setCourseName(etSearch.text.toString())
            curriculumListFragment?.loadPage(1)
            if (curriculumListFragment != null) {
                fragmentTransaction?.show(curriculumListFragment!!)
            }
        }

        // This runs after initHistory() has made the history visible, so the results always end up
        // shown in its place.
        flSearchResult.visibility=View.VISIBLE
        llSearchHistory.visibility = View.GONE
    }
}
