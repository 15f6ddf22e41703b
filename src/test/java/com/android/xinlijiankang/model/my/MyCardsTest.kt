/*
 * Robolectric tests of the My tab's admission-card and certificate screens. Each screen test logs
 * in, opens the main screen, taps a row of the My list and then builds the activity that tap
 * recorded, from the recorded intent. The listing test reads the Epoxy models behind the card
 * list. The download tests go through the permission toast first, then compare the saved PNG byte
 * for byte with the media file the test server serves. The failure test swaps the JVM-wide
 * ProxySelector for one that points at a closed local port, and restores it in a finally block.
 */
package com.android.xinlijiankang.model.my

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.model.my.admissioncard.MyAdmissionCardActivity
import com.android.xinlijiankang.model.my.admissioncard.MyAdmissionListItem_
import com.android.xinlijiankang.model.my.certificate.MyCertificateActivity
import com.android.xinlijiankang.model.my.makeexam.MakeExamActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a saved download is decoded into the gallery, as on a phone
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyCardsTest : AppTestBase() {

    /** Logged in, taps the My tab's item [title] and starts the screen it opened by its route. */
    private fun <T : Activity> openFromMy(title: String, cls: Class<T>): T {
        login()
        val main = startApp()
        main.llMainMy.performClick()
        idle()
        // The list lives in MyFragment's own view, so it is reached through the fragment manager;
        // first throws if no MyFragment is attached after the tap.
        val items = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        items.row(title).performClick()
        // Robolectric only records the intent the row tap started. It is built and set up here,
        // which runs create, start and resume, and the new activity is returned.
        return Robolectric.buildActivity(cls, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The listed file [name] downloads, once storage may be written, into the app's cache as the server serves [media]. */
    private fun downloads(screen: Activity, name: String, media: String) {
        val row = screen.findViewById<RecyclerView>(R.id.recyclerview).row(name)
        row.findViewById<View>(R.id.rlMyAdmissionDownload).performClick()
        // The first tap comes before storage permission is granted, so the screen must answer with
        // its ask-for-permission toast; only the second tap, after the grant, downloads.
        waitUntil { toastText() == "请先打开存储权限" }
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        row.findViewById<View>(R.id.rlMyAdmissionDownload).performClick()
        waitUntil { toastText() == "下载成功" }
        // single demands exactly one PNG in the external cache, so a leftover file or a second
        // saved copy fails the helper here.
        val saved = screen.externalCacheDir!!.listFiles()!!.single { it.name.endsWith(".png") }
        // The expected bytes are read from a path relative to the test's working directory, the
        // same file the test server serves.
        assertArrayEquals(File("stubs/server/media/$media").readBytes(), saved.readBytes())
    }

    /** The listed file [name] fails to download, the network being down (a proxy nobody answers on): the screen says so. */
    private fun failsToDownload(screen: Activity, name: String) {
        // Earlier toasts are cleared so that the wait below can only match the toast this failed
        // download shows.
        ShadowToast.reset()
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // ServerSocket(0) takes a free port and use closes it at once, so the port is known but
        // nothing listens on it, and every connection through the proxy is refused.
        val nobody = ServerSocket(0).use { InetSocketAddress("127.0.0.1", it.localPort) }
        // The JVM's default selector is kept, because setDefault changes it for every later test
        // in the process; finally puts it back even when the wait fails.
        val system = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, nobody))
            // connectFailed does nothing, so the refused connection reaches the app as a plain
            // download error.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            screen.findViewById<RecyclerView>(R.id.recyclerview).row(name).findViewById<View>(R.id.rlMyAdmissionDownload).performClick()
            waitUntil { toastText() == "下载失败" }
        } finally {
            ProxySelector.setDefault(system)
        }
    }

    @Test
    fun aFailedDownloadSaysSo() {
        // The same helper serves both screens because both lists use the same download view id in
        // their rows; each call opens a fresh main screen.
        failsToDownload(openFromMy("我的准考证", MyAdmissionCardActivity::class.java), "202401期补考准考证.png")
        failsToDownload(openFromMy("我的证书", MyCertificateActivity::class.java), "心理健康教育初级证书.png")
    }

    @Test
    fun admissionCardsAreListedAndDownloaded() {
        val cards = openFromMy("我的准考证", MyAdmissionCardActivity::class.java)
        assertEquals("我的准考证", cards.findViewById<TextView>(R.id.titleName).text.toString())
        val list = cards.findViewById<RecyclerView>(R.id.recyclerview)
        list.row("202401期结业考试准考证.png")
        // copyOfModels is the controller's current model list. filterIsInstance keeps only card
        // rows, so names holds the card file names in list order, and the !! fail on a card
        // without info or file.
        val names = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<MyAdmissionListItem_>().map { it.info!!.file!!.name }
        assertEquals(listOf("202401期补考准考证.png", "202401期结业考试准考证.png"), names)
        downloads(cards, "202401期补考准考证.png", "card.png")
    }

    @Test
    fun certificatesAreListedAndDownloaded() {
        downloads(openFromMy("我的证书", MyCertificateActivity::class.java), "心理健康教育初级证书.png", "certificate.png")
    }

    @Test
    fun makeExamOpensByItsRoute() {
        val main = startApp()
        // The route is called directly, without logging in; the test checks the component it
        // names, and setup only has to finish without throwing.
        RouterHelper.openMakeExamActivity(main)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MakeExamActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(MakeExamActivity::class.java, intent).setup()
    }
}
