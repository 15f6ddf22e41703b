/*
 * Follows Home's first course tab through paging and sorting, reading only the rows a RecyclerView
 * has laid out. Each wait goes through ScreenTestBase's waitShown, which lets 16 ms frames pass,
 * so rows appear only after the 50 ms main-thread delay on network answers. The arrow on Home
 * flips the order; each flip is checked by the top row.
 */
package com.android.xinlijiankang.model.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseListTest : ScreenTestBase() {

    @Test
    fun typeTabListsItsCoursesPagedAndInTheAskedOrder() {
        val main = startApp()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        lateinit var list: RecyclerView
        waitShown {
            // The pager keeps several tab fragments attached; only the one on screen is resumed,
            // so isResumed picks the shown tab.
            val tab = home.childFragmentManager.fragments.firstOrNull { it is CurriculumListFragment && it.isResumed }
            // The list is captured as a side effect, and the condition holds only once that tab
            // has laid out at least one row.
            tab?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.also { list = it }?.rows()?.isNotEmpty() == true
        }
        // the first tab, 心理学基础, holds its sub-types' 22 courses: 20 on the first page, in the server's order
        assertEquals("心理健康入门", list.rows()[0][0])
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(19)
        // Scrolling to row 19, the last of page 1, loads page 2: 20 + 2 courses + 1 footer = 23
        // items.
        waitShown { list.adapter!!.itemCount == 23 }   // the second page and the end footer
        list.scrollToPosition(22)
        // One frame lets the list lay out the rows scrolled to before they are read.
        advance(16)
        // Of the last two rows, the first is the last course and the second is the footer.
        assertEquals("生命全程发展观", list.rows().takeLast(2)[0][0])
        assertEquals("没有更多了", list.rows().last().last())

        val arrow = home.requireView().findViewById<View>(R.id.llHomeArrow)
        // The top row is read before the scroll, because also runs afterwards; the scroll back to
        // 0 makes the next poll read the top of the re-sorted list.
        fun first(): String? = list.rows().firstOrNull()?.get(0).also { list.scrollToPosition(0) }
        arrow.performClick()
        waitShown { first() == "心理学研究方法" }   // ascending: oldest first
        arrow.performClick()
        waitShown { first() == "生命全程发展观" }   // descending: newest first
    }
}
