/*
 * Starts HomeActivity from the package's launch intent and checks the home screen, the network
 * page's first button, the drawer and the exit on destroy. Each launch settles 300 ms, and settle
 * moves the main looper's clock while real time passes, so delayed posts and work from other
 * threads both run before assertions. Permission and location state is set on the shadows before
 * the launch, because the first screen depends on it.
 */
package com.talvovan.mobile.ui.page

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.app.App
import com.talvovan.mobile.ui.state.HomeActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start: App and the launcher activity with the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest declares no launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        settle(300)
        return activity
    }

    /** Runs the main looper with its clock moving, so the app's delayed work happens too. */
    private fun settle(ms: Long) = repeat((ms / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    /**
     * Searches depth-first from this view itself and returns the first match, or null.
     */
    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    /**
     * More is found by its visible text, not an id, and !! fails the test if nothing shows it.
     */
    private fun Activity.more() = window.decorView.find { it is TextView && it.text.toString() == getString(R.string.more) }!!

    @Test
    fun homeScreenShowsTitleBarAndPinEntry() {
        val activity = launch()
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(activity.more().isShown)
        val connect = activity.findViewById<TextView>(R.id.tvConnect)!!
        assertEquals(activity.getString(R.string.connect), connect.text.toString())
    }

    @Test
    fun networkPageFirstButtonWithLocationAllowedShowsThePinEntry() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions and an enabled GPS provider are set before the launch, so the first
        // button takes the allowed path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = launch()
        val firstButton = activity.findViewById<View>(R.id.tvFirstBtn)!!
        assertTrue(firstButton.isShown)

        firstButton.performClick()
        settle(500)

        assertFalse(firstButton.isShown)
        assertTrue(activity.findViewById<View>(R.id.tvConnect)!!.isShown)
    }

    @Test
    fun moreInTitleBarOpensTheDrawer() {
        val activity = launch()
        // A provider on the activity returns the same activity-scoped ViewModel the screen uses,
        // so its state can be read directly.
        val state = ViewModelProvider(activity as HomeActivity)[HomeActivityViewModel::class.java]
        // assertEquals against false rather than assertFalse, since the LiveData value is
        // nullable.
        assertEquals(false, state.openLeftDrawer.value)

        activity.more().performClick()
        settle(500)

        assertEquals(true, state.openLeftDrawer.value)
    }

    @Test
    fun closingTheLastScreenAfterAPauseIsSeenAsTheAppsExit() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the lifecycle can be driven step by step.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        settle(300)
        // One pause and resume comes before the final teardown, as the test's name requires.
        screen.pause().resume()

        screen.pause().stop().destroy()

        // The exit drops the Bluetooth link to the board.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("exit app") })
    }
}
