/*
 * Starts an UpdateServer on a free port and points OtaUpdateManager at it through its system
 * property. OtaDialog then checks for updates from a plain AppCompatActivity. check() publishes a
 * release with a chosen version code, then idles the main looper and collects the visible texts of
 * the latest dialog. It stops when a condition holds or 30 s pass. The static download state is
 * reset before each test, because it outlives a single test.
 */
package com.talvovan.mobile.ui.dialog.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.ota.OtaUpdateManager
import ota.UpdateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The update check the home page makes: a release above the installed version is offered,
 * the installed version itself is not.
 */
@RunWith(RobolectricTestRunner::class)
class OtaDialogTest {
    private lateinit var server: UpdateServer
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        server = UpdateServer(0).start()
        // The property is cleared in tearDown, so later code does not reach a stopped server.
        System.setProperty(OtaUpdateManager.PROPERTY_URL, server.url)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // sDownloadState is static, so without this reset the previous test's state would carry
        // over.
        OtaDialog.sDownloadState = OtaDialog.DownloadState.UNCHECK
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(OtaUpdateManager.PROPERTY_URL)
    }

    /** The texts on screen once [done] holds for them, running the main thread meanwhile (30 s at most). */
    private fun check(versionCode: Long, done: (List<String>) -> Boolean): List<String> {
        // Any small file does as the release's APK body.
        val apk = File.createTempFile("release", ".apk").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Only the version code changes between the tests. The name and the file stay the same.
        server.setRelease(activity.packageName, versionCode, "9.9.9", apk)
        OtaDialog(activity).checkVersion()
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // No dialog, or one that is not showing, counts as no texts.
            val shown = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()
            // On time-out the texts are still returned, so the caller's assert reports the
            // failure.
            if (done(shown) || System.currentTimeMillis() > end) return shown
            Thread.sleep(20)
        }
    }

    /**
     * Visibility is checked at every level, so a hidden parent hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The installed version is read from the package manager, so the tests follow whatever version
     * the build has.
     */
    private fun installed() = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode

    @Test
    fun newerReleaseIsOffered() {
        val newfound = activity.getString(R.string.update_newfound)
        // A release one above the installed version must show the new-version text.
        assertTrue(check(installed() + 1) { it.contains(newfound) }.contains(newfound))
    }

    @Test
    fun installedVersionIsNotOffered() {
        // Waits until the check leaves UNCHECK, then expects UNSTART and no new-version text.
        val shown = check(installed()) { OtaDialog.sDownloadState != OtaDialog.DownloadState.UNCHECK }
        assertEquals(OtaDialog.DownloadState.UNSTART, OtaDialog.sDownloadState)
        assertFalse(shown.contains(activity.getString(R.string.update_newfound)))
    }
}
