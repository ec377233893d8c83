/*
 * Checks the Photo and Video pages from pin entry to casting, against a Board and a MediaStore
 * provider built from SQLite rows. Before each test, PhoneMediaStore is registered under the
 * MediaStore authority, storage permissions are granted, and System.out is redirected into
 * boardOutput; the zoom test parses that text later. Media files are written into the temporary
 * folder and inserted as rows whose _data points at them. startAndOpen then launches, connects and
 * opens a tab by its text. tapItem selects a list entry, and the page's mirror button casts it.
 * Assertions poll through Screen.until on the board's photo and video state or its printed output.
 */
package com.talvovan.mobile.ui.page.menu

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import board.Board
import com.sun.net.httpserver.HttpServer
import com.talvovan.mobile.Start.Screen
import com.talvovan.mobile.ui.view.ZoomImageView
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
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.io.PrintStream
import javax.imageio.ImageIO
import kotlin.random.Random

/** The Photo and Video pages list the phone's media and show the chosen one on the board. */
@RunWith(RobolectricTestRunner::class)
class MediaCastPagesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var board: Board
    private lateinit var activity: Activity
    private val boardOutput = ByteArrayOutputStream()
    /**
     * Captured when the instance is built, before connect replaces it, so stop can restore the
     * console.
     */
    private val stdout = System.out

    @Before
    fun connect() {
        // Autoflush makes each printed line visible in boardOutput at once, which the polling
        // reads depend on.
        System.setOut(PrintStream(boardOutput, true, "UTF-8"))
        board = Board("Room 8", 0).start()
        // The app's media queries resolve to this provider, because it is registered under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        board.stop()
        System.setOut(stdout)
    }

    private fun startAndOpen(tab: String) {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the launch intent's component, so whatever activity the manifest
        // names is started.
        activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), Intent(launch))
            .setup().get()
        Screen.typePinAndConnect(activity, board.pinCode)
        // The tab's text only appears once the connection has reached the menu, hence the wait
        // before the click.
        assertTrue(Screen.until { find(activity.window.decorView) { it is TextView && it.text == tab } != null })
        find(activity.window.decorView) { it is TextView && it.text == tab }!!.performClick()
        Screen.settle(1000)
    }

    /** A media file the test writes, listed in the phone's MediaStore. */
    private fun addMedia(collection: Uri, name: String, bytes: ByteArray, modifiedS: Long, durationMs: Long = 0) {
        // newFile throws if the name already exists, so each name can be added once per test.
        val file = folder.newFile(name).apply { writeBytes(bytes) }
        RuntimeEnvironment.getApplication().contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.SIZE, file.length())
            // The time is in seconds, as the parameter name says. With 1_000 and 2_000, beach.jpg
            // is the newer file.
            put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedS)
            // Duration is stored for images too, since both tables have the column. It is 0 unless
            // given.
            put(MediaStore.Video.VideoColumns.DURATION, durationMs)
        })
    }

    /**
     * The id is resolved by name at run time. An unknown name gives no view, and the non-null
     * return type then fails the test.
     */
    private fun view(name: String): View = activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** Taps a list's item: the list inside the page around the given view. */
    private fun tapItem(pageView: String, position: Int) {
        // The search starts at the parent of the named view, so the list must sit beside it in the
        // same page.
        val list = find(view(pageView).parent as View) { it is RecyclerView } as RecyclerView
        // Waits until the list has bound a holder at that position before clicking its item.
        assertTrue(Screen.until { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Screen.settle(300)
    }

    @Test
    fun castingAPhotoFromThePhotoPageMakesTheBoardFetchExactlyThatFile() {
        // A seeded Random gives fixed bytes, so the board's copy can be compared exactly.
        val beach = Random(1).nextBytes(20_000)
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hills.jpg", Random(2).nextBytes(30_000), 1_000)
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", beach, 2_000)
        startAndOpen("Photos")

        tapItem("tvPhotoMirror", 0) // newest first
        view("tvPhotoMirror").performClick()

        assertTrue(Screen.until { board.photos.shownFile != null })
        assertEquals("beach.jpg", board.photos.shownName)
        // Equal bytes prove the board fetched beach.jpg, not the older hills.jpg.
        assertArrayEquals(beach, board.photos.shownFile)
    }

    @Test
    fun theBoardsZoomShowsOnThePhoneAndADragThereReachesTheBoard() {
        // A 400 by 400 PNG is encoded so the page decodes a drawable whose intrinsic width is 400.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", it) }
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "square.png", png.toByteArray(), 1_000)
        startAndOpen("Photos")
        tapItem("tvPhotoMirror", 0)
        view("tvPhotoMirror").performClick()
        val shown = { find(activity.window.decorView) { it is ZoomImageView && it.drawable != null } as ZoomImageView? }
        assertTrue(Screen.until { board.photos.shownFile != null && shown() != null })
        val photo = shown()!!
        val matrix = FloatArray(9)
        // Index 0 of the matrix values is the horizontal scale, here the scale after the fit.
        val fitted = photo.imageMatrix.run { getValues(matrix); matrix[0] }

        // The board zooms to 2.5 around the centre fractions 0.3 and 0.6. The phone must then show
        // more than twice the fitted scale.
        board.photos.zoom(2.5, 0.3, 0.6)
        assertTrue(Screen.until { photo.imageMatrix.run { getValues(matrix); matrix[0] } > fitted * 2 })
        val (x, y) = photo.width / 2f to photo.height / 2f
        // Down at the centre, then moves to 20 and 40 px left, and up at 40 px left: a 40 px drag
        // to the left.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)) {
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x - dx, y, 0))
        }

        // The phone reports the board's zoom back, its centre moved right by the 40 px dragged left.
        val zoom = Regex("zoomed to (\\S+) at \\((\\S+), (\\S+)\\)")
        // The drag's report is the last zoom line in the output. At least two must appear before
        // reading it.
        assertTrue(Screen.until { zoom.findAll(boardOutput.toString()).count() >= 2 })
        val (scale, centerX, centerY) = zoom.findAll(boardOutput.toString()).last().destructured
        assertEquals(2.5, scale.toDouble(), 1e-6)
        // matrix still holds the values from the last poll above, so matrix[0] is the zoomed
        // scale. Dividing 40 screen px by that scale gives image pixels, and dividing by the
        // intrinsic width gives a fraction: with a scale of 2 and width 400 the centre becomes 0.3
        // + 0.05 = 0.35.
        assertEquals(0.3 + 40 / matrix[0] / photo.drawable.intrinsicWidth, centerX.toDouble(), 1e-6)
        assertEquals(0.6, centerY.toDouble(), 1e-6)
    }

    @Test
    fun aPhotoWhileAnotherPhoneShowsOneIsDeniedAndOkClosesTheDialog() {
        // A loopback HTTP server on a free port serves three bytes at /p.jpg, so the tablet's show
        // request carries a URL that works.
        val tabletPhotos = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/p.jpg") { it.sendResponseHeaders(200, 3); it.responseBody.use { out -> out.write(byteArrayOf(1, 2, 3)) } }
            start()
        }
        // A raw socket sends two newline-ended JSON lines: hello with the pin and the name Tablet,
        // then a show on photo_transfer.s.
        val tablet = Socket(board.ip, board.port)
        tablet.getOutputStream().write(("{\"t\":\"hello\",\"authKey\":\"${board.pinCode}\",\"name\":\"Tablet\"}\n{\"svc\":\"photo_transfer.s\"," +
            "\"t\":\"show\",\"url\":\"http://127.0.0.1:${tabletPhotos.address.port}/p.jpg\",\"name\":\"p.jpg\"}\n").toByteArray())
        // The phone casts only after the board shows the tablet's photo, so its own request meets
        // a busy board.
        assertTrue(Screen.until { board.photos.shownName == "p.jpg" })
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", Random(5).nextBytes(20_000), 1_000)
        startAndOpen("Photos")
        tapItem("tvPhotoMirror", 0)
        view("tvPhotoMirror").performClick()

        val denied = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Screen.describe(it.window!!.decorView).contains("Request denied") } }
        assertTrue(Screen.until { denied() != null })
        denied()!!.findViewById<View>(activity.resources.getIdentifier("cd_tv_positive", "id", activity.packageName)).performClick() // OK
        // Checked right after the click with no settling, so the OK button must dismiss the dialog
        // itself.
        assertNull(denied())
        tablet.close()
        tabletPhotos.stop(0)
    }

    @Test
    fun videoPlayPauseSeekVolumeAndExitFromThePlayPageReachTheBoard() {
        // A 600_000 ms duration is 10:00, the figure the exit test expects in tvTime.
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "talk.mp4", Random(3).nextBytes(40_000), 1_000, 600_000)
        startAndOpen("Videos")
        tapItem("tvVideoMirror", 0)
        view("tvVideoMirror").performClick()
        assertTrue(Screen.until { board.videos.isPlaying })
        val seekBar = view("seekBarPlayProcess") as SeekBar
        assertTrue(Screen.until { seekBar.progress > 0 }) // under way: play resumes rather than restarts

        // The same button pauses and then resumes.
        view("ivPlay").performClick()
        assertTrue(Screen.until { !board.videos.isPlaying })
        view("ivPlay").performClick()
        assertTrue(Screen.until { board.videos.isPlaying })

        // The progress is in milliseconds here: 300_000 is 5:00, and the board must land within 2
        // s after it.
        seekBar.progress = 300_000
        // Setting progress in code does not run the release callback, so it is called through the
        // shadow.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertTrue(Screen.until { board.videos.positionMs in 300_000..302_000 })

        val volume = board.videos.volume // one press of the phone's volume key is one step
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        assertTrue(Screen.until { board.videos.volume > volume })
        Screen.settle(300)
        // One press of the phone's volume key raises the board's volume by exactly 5.
        assertEquals(volume + 5, board.videos.volume)

        view("ivVolume").performClick()
        Screen.settle(300)
        // The button is held 300 ms between down and up. The volume must then end above 50.
        view("btnAddVolume").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Screen.settle(300)
        view("btnAddVolume").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(Screen.until { board.videos.volume > 50 })

        view("btnBack").performClick()
        // Back ends the cast, so the board no longer shows a video.
        assertTrue(Screen.until { board.videos.shownName == null })
    }

    @Test
    fun theBoardExitingLeavesThePlayPageOnItsListToPlayAgain() {
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "talk.mp4", Random(4).nextBytes(40_000), 1_000, 600_000)
        startAndOpen("Videos")
        tapItem("tvVideoMirror", 0)
        view("tvVideoMirror").performClick()
        assertTrue(Screen.until { board.videos.isPlaying })

        // The exit comes from the board's side, not from the phone.
        board.videos.exit()
        assertTrue(Screen.until { board.videos.shownName == null && (view("tvTime") as TextView).text == "10:00/10:00" }) // played out
        // Tapping the same item in videoList must start playback again.
        tapItem("videoList", 0)

        assertTrue(Screen.until { board.videos.isPlaying })
        assertEquals("talk.mp4", board.videos.shownName)
    }

    @Test
    fun anEmptyMediaFolderShowsTheEmptyState() {
        startAndOpen("Videos")

        // No media was added, so the page must show its empty state.
        val page = view("tvVideoMirror").parent as ViewGroup
        assertEquals("Start mirroring", (view("tvVideoMirror") as TextView).text)
        // The page's image comes into view, the list stays hidden and the mirror button is
        // disabled.
        assertTrue(Screen.until { find(page) { it is android.widget.ImageView }!!.visibility == View.VISIBLE })
        assertTrue(find(page) { it is RecyclerView }!!.visibility != View.VISIBLE)
        assertFalse(view("tvVideoMirror").isEnabled)
    }

    /**
     * Checks the view itself first, then its children depth-first in order, and returns the first
     * match.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The phone's MediaStore: rows naming real files, queried as the platform's provider is. */
    class PhoneMediaStore : ContentProvider() {
        /**
         * The database is in memory and lives as long as the provider.
         */
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            // Each collection becomes a table named after the URI's second path segment, and both
            // tables have the same columns.
            for (table in listOf("images", "video")) db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER," +
                    " date_modified INTEGER, width INTEGER, height INTEGER, duration INTEGER, mime_type TEXT)"
            )
            return true
        }

        // content://media/external/{images|video}/{media|thumbnails}[/id]
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // For .../external/images/media/5 the segments are external, images, media and 5. A
            // thumbnails query returns an empty cursor.
            if (uri.pathSegments[2] == "thumbnails") return MatrixCursor(arrayOf("_data")) // the phone has made none
            val id = uri.pathSegments.getOrNull(3)
            // Without an id the caller's selection and sort pass through. With an id only _id is
            // matched, and they are ignored.
            return if (id == null) db.query(uri.pathSegments[1], projection, selection, args, null, null, sort)
            else db.query(uri.pathSegments[1], projection, "_id = ?", arrayOf(id), null, null, null)
        }

        /**
         * The new row id is appended to the collection URI: the first insert into .../images/media
         * gives .../images/media/1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[1], null, values))

        /**
         * Looks up the row's _data path through query and opens that file in the requested mode.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = query(uri, arrayOf("_data"), null, null, null).use {
            it.moveToFirst()
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.parseMode(mode))
        }

        /**
         * Type lookup, update and delete are not served: they return null and zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
