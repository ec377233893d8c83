/*
 * Starts a local report server on a free port, points SundayHelper at it through JVM system
 * properties, and writes a log file into the app's data folder. It then hosts FeedbackFragment
 * alone in a plain AppCompatActivity. Each test fills the form through fillAndSubmit and then
 * polls, idling the main looper and sleeping between rounds, until the server holds a report or
 * the latest dialog shows the expected text. texts reads what a dialog shows. The error test swaps
 * the service URL for a loopback HTTP server that always answers 502 with an HTML page.
 */
package com.talvovan.mobile.ui.page.more

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrebex.maxhub.screenshare.mobile.R
import com.sun.net.httpserver.HttpServer
import com.talvovan.mobile.data.repository.log.SundayHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import report.ReportServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.zip.ZipFile

/**
 * Feedback: a filled-in form reaches the report service with the zipped log folder, an
 * empty description is refused by the form itself.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    /**
     * Fresh per test; its reports list is what the tests inspect.
     */
    private lateinit var server: ReportServer
    private lateinit var activity: AppCompatActivity
    private lateinit var page: View

    @Before
    fun setUp() {
        // Port 0 lets the server take any free port, which is then read back through server.url.
        // The id and secret registered here are the same ones given to SundayHelper below.
        server = ReportServer(0, Files.createTempDirectory("reports").toFile()).addApp("screenshare", "s3cret").start()
        // The properties are set before the fragment is added, and tearDown clears them because
        // system properties outlive the test in the same JVM.
        System.setProperty(SundayHelper.PROPERTY_URL, server.url)
        System.setProperty(SundayHelper.PROPERTY_APP_ID, "screenshare")
        System.setProperty(SundayHelper.PROPERTY_APP_SECRET, "s3cret")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The log goes under the parent of filesDir, the app's data folder, so the zip entry
        // checked later is named Logs/app.log.
        File(activity.filesDir.parent, "Logs/app.log").apply { parentFile!!.mkdirs() }.writeText("connect failed at 10:02")
        val fragment = FeedbackFragment()
        // commitNow makes the view exist at once, so requireView does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        page = fragment.requireView()
    }

    @After
    fun tearDown() {
        server.stop()
        listOf(SundayHelper.PROPERTY_URL, SundayHelper.PROPERTY_APP_ID, SundayHelper.PROPERTY_APP_SECRET)
            .forEach { System.clearProperty(it) }
    }

    /**
     * Selects the spinner's second item, enters the description and ticks log upload. Idling the
     * main looper runs work posted by those changes before the click.
     */
    private fun fillAndSubmit(description: String) {
        page.findViewById<Spinner>(R.id.spinner).setSelection(1)
        page.findViewById<EditText>(R.id.etIssueDescription).setText(description)
        page.findViewById<CheckBox>(R.id.cbUploadLog).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * Collects text depth-first from visible TextViews, buttons included. An invisible or gone
     * group is cut off with all its children, because the visibility check comes first.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun feedbackReachesTheReportServiceWithTheLog() {
        fillAndSubmit("The board drops the mirror after a minute")
        // One 30-second deadline covers both waits in this test.
        val end = System.currentTimeMillis() + 30_000
        // Waits until the first report carries its files. Each 20 ms round idles the main looper
        // so work the upload posts there can run.
        while (server.reports.firstOrNull()?.files?.isNotEmpty() != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails if the form sent more than one report.
        val report = server.reports.single()
        // The description arrives in the report content's "extra" object under the key "problem
        // description".
        assertEquals("The board drops the mirror after a minute",
            report.content.getAsJsonObject("extra").get("problem description").asString)
        ZipFile(report.files.single()).use { zip ->
            assertEquals("connect failed at 10:02", zip.getInputStream(zip.getEntry("Logs/app.log")).reader().readText())
        }
        // After the upload, the success text still has to appear in the latest dialog.
        while (!texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.submit_success))
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.submit_success)))
    }

    @Test
    fun anErrorPageInsteadOfTheServicesAnswerShowsTheFailure() {
        // Bound to loopback on a free port; every path gets status 502 and an HTML body instead of
        // the service's answer.
        val gateway = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { out -> out.write("<html>Bad Gateway</html>".toByteArray()) } }
            start()
        }
        // Overrides the URL from setUp; tearDown clears it as usual.
        System.setProperty(SundayHelper.PROPERTY_URL, "http://127.0.0.1:${gateway.address.port}")
        fillAndSubmit("The board drops the mirror after a minute")
        // Null-safe, since no dialog may exist during the first rounds.
        val failed = { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(activity.getString(R.string.submit_fail)) } == true }
        val end = System.currentTimeMillis() + 30_000
        while (!failed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(failed())
        gateway.stop(0)
    }

    @Test
    fun emptyDescriptionIsRefused() {
        fillAndSubmit("")
        // The form refuses the empty description right away, with no dialog. Half a second later
        // the server has still received nothing.
        assertEquals(null, ShadowDialog.getLatestDialog())
        Thread.sleep(500)
        assertEquals(0, server.reports.size)
    }
}
