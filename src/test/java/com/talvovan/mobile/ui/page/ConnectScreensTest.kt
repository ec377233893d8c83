/*
 * Connects the real launcher activity to a Board through the home screen's pin entry and checks
 * each outcome. It reads either the nav controller's current destination or the text of the newest
 * showing dialog. Texts are compared with getString of string resources, so the checks follow the
 * test locale rather than fixed strings. Each scenario drives the board first (services, handlers,
 * safe code, dropped links), then connects and polls with waitFor. The timeout is never fatal, so
 * the assertions that follow report what actually showed.
 */
package com.talvovan.mobile.ui.page

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import board.Board
import board.BoardService
import board.BoardSession
import board.SessionAuditHandler
import com.evrebex.maxhub.screenshare.mobile.R
import com.google.gson.JsonObject
import com.seewo.fridayreport.b
import com.talvovan.mobile.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Connecting from the home screen's pin entry to the stand-in board: the connect and safe-mode
 * dialogs, the menu with the board's features, do-not-disturb and a dropped link.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectScreensTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own started board,
     * which tearDown stops.
     */
    private val board = Board("Room Five", 0).start()
    private lateinit var activity: Activity

    @After
    fun tearDown() {
        board.stop()
        // Lets late main-looper work from the stopped session run before the next test.
        Start.Screen.settle(300)
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        Start.Screen.settle(300)
    }

    /** Settles until the condition holds, for at most 30 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // The main looper's clock moves too, so the dialogs' delayed steps happen.
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /**
     * By default it uses the board's own pin and waits for the menu. Tests expecting a failure
     * pass their own condition, since the menu never comes.
     */
    private fun connect(pin: String = board.pinCode, until: () -> Boolean = { currentDestination() == R.id.menuFragment }) {
        launch()
        Start.Screen.typePinAndConnect(activity, pin)
        waitFor(condition = until)
    }

    /**
     * This is a substring match on the whole dialog text, so the resource string only has to
     * appear somewhere in it.
     */
    private fun dialogShows(text: Int) = dialogText().contains(activity.getString(text))

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so only the newest one still showing counts.
     */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /**
     * With no dialog showing this is the empty string, so dialogShows returns false instead of
     * throwing.
     */
    private fun dialogText(): String = dialog()?.let { Start.Screen.describe(it.window!!.decorView) } ?: ""

    /**
     * Collects the texts of shown TextViews depth-first in child order. Hidden ones are skipped,
     * which is how an absent tab is detected.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun currentDestination() =
        Navigation.findNavController(activity, R.id.main_fragment_host).currentDestination!!.id

    /**
     * single() requires exactly one EditText among the input group's direct children. Setting its
     * text is the only step, and the test then waits for the result without pressing any button.
     */
    private fun typeSafeCode(code: String) {
        val input = dialog()!!.findViewById<ViewGroup>(R.id.verificationCodeInput)
        (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
    }

    @Test
    fun pinConnectShowsTheMenuWithTheBoardsNameAndItsFeatures() {
        // With this service removed before connecting, the test expects the Video tab to be
        // missing while mirror and file share remain.
        board.services.remove("media_transfer.s")
        connect()

        assertEquals(R.id.menuFragment, currentDestination())
        assertEquals(board.name, activity.findViewById<TextView>(R.id.tvReceiverName).text.toString())
        val tabs = activity.findViewById<View>(R.id.tabFlowLayout).texts()
        // The tab list is the message, so a failure shows what was actually there.
        assertTrue(tabs.toString(), tabs.containsAll(listOf(activity.getString(R.string.screen_mirror), activity.getString(R.string.file_share))))
        assertFalse(tabs.toString(), tabs.contains(activity.getString(R.string.video)))
    }

    @Test
    fun aWrongPinEndsInTheFailDialog() {
        // The condition is the fail dialog, because the menu never appears for a rejected pin.
        connect("ZZZZZZ") { dialogShows(R.string.connect_fail) }

        assertTrue(dialogText(), dialogShows(R.string.connect_fail))
        assertEquals(R.id.homeFragment, currentDestination())
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick() // Close
        assertFalse(dialogShows(R.string.connect_fail))
    }

    @Test
    fun anUnreachableBoardEndsInTheFailDialog() {
        // The pin is read before stopping, so the attempt uses a well-formed pin for a board that
        // no longer answers.
        val pin = board.pinCode
        board.stop()
        connect(pin) { dialogShows(R.string.connect_fail) }

        assertTrue(dialogText(), dialogShows(R.string.connect_fail))
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun theRightSafeModeCodeConnects() {
        // With a safe code set the board asks for it, so connect waits for the safe-mode dialog
        // instead of the menu.
        board.setSafeCode("2580")
        connect { dialogShows(R.string.safe_mode_dialog_content) }
        assertTrue(dialogText(), dialogShows(R.string.safe_mode_dialog_content))

        typeSafeCode("2580")
        waitFor { currentDestination() == R.id.menuFragment }

        assertEquals(R.id.menuFragment, currentDestination())
    }

    @Test
    fun aWrongSafeModeCodeShowsTheErrorDialog() {
        board.setSafeCode("2580")
        connect { dialogShows(R.string.safe_mode_dialog_content) }

        typeSafeCode("1111")
        waitFor { dialogShows(R.string.safe_mode_dialog_error_content) }

        assertTrue(dialogText(), dialogShows(R.string.safe_mode_dialog_error_content))
        // The wrong code leaves the phone on the home screen.
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun theBoardDroppingTheLinkLeadsBackHome() {
        connect()
        assertEquals(R.id.menuFragment, currentDestination())

        // The link is cut from the board's side while the menu is open. The disconnect tip must
        // appear, and its positive button leads home.
        board.dropLinks()
        waitFor { dialogShows(R.string.crcp_disconnect_tip_content) }
        assertTrue(dialogText(), dialogShows(R.string.crcp_disconnect_tip_content))
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        waitFor { currentDestination() == R.id.homeFragment }

        assertEquals(R.id.homeFragment, currentDestination())
        assertFalse(dialogShows(R.string.crcp_disconnect_tip_content))
    }

    @Test
    fun doNotDisturbReachesTheBoard() {
        // The handler is registered under the service name before connecting, so it sees the
        // phone's do-not-disturb request.
        val audit = SessionAuditHandler()
        board.setHandler("session_audit.s", audit)
        connect()

        // The click goes to the first child of the DND row, not to the row itself.
        val dnd = activity.findViewById<ViewGroup>(R.id.slDNDMode).getChildAt(0)
        dnd.performClick()
        waitFor { dialogShows(R.string.dnd_mode_content) }
        // The first round cancels and only checks that the dialog closes. The second round
        // confirms.
        dialog()!!.findViewById<View>(R.id.cd_tv_msg).performClick() // Cancel
        assertFalse(dialogShows(R.string.dnd_mode_content))
        dnd.performClick()
        waitFor { dialogShows(R.string.dnd_mode_content) }
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        // The audit is keyed by the name "robolectric", the name the phone reports from this
        // runtime.
        waitFor { audit.isDoNotDisturb("robolectric") }

        assertTrue(audit.isDoNotDisturb("robolectric"))
        assertFalse(dialogShows(R.string.dnd_mode_content))
    }

    @Test
    fun theScoreDialogAfterASessionRecordsThePickedScore() {
        launch()
        // A fresh launch shows the consent first. Joining the plan comes before the session whose
        // end asks for a score.
        waitFor { dialogShows(R.string.userExperiencePlan) }
        dialog()!!.findViewById<View>(R.id.tvPositive).performClick() // joins the experience plan
        Start.Screen.typePinAndConnect(activity, board.pinCode)
        waitFor { currentDestination() == R.id.menuFragment }
        activity.findViewById<ViewGroup>(R.id.slDisconnect).getChildAt(0).performClick()
        waitFor { dialogShows(R.string.switch_device_tip) }
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        waitFor { dialogShows(R.string.help_us_improve) }

        val scores = dialog()!!.findViewById<RecyclerView>(R.id.rvSatisfaction)
        // The ten score items must show "1" to "10" in order, which the child index below relies
        // on.
        assertEquals((1..10).map { "$it" }, scores.texts())
        // Child 8 is the ninth item, so the picked score is 9.
        scores.getChildAt(8).performClick()
        val submit = dialog()!!.findViewById<View>(R.id.tvSubmit)
        waitFor { submit.isEnabled }
        assertTrue(submit.isEnabled)
        submit.performClick()

        // The newest entry with the experience_score id must carry the picked score.
        assertTrue(b.getEvents().last { it.contains("\"id\":\"experience_score\"") }.contains("\"nps_score\":9"))
    }

    @Test
    fun switchDeviceDisconnectsAndLeadsBackHome() {
        // The latch counts down when the board closes the phone's session under the "left"
        // handler, proving the switch really disconnected.
        val left = CountDownLatch(1)
        board.setHandler("left", object : BoardService {
            override fun onMessage(session: BoardSession, type: String, message: JsonObject) {}
            override fun onSessionClosed(session: BoardSession) = left.countDown()
        })
        connect()

        activity.findViewById<ViewGroup>(R.id.slDisconnect).getChildAt(0).performClick()
        waitFor { dialogShows(R.string.switch_device_tip) }
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        waitFor { currentDestination() == R.id.homeFragment }

        assertEquals(R.id.homeFragment, currentDestination())
        assertTrue(left.await(30, TimeUnit.SECONDS))
    }
}
