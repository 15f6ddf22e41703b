/*
 * Checks Home in a native-graphics Robolectric run at a fixed phone size: its banner, its type
 * tabs, the paging of the first type's courses, a rebuilt Home, and the logged-in user's course
 * card. The helpers read courses from the Epoxy adapter's models rather than from views. That way,
 * rows scrolled off screen still count, and the end footer is found by its model type. Token
 * checks read SharedUtils before and after a pause and resume.
 */
package com.android.xinlijiankang.model.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.LoadingItem_
import com.android.xinlijiankang.model.home.curriculum.CurriculumListItem_
import com.google.android.material.tabs.TabLayout
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment
import kotlinx.android.synthetic.main.fragment_home.view.*
import kotlinx.android.synthetic.main.item_tab.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest : AppTestBase() {

    /**
     * Home is found as the HomeFragment among the activity's fragments, and its root view is
     * returned.
     */
    private fun MainActivity.home(): View = supportFragmentManager.fragments.first { it is HomeFragment }.requireView()

    /**
     * Each tab's title is read from its custom view's txt_title, so a tab without a custom view
     * would throw.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.customView!!.txt_title.text.toString() }

    /**
     * Only CurriculumListItem_ models are kept, so the loading footer never counts as a course.
     */
    private fun RecyclerView.courses() =
        (adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<CurriculumListItem_>().map { it.info()!!.courseName }

    @Test
    fun homeShowsBannersTypesAndPagesOfCourses() {
        val home = startApp().home()
        // The banner's realCount leaves out any extra pages a looping banner may add, so 2 means
        // two banner entries arrived.
        waitUntil { home.banner.realCount == 2 && home.tabLayoutHome.tabCount > 0 }
        assertEquals(listOf("心理学基础", "咨询技能", "心理健康教育"), home.tabLayoutHome.titles().take(3))

        // The first type holds 22 courses: page 1 brings 20, the end of the list brings the rest.
        val list = home.mViewPager.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { list.courses().size == 20 }
        // Going to the last item and then moving one pixel produces a real scroll event, which is
        // what asks for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.scrollBy(0, 1)
        waitUntil { list.courses().size == 22 }
        // The distinct count fails if page 2 repeated any course of page 1.
        assertEquals(22, list.courses().distinct().size)
        val footer = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<LoadingItem_>().single()
        assertEquals(LoadMoreState.END, footer.state())
    }

    @Test
    fun aRecreatedHomeShowsTheSameTypePageAndSortsIt() {
        val controller = startAppController()
        // The tag has the form that FragmentPagerAdapter gives to position 0. The cast is nullable
        // because, after a recreate, the page may not be attached yet.
        fun page() = controller.get().supportFragmentManager.fragments.first { it is HomeFragment }
            .childFragmentManager.findFragmentByTag("android:switcher:${R.id.mViewPager}:0") as CurriculumListFragment?
        fun courses() = page()?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.courses()
        // Waiting for 20 courses means page 1 has arrived before the list is remembered.
        waitUntil { courses()?.size == 20 }
        val first = courses()
        // The recreate rebuilds the activity, and this waits until the restored page shows the
        // same 20 courses again.
        controller.recreate()   // as on a rotation
        waitUntil { courses() == first }
        controller.get().home().llHomeArrow.performClick()
        // The click goes through the rebuilt Home, and desc is read on the page found by tag. Its
        // value of 0 shows that the arrow reached the restored page, not a stale one.
        assertEquals(0, page()!!.desc)
    }

    @Test
    fun loggedInHomeShowsTheUsersCourseAndRefreshesTheTokenOnce() {
        login()
        val refresh = SharedUtils.getRefreshToken()
        val main = startAppController()
        val home = main.get().home()
        waitUntil { home.llHomeMyStudentCurriculum.visibility == View.VISIBLE && home.tvCurriculumTitle.text.isNotEmpty() }
        assertEquals("心理咨询基本技术", home.tvCurriculumTitle.text.toString())
        // The refresh token changing shows that a token refresh ran at start-up.
        waitUntil { SharedUtils.getRefreshToken() != refresh }
        val refreshed = SharedUtils.getRefreshToken()
        assertNotEquals("", SharedUtils.getAccessToken())
        // A pause and resume, with 500 ms settled, must leave the refreshed token alone, so the
        // refresh runs only once.
        main.pause().resume()
        settle(500)
        assertEquals(refreshed, SharedUtils.getRefreshToken())
    }
}
