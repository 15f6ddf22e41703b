/*
 * Opens My orders from the My tab through ScreenTestBase's helpers and checks the order list and
 * its end row. It then opens one order's detail and rebuilds it, as a configuration change does.
 * After the rebuild it reads the course header, the first catalogue rows, and the HTML that was
 * loaded into the introduction WebView. The lookups go by the code, not the names: the
 * RecyclerView comes from CourseIntroductionFragment and the WebView from CourseCatalogueFragment.
 */
package com.android.xinlijiankang.model.my.order

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.model.home.ScreenTestBase
import com.android.xinlijiankang.model.my.orderdetail.CourseCatalogueFragment
import com.android.xinlijiankang.model.my.orderdetail.CourseIntroductionFragment
import com.android.xinlijiankang.model.my.orderdetail.OrderDetailActivity
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyOrderTest : ScreenTestBase() {

    @Test
    fun listsTheUsersOrdersAndOpensOneWithItsCourse() {
        login()
        val main = startApp()
        openFromMy(main, "我的订单")
        val orders = follow(main, MyOrderActivity::class.java).get()
        val list = orders.findViewById<RecyclerView>(R.id.recyclerview)
        // newest first, one page: the list ends there
        waitShown { list.rows().map { it[0] } == listOf("心理咨询基本技术", "团体心理辅导实务", "没有更多了") }

        list.row("心理咨询基本技术").performClick()
        val shown = follow(orders, OrderDetailActivity::class.java)
        // Finds the fragment whose root view is cast to a RecyclerView; the cast fails if that
        // fragment's view is anything else.
        fun OrderDetailActivity.catalogue() = supportFragmentManager.fragments.first { it is CourseIntroductionFragment }.requireView() as RecyclerView
        // Waits for a loaded detail first, so the rebuild is tested on a screen that had already
        // shown its course.
        waitShown { shown.get().catalogue().rows().size >= 3 }
        val detail = shown.recreate().get()   // rebuilt, as on a rotation, it shows the course again
        val catalogue = detail.catalogue()
        waitShown { catalogue.rows().size >= 3 }
        assertEquals(listOf("心理咨询基本技术", "李强", "共2节"), listOf(detail.tvCurriculumTitle, detail.tvCurriculumName, detail.tvCurriculumChapter).map { it.text.toString() })
        // The first three rows are a chapter followed by its two sections.
        assertEquals(listOf("第一章 咨询的开始", "1.1 建立咨询关系", "1.2 倾听与共情"), catalogue.rows().take(3).map { it[0] })
        val introduction = detail.supportFragmentManager.fragments.first { it is CourseCatalogueFragment }.requireView() as WebView
        // lastLoadDataWithBaseURL records the last loadDataWithBaseURL call, so the WebView's HTML
        // is checked without rendering it.
        assertTrue(shadowOf(introduction).lastLoadDataWithBaseURL.data.contains("咨询关系的建立"))
    }
}
