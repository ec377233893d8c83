package com.talvovan.mobile.ui.page.menu

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import board.Board
import board.BoardHttpServer
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.AbsVideoHwDecoder
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.Start
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.io.PrintStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The pages that drive the board, from the program's start on a TV build connected to an Android
 * board: Remote control, Controller and Apps.
 */
@RunWith(RobolectricTestRunner::class)
class BoardControlPagesTest {

    private val boardOutput = ByteArrayOutputStream()
    private lateinit var stdout: PrintStream
    private lateinit var board: Board
    private lateinit var activity: Activity
    private var otherPhone: Socket? = null

    @Before
    fun connect() {
        stdout = System.out
        System.setOut(PrintStream(boardOutput, true, "UTF-8"))
        // The app calls the board's HTTP service on its fixed port, which another run on this
        // machine may hold for a while: wait for it to be free.
        val free = System.currentTimeMillis() + 300_000
        while (runCatching { ServerSocket(BoardHttpServer.DEFAULT_PORT, 1, InetAddress.getLoopbackAddress()).close() }.isFailure
            && System.currentTimeMillis() < free) Thread.sleep(500)
        board = Board("Room 101", 0).apply { setHttpPort(BoardHttpServer.DEFAULT_PORT) }.start()
        val app = RuntimeEnvironment.getApplication()
        // The TV build's manifest meta-data (-Dandroid.channel=tv); the default build has no channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
            .apply { metaData = (metaData ?: Bundle()).apply { putString("CHANNEL", "tv") } }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        Start.Screen.typePinAndConnect(activity, board.pinCode)
        until { findText("Room 101") != null }
    }

    @After
    fun disconnect() {
        otherPhone?.close()
        board.stop()
        System.setOut(stdout)
    }

    @Test
    fun remotePageShowsTheBoardsScreenAndSendsHomeKeyAndTouch() {
        openRemotePage()
        click("Start control")
        awaitBoard("controls Room 101")
        // Android hands the view's surface to the page's listener when it draws the view.
        val screen = views().filterIsInstance<TextureView>().single()
        screen.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 200, 100)
        val decoded = AtomicBoolean()
        ScreenShare.getInstance().remoteControlManager.setDecoderEventListener(object : AbsVideoHwDecoder.DecoderEventListener {
            override fun onContentSizeChanged(width: Int, height: Int) {}
            override fun onFirstFrameCome() = decoded.set(true)
            override fun onInputStreamMayErr() {}
        })
        until { decoded.get() }

        click("Home")
        screen.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        val now = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 75f, 0))

        awaitBoard("remote: key HOME")
        awaitBoard("remote: touch DOWN at (0.25, 0.75)")
    }

    @Test
    fun controlHeldByAnotherPhoneShowsTheOccupiedDialog() {
        otherPhone = Socket(board.ip, board.port).apply {
            OutputStreamWriter(getOutputStream(), StandardCharsets.UTF_8).apply {
                write("{\"t\":\"hello\",\"authKey\":\"${board.pinCode}\",\"name\":\"Tablet\"}\n")
                write("{\"svc\":\"event\",\"t\":\"event\",\"type\":1,\"subType\":1,\"code\":100}\n")
                flush()
            }
        }
        awaitBoard("Tablet controls Room 101")
        openRemotePage()

        click("Start control")

        // Another dialog of the app (the consent on a first start) may show over it meanwhile.
        until { ShadowDialog.getShownDialogs().any { it.isShowing && text(it.window!!.decorView).contains("Tablet is controlling the board") } }
    }

    @Test
    fun typedTextOnTheControllerPageArrivesAtTheBoard() {
        tab("Controller")
        findId("tvStartControl")!!.performClick()
        until { findId("btnTextInput") != null }

        // The page closes the edit box 200 ms after a layout finds no soft keyboard, and none shows
        // here: open the box and type at once, then let the upload go with the main thread held
        // (a closing can't land meanwhile); again until the text arrives.
        until {
            findId("btnTextInput")!!.performClick()
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            (findId("etInput") as TextView?)?.text = "Hello board" // not shown yet under load: next round
            Thread.sleep(500)
            boardOutput.toString().contains("controller: text \"Hello board\"")
        }
    }

    @Test
    fun appsPageShowsTheBoardsAppsAndUninstallsOne() {
        tab("Apps")
        until { findText("Notes") != null && findText("Settings") != null }

        findId("tvAppManager")!!.performClick()
        until { findId("ivDelete") != null }
        val notesRow = generateSequence(findText("Notes")!! as View) { it.parent as? View }
            .first { row -> views(row).any { it.id == id("ivDelete") } }
        views(notesRow).first { it.id == id("ivDelete") }.performClick()
        Start.Screen.settle(200)
        click("Confirm")

        awaitBoard("apps: uninstalled Notes")
        until { findText("Notes") == null }
    }

    private fun openRemotePage() {
        tab("Remote control")
        findId("btnControl")!!.performClick()
        until { views().any { it is TextureView } }
    }

    private fun id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun views(root: View = activity.window.decorView): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(): List<View> =
        views().filter { v -> v.isShown } + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }

    private fun text(root: View) = views(root).filterIsInstance<TextView>().joinToString("\n") { it.text }

    private fun findText(text: String): TextView? = shown().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }

    private fun findId(name: String): View? = shown().lastOrNull { it.id == id(name) }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    private fun click(text: String) {
        val view = findText(text) ?: throw AssertionError("no \"$text\" in\n" + Start.Screen.describe(activity.window.decorView))
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        Start.Screen.settle(300)
    }

    private fun tab(text: String) {
        views(findId("tabFlowLayout")!!).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        Start.Screen.settle(300)
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out on\n" + Start.Screen.describe(activity.window.decorView) + boardOutput,
                System.currentTimeMillis() < deadline)
            // Runs the main thread and its frames (layout), while the board answers.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun awaitBoard(text: String) = until { boardOutput.toString().contains(text) }
}
