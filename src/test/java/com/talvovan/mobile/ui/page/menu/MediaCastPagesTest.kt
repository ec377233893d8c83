package com.talvovan.mobile.ui.page.menu

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import board.Board
import com.talvovan.mobile.Start.Screen
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.random.Random

/** The Photo and Video pages list the phone's media and show the chosen one on the board (jobs J23, J24). */
@RunWith(RobolectricTestRunner::class)
class MediaCastPagesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var board: Board
    private lateinit var activity: Activity

    @Before
    fun connect() {
        board = Board("Room 8", 0).start()
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() = board.stop()

    private fun startAndOpen(tab: String) {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), Intent(launch))
            .setup().get()
        Screen.typePinAndConnect(activity, board.pinCode)
        Screen.settle(3000)
        find(activity.window.decorView) { it is TextView && it.text == tab }!!.performClick()
        Screen.settle(1000)
    }

    /** A media file the test writes, listed in the phone's MediaStore. */
    private fun addMedia(collection: Uri, name: String, bytes: ByteArray, modifiedS: Long, durationMs: Long = 0) {
        val file = folder.newFile(name).apply { writeBytes(bytes) }
        RuntimeEnvironment.getApplication().contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.SIZE, file.length())
            put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedS)
            put(MediaStore.Video.VideoColumns.DURATION, durationMs)
        })
    }

    private fun view(name: String): View = activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** Taps a list's item: the list inside the page around the given view. */
    private fun tapItem(pageView: String, position: Int) {
        val list = find(view(pageView).parent as View) { it is RecyclerView } as RecyclerView
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Screen.settle(300)
    }

    private fun waitFor(ms: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        do Screen.settle(100) while (!done() && System.currentTimeMillis() < end)
        return done()
    }

    @Test
    fun castingAPhotoFromThePhotoPageMakesTheBoardFetchExactlyThatFile() {
        val beach = Random(1).nextBytes(20_000)
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hills.jpg", Random(2).nextBytes(30_000), 1_000)
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", beach, 2_000)
        startAndOpen("Photos")

        tapItem("tvPhotoMirror", 0) // newest first
        view("tvPhotoMirror").performClick()

        assertTrue(waitFor(10_000) { board.photos.shownFile != null })
        assertEquals("beach.jpg", board.photos.shownName)
        assertArrayEquals(beach, board.photos.shownFile)
    }

    @Test
    fun videoPlayPauseSeekVolumeAndExitFromThePlayPageReachTheBoard() {
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "talk.mp4", Random(3).nextBytes(40_000), 1_000, 600_000)
        startAndOpen("Videos")
        tapItem("tvVideoMirror", 0)
        view("tvVideoMirror").performClick()
        assertTrue(waitFor(10_000) { board.videos.isPlaying })
        val seekBar = view("seekBarPlayProcess") as SeekBar
        assertTrue(waitFor(3_000) { seekBar.progress > 0 }) // under way: play resumes rather than restarts

        view("ivPlay").performClick()
        assertTrue(waitFor(3_000) { !board.videos.isPlaying })
        view("ivPlay").performClick()
        assertTrue(waitFor(3_000) { board.videos.isPlaying })

        seekBar.progress = 300_000
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertTrue(waitFor(3_000) { board.videos.positionMs in 300_000..302_000 })

        view("ivVolume").performClick()
        Screen.settle(300)
        view("btnAddVolume").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Screen.settle(300)
        view("btnAddVolume").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(waitFor(3_000) { board.videos.volume > 50 })

        view("btnBack").performClick()
        assertTrue(waitFor(3_000) { board.videos.shownName == null })
    }

    @Test
    fun theBoardExitingLeavesThePlayPageOnItsListToPlayAgain() {
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "talk.mp4", Random(4).nextBytes(40_000), 1_000, 600_000)
        startAndOpen("Videos")
        tapItem("tvVideoMirror", 0)
        view("tvVideoMirror").performClick()
        assertTrue(waitFor(10_000) { board.videos.isPlaying })

        board.videos.exit()
        Screen.settle(1000)
        assertNull(board.videos.shownName)
        assertEquals("10:00/10:00", (view("tvTime") as TextView).text) // played out
        tapItem("videoList", 0)

        assertTrue(waitFor(10_000) { board.videos.isPlaying })
        assertEquals("talk.mp4", board.videos.shownName)
    }

    @Test
    fun anEmptyMediaFolderShowsTheEmptyState() {
        startAndOpen("Videos")

        val page = view("tvVideoMirror").parent as ViewGroup
        assertEquals("Start mirroring", (view("tvVideoMirror") as TextView).text)
        assertTrue(find(page) { it is RecyclerView }!!.visibility != View.VISIBLE)
        assertTrue(find(page) { it is android.widget.ImageView }!!.visibility == View.VISIBLE)
        assertFalse(view("tvVideoMirror").isEnabled)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The phone's MediaStore: rows naming real files, queried as the platform's provider is. */
    class PhoneMediaStore : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            for (table in listOf("images", "video")) db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER," +
                    " date_modified INTEGER, width INTEGER, height INTEGER, duration INTEGER, mime_type TEXT)"
            )
            return true
        }

        // content://media/external/{images|video}/media[/id]
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val id = uri.pathSegments.getOrNull(3)
            return if (id == null) db.query(uri.pathSegments[1], projection, selection, args, null, null, sort)
            else db.query(uri.pathSegments[1], projection, "_id = ?", arrayOf(id), null, null, null)
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[1], null, values))

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = query(uri, arrayOf("_data"), null, null, null).use {
            it.moveToFirst()
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.parseMode(mode))
        }

        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
