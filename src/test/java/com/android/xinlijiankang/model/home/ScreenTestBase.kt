package com.android.xinlijiankang.model.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.model.my.MyFragment
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Following the app from screen to screen, reading its lists, and the host's part of the network and of playing a video. */
abstract class ScreenTestBase : AppTestBase() {
    /**
     * The in-process server answers at once, a phone's network not: what other threads hand to the main thread (the
     * network's answers) gets there 50 ms (of its clock) later, so a new screen lays out its first frame (and its pager
     * its pages) before the answers are shown, as on a phone.
     */
    @Before
    fun networkLatency() = RxAndroidPlugins.setMainThreadSchedulerHandler { Latency }

    @After
    fun noLatency() = RxAndroidPlugins.reset()

    private object Latency : Scheduler() {
        private val main = AndroidSchedulers.from(Looper.getMainLooper())
        override fun createWorker() = object : Worker() {
            private val worker = main.createWorker()
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                val network = if (Looper.myLooper() == Looper.getMainLooper()) 0 else 50
                return worker.schedule(run, unit.toMillis(delay) + network, TimeUnit.MILLISECONDS)
            }
            override fun dispose() = worker.dispose()
            override fun isDisposed() = worker.isDisposed
        }
    }

    /** Starts the screen that [from] asked for last, from its intent, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Taps an entry of the My tab's grid. */
    fun openFromMy(main: MainActivity, title: String) {
        main.findViewById<View>(R.id.llMainMy).performClick()
        idle()
        val grid = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitShown { grid.rows().any { title in it } }
        grid.row(title).performClick()
    }

    /** The texts each row of the list shows (hidden views left out). */
    fun RecyclerView.rows(): List<List<String>> = (0 until childCount).map { shown(getChildAt(it)) }

    fun shown(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> texts(v)
    }

    /** [waitUntil], letting frames pass too, so that lists lay out what arrived. */
    fun waitShown(done: () -> Boolean) = waitUntil(15_000) { advance(16); done() }

    /** Lets [ms] of the app's clock pass (frames, player time). */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** What a phone's decoder would find in the server's lesson file: 30 s of video, ready 100 ms after prepareAsync. */
    fun decodable(url: String) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 100))
}
