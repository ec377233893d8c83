/*
 * Drives the app's File share tab end to end under Robolectric, against a Board started in the
 * same JVM. Setup launches the manifest's launcher activity, connects with the board's pin code
 * and opens the tab. Two tests pick files and send them, and two have the board offer a file to
 * the phone. Views and dialog views are found by resource id name, so the tests read the screen as
 * the layouts name it. Waiting goes through until(), which advances the paused main looper and
 * also sleeps in real time through Screen.settle. This is needed because transfers run on other
 * threads and the board, while screen updates need the main looper. The board is stopped after
 * every test.
 */
package com.talvovan.mobile

import android.app.Activity
import android.app.AppOpsManager
import android.content.ClipData
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import board.Board
import com.talvovan.mobile.Start.Screen
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.random.Random

/** The File page from the app's start: sending files, taking the board's, history. */
@RunWith(RobolectricTestRunner::class)
class FileShareJobsTest {

    private lateinit var board: Board
    private lateinit var activity: Activity

    @Before
    fun startOnFilePage() {
        // Each test gets a fresh board. Setup types its pinCode, and files.saveDir is where the
        // tests look for received files.
        board = Board("Room 101", 0).start()
        val app = RuntimeEnvironment.getApplication()
        // The phone has shared storage, and the user has granted all-files access to it.
        ShadowEnvironment.addExternalDir("emulated")
        // The app-op is set per uid and package, so both are taken from the app's own
        // applicationInfo.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity is started by the class name the launch intent names, so the test does not
        // depend on its type. setup() takes it through create, start and resume.
        activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        Screen.typePinAndConnect(activity, board.pinCode)
        // The tab exists only once the connection is made. Until then tab() throws, and until's
        // runCatching reads that as not yet.
        until { tab("File share").isShown }
        tab("File share").performClick()
        // Gives the page 300 ms of real time, idling the main looper, before a test touches it.
        Screen.settle(300)
    }

    @After
    fun stop() = board.stop()

    @Test
    fun twoPickedFilesArriveAtTheBoardWithTheSameBytes() {
        // A large file and a tiny one. file() fills both with seeded random bytes.
        val files = listOf(file("report.pdf", 300_000), file("notes.txt", 10))
        pick(files)

        view("tvMainButton").performClick()
        // Compares the dialog title with the literal "Sent", so a change to that text breaks this
        // wait.
        until { dialogText("cd_tv") == "Sent" }

        // Every byte of each original must equal the same-named file in the board's save
        // directory.
        files.forEach { assertArrayEquals(it.readBytes(), Files.readAllBytes(board.files.saveDir.resolve(it.name))) }
    }

    @Test
    fun cancellingStopsTheTransfer() {
        // At 32 MB, the send is still under way when the cancel click comes one frame later.
        pick(listOf(file("talk.mp4", 32_000_000)))

        view("tvMainButton").performClick()
        // One frame binds the progress dialog, so its cd_tv_msg view exists before it is clicked
        // as cancel.
        drawFrame()
        dialogView("cd_tv_msg").performClick()
        until { dialogText("cd_tv") == "Sending failed" }

        // A cancelled send leaves no file of that name in the save directory.
        assertFalse(Files.exists(board.files.saveDir.resolve("talk.mp4")))
    }

    @Test
    fun anAcceptedOfferIsSavedWhereTheHistoryListsIt() {
        val slides = file("slides.pptx", 200_000)
        // The board starts the offer. The phone answers with a dialog whose positive view is
        // clicked once it is shown.
        board.files.offerFiles(listOf(slides.toPath()))
        until { dialogView("cd_tv_positive").isShown }
        dialogView("cd_tv_positive").performClick()
        // The expected text is looked up by resource name at run time, so the test follows that
        // string in the current locale.
        until { dialogText("cd_tv") == activity.getString(activity.resources.getIdentifier("file_share_dialog_receive_success_content", "string", activity.packageName)) }
        dialogView("cd_tv_msg").performClick() // Close
        // getLatestDialog still returns the closed dialog, so isShowing being false shows that the
        // click dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        view("btnHistoryFile").performClick()
        // History fills in later, so the test waits until exactly one row with a file name is
        // bound.
        until { historyRows().size == 1 }
        val row = historyRows().single()
        assertEquals("slides.pptx", row.findViewById<TextView>(id("fileNameTv")).text.toString())
        // The click starts an activity. nextStartedActivity takes it off Robolectric's queue of
        // started intents, so it can be read only once.
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Reading through the intent's data URI checks that the history entry points at the saved
        // bytes, not just the name.
        assertArrayEquals(slides.readBytes(), activity.contentResolver.openInputStream(opened.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun aDeclinedOfferSavesNothing() {
        board.files.offerFiles(listOf(file("slides.pptx", 200_000).toPath()))
        until { dialogView("cd_tv_msg").isShown }
        // Clicking cd_tv_msg on the offer dialog declines it.
        dialogView("cd_tv_msg").performClick()
        // Two seconds of settling let any late write happen before the test checks that nothing
        // was saved.
        Screen.settle(2000)

        // list() is null when the FileShare folder is absent, so isNullOrEmpty accepts both a
        // missing folder and an empty one.
        assertTrue(File(Environment.getExternalStorageDirectory(), "FileShare").list().isNullOrEmpty())
        // With nothing received, the history button stays GONE.
        assertEquals(View.GONE, view("btnHistoryFile").visibility)
    }

    /**
     * Random is seeded with the size, so a given size always yields the same bytes. The file is
     * written to the activity's filesDir.
     */
    private fun file(name: String, size: Int) =
        File(activity.filesDir, name).apply { writeBytes(Random(size).nextBytes(size)) }

    /** Adds files through the File page's picker, answered as the system picker would. */
    private fun pick(files: List<File>) {
        // The click issues an ACTION_GET_CONTENT request. Robolectric records it instead of
        // showing a picker.
        view("btnAddFile").performClick()
        Screen.settle(100)
        // getUriForFile throws if the authority matches no provider the app declares.
        val uris = files.map { FileProvider.getUriForFile(activity, "com.evrebex.maxhub.google.fileprovider", it) }
        // The first URI seeds the clip and the rest are appended, so the list must not be empty.
        // One file gives a one-item clip.
        val picked = ClipData.newRawUri("files", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers the recorded request with RESULT_OK and the clip, as a user's pick would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        Screen.settle(300)
    }

    /** Lets the screen lay out and bind what changed (Robolectric's clock stands still otherwise). */
    private fun drawFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Lets the app work and the screen draw until [check] holds, 30 s at most. */
    private fun until(check: () -> Boolean) = assertTrue(Screen.until { drawFrame(); runCatching(check).getOrDefault(false) })

    /**
     * Collects every shown RecyclerView, then keeps only rows that contain fileNameTv.
     */
    private fun historyRows(): List<View> {
        val lists = mutableListOf<RecyclerView>()
        fun find(v: View) {
            if (v is RecyclerView && v.isShown) lists.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        // The search starts from vOverlay's parent and covers only that subtree.
        find(view("vOverlay").parent as View)
        // A RecyclerView's children are only its laid-out rows, so rows scrolled off screen are
        // not counted.
        return lists.flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }.filter { it.findViewById<View>(id("fileNameTv")) != null }
    }

    private fun tab(text: String): View {
        val tabs = view("tabFlowLayout") as android.view.ViewGroup
        // first throws when no tab has that text, which until() treats as not ready yet.
        return (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text == text }
    }

    /**
     * getIdentifier returns 0 for an unknown name. findViewById then finds nothing, and the !! in
     * view() or dialogView() fails.
     */
    private fun id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)
    private fun view(name: String): View = activity.findViewById(id(name))!!
    /**
     * This is the most recent dialog Robolectric has seen, whether it is showing or not.
     */
    private fun dialogView(name: String): View = ShadowDialog.getLatestDialog().findViewById(id(name))!!
    private fun dialogText(name: String) = (dialogView(name) as TextView).text.toString()
}
