/*
 * Drives the experience-plan dialog and the launcher activity under Robolectric. Most answers go
 * through answer(), which shows a new dialog, clicks one of its buttons and drains the main looper
 * before and after the click. The decline test answers twice on one activity, so the decline has
 * to undo a stored agree. The terms test polls with a local until() while real time passes, so the
 * failing network call can complete on its own thread.
 */
package com.talvovan.mobile.ui.dialog.component

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.evrebex.maxhub.screenshare.mobile.R
import com.orhanobut.hawk.Hawk
import com.seewo.fridayreport.b
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.ui.page.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The experience-plan consent: agreeing turns the analytics on, declining turns them
 * off again, so later events are not recorded and the next start leaves them off. Its terms link
 * opens the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class UserExperienceDialogTest {

    private fun answer(activity: AppCompatActivity, button: Int) {
        UserExperienceDialog(activity).showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        // The button is looked up in the newest dialog's decor view, which is the one showDialog
        // just opened.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<android.view.View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun declinedPlanKeepsAnalyticsOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        answer(activity, R.id.tvPositive)
        assertTrue(b.getEvents().last().contains("uxplan_click_agree"))
        // The default is false, so this only passes if the agree stored true under the key.
        assertTrue(Hawk.get("acceptExperiencePlan", false))

        answer(activity, R.id.tvNavigate)
        // The count is taken after the decline, so the event sent next must leave it unchanged.
        val recorded = b.getEvents().size
        FridayAnalyzeProxy.onEvent("click_connect")
        assertEquals(recorded, b.getEvents().size)
        // The default is now true, the opposite of above, so only a stored false passes.
        assertFalse(Hawk.get("acceptExperiencePlan", true))
    }

    @Test
    fun theTermsPageShowsTheBundledErrorPageWhenTheCountryLookupFails() {
        // Port 0 lets the OS pick a free loopback port, and use closes the socket at once, leaving
        // a port where nothing listens.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("screenshare.location.url", "http://127.0.0.1:$closedPort/ip/")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val error = "file:///android_asset/error.html"
        // Each round advances the main looper's clock by 50 ms and sleeps 50 ms of real time. It
        // gives up silently after 20 s and leaves the verdict to the assertions.
        fun until(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
        }
        // Waits for the consent dialog that the launch brings up, until its terms link is on
        // screen.
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvTerm)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvTerm).performClick() // the plan's terms link
        val page = { activity.findViewById<WebView>(R.id.configWebView)?.let { shadowOf(it).lastLoadedUrl } }
        until { page() == error }

        assertEquals(error, page())
        // Checks that the asset is really bundled and is a whole HTML document.
        assertTrue(activity.assets.open("error.html").reader().readText().contains("</html>"))
        System.clearProperty("screenshare.location.url")
    }
}
