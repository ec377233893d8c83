package com.talvovan.mobile.ui.page

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import board.Board
import board.SessionAuditHandler
import com.evrebex.maxhub.screenshare.mobile.R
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

/**
 * Connecting from the home screen's pin entry to the stand-in board: the connect and safe-mode
 * dialogs, the menu with the board's features, do-not-disturb and a dropped link (jobs J2, J8,
 * J9, J19).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectScreensTest {

    private val board = Board("Room Five", 0).start()
    private lateinit var activity: Activity

    @After
    fun tearDown() {
        board.stop()
        Start.Screen.settle(300)
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        Start.Screen.settle(300)
    }

    private fun connect(pin: String = board.pinCode, waitMs: Long = 3000) {
        launch()
        Start.Screen.typePinAndConnect(activity, pin)
        Start.Screen.settle(waitMs)
    }

    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun dialogText(): String = dialog()?.let { Start.Screen.describe(it.window!!.decorView) } ?: ""

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun currentDestination() =
        Navigation.findNavController(activity, R.id.main_fragment_host).currentDestination!!.id

    private fun typeSafeCode(code: String) {
        val input = dialog()!!.findViewById<ViewGroup>(R.id.verificationCodeInput)
        (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
        Start.Screen.settle(1500)
    }

    @Test
    fun pinConnectShowsTheMenuWithTheBoardsNameAndItsFeatures() {
        board.services.remove("media_transfer.s")
        connect()

        assertEquals(R.id.menuFragment, currentDestination())
        assertEquals(board.name, activity.findViewById<TextView>(R.id.tvReceiverName).text.toString())
        val tabs = activity.findViewById<View>(R.id.tabFlowLayout).texts()
        assertTrue(tabs.toString(), tabs.containsAll(listOf(activity.getString(R.string.screen_mirror), activity.getString(R.string.file_share))))
        assertFalse(tabs.toString(), tabs.contains(activity.getString(R.string.video)))
    }

    @Test
    fun aWrongPinEndsInTheFailDialog() {
        connect("ZZZZZZ")

        assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.connect_fail)))
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun anUnreachableBoardEndsInTheFailDialog() {
        val pin = board.pinCode
        board.stop()
        connect(pin)

        assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.connect_fail)))
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun theRightSafeModeCodeConnects() {
        board.setSafeCode("2580")
        connect(waitMs = 1500)
        assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.safe_mode_dialog_content)))

        typeSafeCode("2580")
        Start.Screen.settle(2000)

        assertEquals(R.id.menuFragment, currentDestination())
    }

    @Test
    fun aWrongSafeModeCodeShowsTheErrorDialog() {
        board.setSafeCode("2580")
        connect(waitMs = 1500)

        typeSafeCode("1111")

        assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.safe_mode_dialog_error_content)))
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun theBoardDroppingTheLinkLeadsBackHome() {
        connect()
        assertEquals(R.id.menuFragment, currentDestination())

        board.dropLinks()
        Start.Screen.settle(1000)
        assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.crcp_disconnect_tip_content)))
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        Start.Screen.settle(500)

        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun doNotDisturbReachesTheBoard() {
        val audit = SessionAuditHandler()
        board.setHandler("session_audit.s", audit)
        connect()

        activity.findViewById<ViewGroup>(R.id.slDNDMode).getChildAt(0).performClick()
        Start.Screen.settle(300)
        dialog()!!.findViewById<View>(R.id.cd_tv_positive).performClick()
        Start.Screen.settle(1000)

        assertTrue(audit.isDoNotDisturb("robolectric"))
    }
}
