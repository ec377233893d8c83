package com.talvovan.mobile.ui.page.menu.mirror

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.view.View
import androidx.navigation.Navigation
import board.Board
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.mirror.MirrorHelper
import com.evrebex.maxhub.screensharesdk.mirror.MirrorService
import com.talvovan.mobile.Start.Screen
import com.talvovan.mobile.ui.page.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The Mirror page once connected: its button mirrors the phone's screen and
 * sound to the board under a notification that names the board, opens the app and whose stop
 * action ends it, the settings drawer's quality and software encoder reach the running mirror, a
 * microphone refused for good brings up the permission dialog, and the Camera page shares through
 * the running screen mirror.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class MirrorPageTest {

    private lateinit var board: Board
    private lateinit var activity: Activity
    private val quality = ScreenShare.getInstance().config.mirrorQualityLevel
    private val encoder = ScreenShare.getInstance().config.mirrorEncodeType

    @Before
    fun connect() {
        board = Board("Room 7", 0).start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        Screen.settle(300)
        Screen.typePinAndConnect(activity, board.pinCode)
        assertTrue(Screen.until { find("tvMirrorTitle")?.isShown == true })
    }

    @After
    fun stop() {
        // The SDK outlives the test: the next one finds it as it was.
        ScreenShare.getInstance().screenMirrorManager.stopMirror()
        ScreenShare.getInstance().config.mirrorQualityLevel = quality
        ScreenShare.getInstance().config.mirrorEncodeType = encoder
        board.stop()
    }

    @Test
    fun mirrorStartsFromThePageAndStopsFromTheNotification() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startMirror()
        // The sound the phone plays goes along.
        assertTrue(Screen.until { board.mirrorSoundBlockCount > 0 })
        val service = Robolectric.buildService(MirrorService::class.java, shadowOf(activity.application).nextStartedService)
            .create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Mirroring to Room 7", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Its tap and its "Open app" action bring the app back.
        val openApp = notification.actions.first { it.title == activity.getString(R.string.notification_open_app) }
        for (open in listOf(notification.contentIntent, openApp.actionIntent)) {
            open.send()
            assertEquals(HomeActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        }
        val stop = notification.actions.first { shadowOf(it.actionIntent).savedIntent.action == "action_stop_mirror" }
        stop.actionIntent.send()

        assertTrue(Screen.until { board.mirroringCount == 0 })
    }

    @Test
    fun qualityPickedInTheDrawerReachesTheRunningMirror() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startMirror()
        assertEquals(1080, MirrorHelper.getInstance().recorderRes.height)

        click("btnBack")
        Screen.settle(500)
        click("tv_quality_level_480P")

        assertTrue(Screen.until { MirrorHelper.getInstance().recorderRes.height == 480 })
    }

    @Test
    fun softwareEncoderPickedInTheDrawerMirrorsAndHardwareComesBack() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startMirror()
        click("btnBack")
        Screen.settle(500)
        for (mode in listOf("tv_software_encode_mode", "tv_hardware_encode_mode")) {
            click(mode)
            // The running mirror prepares the other encoder, then its frames come.
            Screen.settle(1000)
            val frames = board.mirrorFrameCount
            assertTrue(mode, Screen.until { board.mirrorFrameCount > frames + 10 })
        }
    }

    @Test
    fun microphoneRefusedForGoodShowsThePermissionDialog() {
        click("tvMirrorTitle")
        Screen.settle(300)
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        val permission = activity.getString(com.evrebex.maxhub.screenshare.mobile.R.string.permission)
        assertTrue(Screen.until { ShadowDialog.getLatestDialog()?.let { Screen.describe(it.window!!.decorView).contains(permission) } == true })
        assertEquals(0, board.mirroringCount)
    }

    @Test
    fun refusedScreenCaptureLeavesThePageReadyToAskAgain() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        answerCapturePrompt("tvMirrorTitle", Activity.RESULT_CANCELED)

        // The button takes one tap in 700 ms.
        Screen.settle(1000)
        click("tvMirrorTitle")
        assertNotNull(prompt())
        assertEquals(0, board.mirroringCount)
    }

    @Test
    fun cameraShareWhileMirroringKeepsTheMirrorOnTheBoard() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        startMirror()
        click("tvShare")
        Screen.settle(1000)
        val frames = board.mirrorFrameCount
        assertTrue(Screen.until { board.mirrorFrameCount > frames })

        // Leaving the camera page pauses it, and the mirror it found running goes on.
        activity.onBackPressed()
        Screen.settle(1000)
        assertEquals(1, board.mirroringCount)
    }

    @Test
    fun cameraShareWithNoMirrorRunningOpensAMirrorOnTheBoard() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answerCapturePrompt("tvShare", Activity.RESULT_OK, captureGrant())

        assertTrue(Screen.until { board.mirroringCount == 1 && board.mirrorFrameCount > 0 })
    }

    @Test
    fun cameraShareCancelledAtThePromptGoesBackToTheMenu() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answerCapturePrompt("tvShare", Activity.RESULT_CANCELED)

        assertTrue(Screen.until { Navigation.findNavController(activity, R.id.main_fragment_host).currentDestination!!.id == R.id.menuFragment })
        assertEquals(0, board.mirroringCount)
    }

    /** Taps the page's button and agrees to the system's screen-capture prompt. */
    private fun startMirror() {
        answerCapturePrompt("tvMirrorTitle", Activity.RESULT_OK, captureGrant())
        assertTrue(Screen.until { board.mirroringCount == 1 && board.mirrorFrameCount > 0 })
    }

    /** Taps the button and answers the system's screen-capture prompt that it brings up. */
    private fun answerCapturePrompt(button: String, result: Int, grant: Intent? = null) {
        click(button)
        shadowOf(activity).receiveResult(prompt().intent, result, grant)
    }

    /** The system's screen-capture prompt, once the page has asked for it. */
    private fun prompt(): ShadowActivity.IntentForResult {
        assertTrue(Screen.until { shadowOf(activity).peekNextStartedActivityForResult() != null })
        return shadowOf(activity).nextStartedActivityForResult
    }

    private fun find(id: String): View? = activity.findViewById(activity.resources.getIdentifier(id, "id", activity.packageName))

    private fun click(id: String) = find(id)!!.performClick()

    /** The system's answer when the user lets the app capture the screen. */
    private fun captureGrant(): Intent {
        val projection = Binder()
        // Since Android 10 the projection may also capture what the phone plays.
        projection.attachInterface(object : IMediaProjection.Default() {
            override fun canProjectAudio() = true
        }, IMediaProjection.Stub.DESCRIPTOR)
        return Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection)
    }
}
