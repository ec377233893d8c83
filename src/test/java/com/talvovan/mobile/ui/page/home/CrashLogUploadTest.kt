/*
 * Checks that a crash on the previous run leads to a log upload on the next start. Before each
 * test a ReportServer runs on a temporary directory, and SundayHelper's URL, app id and secret
 * properties point at it. They are cleared after. The test writes the crash log and sets both
 * persisted flags before starting HomeActivity. It clicks the prompt's positive button, opens the
 * uploaded zip from the server's reports, and finally waits for the success dialog.
 */
package com.talvovan.mobile.ui.page.home

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrebex.maxhub.screenshare.mobile.R
import com.orhanobut.hawk.Hawk
import com.talvovan.mobile.data.repository.log.SundayHelper
import com.talvovan.mobile.ui.page.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import report.ReportServer
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile

/**
 * The crash-log prompt: after a crash the next start offers to upload the crash log, and
 * "upload" sends it to the report service and clears the crash flag.
 */
@RunWith(RobolectricTestRunner::class)
class CrashLogUploadTest {
    private lateinit var server: ReportServer

    @Before
    fun setUp() {
        // The server registers the same app id and secret the properties below carry, so the
        // upload is accepted.
        server = ReportServer(0, Files.createTempDirectory("reports").toFile()).addApp("screenshare", "s3cret").start()
        System.setProperty(SundayHelper.PROPERTY_URL, server.url)
        System.setProperty(SundayHelper.PROPERTY_APP_ID, "screenshare")
        System.setProperty(SundayHelper.PROPERTY_APP_SECRET, "s3cret")
    }

    @After
    fun tearDown() {
        server.stop()
        listOf(SundayHelper.PROPERTY_URL, SundayHelper.PROPERTY_APP_ID, SundayHelper.PROPERTY_APP_SECRET)
            .forEach { System.clearProperty(it) }
    }

    /**
     * An invisible view drops its whole subtree, so only text on screen counts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Drains the main looper before each check and returns the first non-null result. After 30 s
     * it throws, so a stuck wait fails the test.
     */
    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The text must equal one TextView's whole text, not just a part of it.
     */
    private fun dialogShowing(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(text) }

    @Test
    fun crashLastRunOffersTheUploadAndSendsTheLog() {
        val app = RuntimeEnvironment.getApplication()
        // The path is relative to the parent of filesDir. The zip entry checked below uses the
        // same relative path.
        File(app.filesDir.parent, "Logs/crash/crash.log").apply { parentFile!!.mkdirs() }
            .writeText("java.lang.IllegalStateException: boom")
        // The plan is marked as accepted before the start, as after an earlier agree.
        Hawk.put("acceptExperiencePlan", true)
        Hawk.put("hawk_last_crash", true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val prompt = await { dialogShowing(activity.getString(R.string.exit_unexpected)) }
        prompt.window!!.decorView.findViewById<View>(R.id.cd_tv_positive).performClick()

        // Waits for a report that has files. single() then requires exactly one.
        val report = await { server.reports.firstOrNull()?.takeIf { it.files.isNotEmpty() } }
        ZipFile(report.files.single()).use { zip ->
            assertEquals("java.lang.IllegalStateException: boom",
                zip.getInputStream(zip.getEntry("Logs/crash/crash.log")).reader().readText())
        }
        await { dialogShowing(activity.getString(R.string.submit_success)) }
        // The default is true, so only a stored false passes.
        assertFalse(Hawk.get("hawk_last_crash", true))
    }
}
