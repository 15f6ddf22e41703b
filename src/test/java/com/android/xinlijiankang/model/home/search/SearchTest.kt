/*
 * Searches for courses from Home's search entry by typing a word and pressing Enter. The results
 * appear in a CurriculumListFragment, and the word is kept as a history tag. The test rebuilds the
 * screen and then tapping the tag must run the search again with a single result list. Cancelling
 * and clearing the history must empty it both on screen and in SharedUtils.
 */
package com.android.xinlijiankang.model.home.search

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.google.android.material.tabs.TabLayout
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.model.home.ScreenTestBase
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment
import kotlinx.android.synthetic.main.activity_search.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest : ScreenTestBase() {

    @Test
    fun findsCoursesByNameKeepsTheWordAsATagAndClearsIt() {
        val main = startApp()
        // Home's type tabs arriving shows that Home has finished loading before search is opened.
        waitShown { main.findViewById<TabLayout>(R.id.tabLayoutHome).tabCount > 0 }   // Home has come in
        main.findViewById<View>(R.id.llHomeSearch).performClick()
        val controller = follow(main, SearchActivity::class.java)
        var search = controller.get()
        fun results() = search.supportFragmentManager.fragments.first { it is CurriculumListFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerview).rows().map { it[0] }

        search.etSearch.setText("儿童")
        // Both key-down and key-up of Enter are sent, as a keyboard would send them.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) search.etSearch.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_ENTER))
        waitShown { results() == listOf("儿童心理发展", "游戏与儿童发展", "没有更多了") }
        // The rebuilt screen must keep the history the first search left behind.
        search = controller.recreate().get()   // rebuilt, as on a rotation

        // Closing empties the field and shows the history again, which holds only the word
        // searched.
        search.ivSearchClose.performClick()   // back to the history, the field emptied
        assertEquals(View.VISIBLE, search.llSearchHistory.visibility)
        assertEquals(listOf("儿童"), texts(search.flSearch))
        // Tapping the tag puts the word back into the field and shows the results again.
        search.flSearch.findViewById<View>(R.id.ll_search_tag).performClick()
        assertEquals("儿童", search.etSearch.text.toString())
        assertEquals(View.VISIBLE, search.flSearchResult.visibility)
        // A count of one shows the repeated search reused the list fragment instead of adding
        // another.
        assertEquals(1, search.supportFragmentManager.fragments.count { it is CurriculumListFragment })
        waitShown { results() == listOf("儿童心理发展", "游戏与儿童发展", "没有更多了") }

        search.tvSearchCancle.performClick()
        search.ivSearchClearHistory.performClick()
        assertEquals(View.GONE, search.llSearchHistory.visibility)
        // The stored history is empty too, not just the view.
        assertEquals(0, SharedUtils.getInstance(search).historyList.size)
    }
}
