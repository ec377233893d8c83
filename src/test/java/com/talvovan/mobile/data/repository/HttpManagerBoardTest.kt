/*
 * Runs HttpManager's text upload, app list and uninstall calls against a Board in the same JVM. It
 * checks what the board prints or returns. Standard output is swapped for a buffer before the
 * board starts, so the board's log can be searched, and restored after the board stops. Results
 * come back on the main looper, which await() drives.
 */
package com.talvovan.mobile.data.repository

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.bean.AppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import board.Board
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The controller's typed text and the app manager over the board's HTTP service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpManagerBoardTest {

    /**
     * Holds everything printed while a test runs, including the board's log.
     */
    private val boardOutput = ByteArrayOutputStream()
    private lateinit var stdout: PrintStream
    private lateinit var board: Board

    @Before
    fun startBoard() {
        stdout = System.out
        // Autoflush puts each printed line into the buffer at once, and UTF-8 fixes how the text
        // is encoded.
        System.setOut(PrintStream(boardOutput, true, "UTF-8"))
        // The SDK is initialised with the application before any request is made.
        ScreenShare.getInstance().init(RuntimeEnvironment.getApplication())
        board = Board("Room 101", 0).start()
    }

    @After
    fun stopBoard() {
        board.stop()
        System.setOut(stdout)
    }

    @Test
    fun typedTextArrivesAtTheBoard() {
        val sent = await<Boolean> { HttpManager.uploadText("Hello \"board\"", board.ip, board.httpPort, it) }

        assertTrue(sent.responseStatus.isSuccess)
        // The inner quotes reach the board's log unescaped. The buffer itself is the failure
        // message.
        assertTrue(boardOutput.toString(), boardOutput.toString().contains("controller: text \"Hello \"board\"\""))
    }

    @Test
    fun theAppListComesFromTheBoardAndUninstallRemovesOne() {
        val before = await<Set<AppInfo>> { HttpManager.getAppInfos(board.ip, board.httpPort, it) }.result
        // single fails if the notes app is missing or listed twice.
        val notes = before.single { it.packName == "org.board.notes" }
        // Icon URLs are built from the board's ip, its HTTP port and the package name.
        assertEquals("http://${board.ip}:${board.httpPort}/icon/org.board.notes.png", notes.icon)

        val removed = await<Boolean> { HttpManager.uninstallApp(notes.packName, board.ip, board.httpPort, it) }
        val after = await<Set<AppInfo>> { HttpManager.getAppInfos(board.ip, board.httpPort, it) }.result

        assertTrue(removed.result)
        // After the uninstall, the list has exactly one entry fewer.
        assertEquals(before.size - 1, after.size)
        assertFalse(after.any { it.packName == notes.packName })
    }

    /** Runs the main thread, where the results are delivered, until the callback has one. */
    private fun <T> await(request: (ApiResponse.ResultCallback<T>) -> Unit): ApiResponse<T> {
        // The callback writes this and the loop reads it, both on the test thread, between idles.
        var response: ApiResponse<T>? = null
        request(ApiResponse.ResultCallback { response = it })
        val deadline = System.currentTimeMillis() + 30_000
        while (response == null && System.currentTimeMillis() < deadline) {
            // idle runs the queued tasks, which delivers the callback. The sleep gives network
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // After 30 s without an answer, the !! throws and fails the test.
        return response!!
    }
}
