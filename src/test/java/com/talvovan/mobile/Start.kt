package com.talvovan.mobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import board.Board
import board.BoardHttpServer
import com.talvovan.mobile.common.ota.OtaUpdateManager
import com.talvovan.mobile.data.repository.log.SundayHelper
import legal.LegalServer
import linkcode.LinkCodeService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ota.UpdateServer
import report.ReportServer
import java.nio.file.Files

/**
 * The program's start (README): the stand-in board, then the app as the manifest declares it
 * (its Application and launcher activity) under Robolectric, and what the screen shows.
 * Not a test of its own: run it with `mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`.
 * `-Dstart.pin=CODE` types a pin code into the home screen's drawer and connects.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // The board's HTTP service on the port the app calls, as Board.main puts it.
        val board = Board(System.getProperty("start.boardName", "Meeting Room Board"), 0)
            .apply { setHttpPort(BoardHttpServer.DEFAULT_PORT) }.start()
        println("Board \"${board.name}\" listening on ${board.ip}:${board.port}, pin code ${board.pinCode}")
        // The app's servers, on loopback; the settings the code reads point it at them.
        val report = ReportServer(0, Files.createTempDirectory("reports").toFile()).addApp("screenshare", "start").start()
        val update = UpdateServer(0).start()
        val legal = LegalServer(0, "CN").start()
        val linkCodes = LinkCodeService(0).start()
        System.setProperty(SundayHelper.PROPERTY_URL, report.url)
        System.setProperty(SundayHelper.PROPERTY_APP_ID, "screenshare")
        System.setProperty(SundayHelper.PROPERTY_APP_SECRET, "start")
        System.setProperty(OtaUpdateManager.PROPERTY_URL, update.url)
        System.setProperty("screenshare.legal.url", legal.url)
        System.setProperty("screenshare.location.url", legal.url + "/ip/")
        System.setProperty("screenshare.linkcode.url", linkCodes.url)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
            ShadowLooper.idleMainLooper()
            println("Started ${app.javaClass.name} and ${activityClass.name}")
            System.getProperty("start.pin")?.let { pin ->
                val code = if (pin == "board") board.pinCode else pin
                Screen.typePinAndConnect(activity, code)
                println("Typed pin code $code")
                Screen.settle(Integer.getInteger("start.waitMs", 5000).toLong())
            }
            println(Screen.describe(activity.window.decorView))
        } finally {
            board.stop()
            report.stop()
            update.stop()
            legal.stop()
            linkCodes.stop()
        }
    }

    /** Reads and drives the screen as a person would: visible views and their texts. */
    object Screen {
        fun describe(root: View): String = StringBuilder().also { describe(root, 0, it) }.toString()

        private fun describe(view: View, depth: Int, out: StringBuilder) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(" \"").append(text).append('"')
            out.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        }

        /** Lets the app's background work and the board answer, running the main thread meanwhile. */
        fun settle(ms: Long) {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
        }

        /** Settles until [condition] holds, 30 s at most (a loaded machine is slow); tells whether it holds. */
        fun until(condition: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 30_000
            do settle(50) while (!condition() && System.currentTimeMillis() < end)
            return condition()
        }

        fun typePinAndConnect(activity: Activity, pin: String) {
            val res = activity.resources
            val pkg = activity.packageName
            val edit = activity.findViewById<TextView>(res.getIdentifier("etPinCode", "id", pkg))!!
            edit.text = pin
            activity.findViewById<View>(res.getIdentifier("tvConnect", "id", pkg))!!.performClick()
            ShadowLooper.idleMainLooper()
        }
    }
}
