/*
 * Covers the My tab's message list and the feedback form against the test server. Messages arrive
 * in pages of 10 from Epoxy models, and an opened message comes back marked read. A page refused
 * by an expired session removes the loading footer but keeps the first 10. Feedback must pass its
 * type and text checks before the server stores its text and uploaded photos.
 */
package com.android.xinlijiankang.model.my

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.view.list.LoadingItem_
import com.android.xinlijiankang.model.my.feedback.FeedbackActivity
import com.android.xinlijiankang.model.my.message.MyMessageActivity
import com.android.xinlijiankang.model.my.message.MyMessageListItem_
import com.android.xinlijiankang.model.my.messagedetail.MessageDetailActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_my.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MessageFeedbackTest : AppTestBase() {

    /**
     * The My fragment exists only after its tab is tapped and the main looper has idled.
     */
    private fun MainActivity.my(): View {
        llMainMy.performClick()
        idle()
        return supportFragmentManager.fragments.first { it is MyFragment }.requireView()
    }

    /**
     * The last intent this activity started must target cls, and that activity is built, set up
     * and returned.
     */
    private fun <T : Activity> Activity.opened(cls: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun RecyclerView.messages() =
        (adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<MyMessageListItem_>().map { it.info()!! }

    @Test
    fun messagesArePagedAndAnOpenedMessageIsMarkedRead() {
        val main = startLoggedIn()
        main.my().flMyMessage.performClick()
        val messages = main.opened(MyMessageActivity::class.java)
        val list = messages.findViewById<RecyclerView>(R.id.recyclerview)
        // Page 1 holds 10 messages; scrolling one pixel past item 9 asks for page 2, which brings
        // the total to 12.
        waitUntil { list.messages().size >= 10 }
        idle()
        list.scrollToPosition(9)
        idle()
        list.scrollBy(0, 1)
        waitUntil { list.messages().size == 12 }

        list.scrollToPosition(0)
        idle()
        val first = list.messages()[0]
        // The first message starts unread, with isRead at 0.
        assertEquals(0, first.isRead)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = messages.opened(MessageDetailActivity::class.java)
        assertEquals(first.messageTitle, detail.findViewById<TextView>(R.id.tvMessageDetailTitle).text.toString())
        assertEquals(first.messageContent, detail.findViewById<TextView>(R.id.tvMessageDetailContent).text.toString())
        assertEquals(first.createTime, detail.findViewById<TextView>(R.id.tvMessageDetailTime).text.toString())

        // the server now gives that message as read
        settle(500)
        main.my().flMyMessage.performClick()
        val list2 = main.opened(MyMessageActivity::class.java).findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { list2.messages().isNotEmpty() }
        // The message is found by id, because being read might change its place in the list.
        assertEquals(1, list2.messages().first { it.id == first.id }.isRead)
    }

    @Test
    fun aPageThatFailsTakesItsLoadingFooterAway() {
        val main = startLoggedIn()
        val token = SharedUtils.getAccessToken()
        main.my().flMyMessage.performClick()
        // the first page comes before the list is laid out; then the session runs out and the server refuses the next
        val messages = Robolectric.buildActivity(MyMessageActivity::class.java, shadowOf(main).nextStartedActivity).create()
        val list = messages.get().findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { list.messages().size == 10 }
        // A bad token makes the server refuse page 2, which the app reports with an expired-login
        // toast.
        SharedUtils.setAccessToken("not-a-token")
        try {
            messages.start().resume().visible()
            list.scrollToPosition(9)
            idle()
            list.scrollBy(0, 1)
            waitUntil { toastText() == "登录已失效，请重新登录" }
        } finally {
            // The good token is put back even if the wait fails, so later calls in the run are not
            // refused.
            SharedUtils.setAccessToken(token)
        }
        // After the failure, no LoadingItem_ model is left, and the count stays at page 1's 10.
        waitUntil { (list.adapter as EpoxyControllerAdapter).copyOfModels.none { it is LoadingItem_ } }
        assertEquals(10, list.messages().size)
    }

    @Test
    fun feedbackWithTypeTextAndPhotoReachesTheServer() {
        val main = startLoggedIn()
        // The feedback types come from a server enum, which must be loaded before the type picker
        // can offer any.
        waitUntil { EmumHelper.get().getCurrentEmumInfo("ENUM_FEEDBACK_TYPE").isNotEmpty() }
        val grid = main.my().findViewById<RecyclerView>(R.id.recyclerview)
        // The feedback screen is opened from entry 5 of the My tab's grid.
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val feedback = main.opened(FeedbackActivity::class.java)

        feedback.findViewById<View>(R.id.tvFeedbackCommit).performClick()
        waitUntil { toastText() != null }
        // Committing with no type picked is stopped before any request, with a toast.
        assertEquals("请选择问题类型", toastText())

        feedback.findViewById<View>(R.id.llFeedbcakType).performClick()
        idle()
        // Confirming the picker with no change still fills in a type, which is checked only for
        // being non-empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_finish).performClick()
        val type = feedback.findViewById<TextView>(R.id.tvFeedbackProblem).text.toString()
        assertTrue(type.isNotEmpty())

        // the gallery hands back three picked photos (its double-tap guard wants time to have passed); one is removed
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val photo = File(feedback.cacheDir, "pick.png")
        // An 8×8 PNG in the cache directory gives the three picks a real file to upload.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val images = feedback.findViewById<RecyclerView>(R.id.recyclerview)
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llFeedbackAddImg).performClick()
        // The picker's result callback is called directly with three entries for the same file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(List(3) { LocalMedia().apply { path = photo.path } }))
        idle()
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivRemove).performClick()
        // One photo is removed, leaving two, and the adapter then holds 3 items.
        assertEquals(3, images.adapter!!.itemCount)

        // the server refuses an empty text; with the text typed, a second commit sends it
        feedback.findViewById<View>(R.id.tvFeedbackCommit).performClick()
        // This commit reaches the server, which refuses the empty text.
        waitUntil { toastText() == "请输入反馈内容" }
        feedback.findViewById<EditText>(R.id.etFeedback).setText("视频播放卡顿")
        feedback.findViewById<View>(R.id.tvFeedbackCommit).performClick()
        // A successful commit closes the screen.
        waitUntil { feedback.isFinishing }
        val stored = server.feedback().last().asJsonObject
        assertEquals("视频播放卡顿", stored["feedbackContent"].asString)
        // feedbackImg is a JSON array stored as a string; exactly 2 of its entries must contain
        // feedback/, one for each photo left.
        assertEquals(2, JsonParser.parseString(stored["feedbackImg"].asString).asJsonArray.count { it.toString().contains("feedback/") })
    }
}
