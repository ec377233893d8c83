/*
 * Registers a small ContentProvider under the files.test authority and asks
 * FileShareInfoUtils.getFileShareInfo about two URIs. One returns a cursor with both display name
 * and size, which gives a full info. The other ends in "nameless" and returns a cursor without the
 * name column, which gives null.
 */
package com.talvovan.mobile.common.utils

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The file page reads a picked file's name and size through the content resolver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileShareInfoUtilsTest {

    /**
     * Answers every query with a one-row cursor whose columns depend on the last path segment.
     * Insert, update, delete and getType do nothing.
     */
    class Files : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val columns = if (uri.lastPathSegment == "nameless") arrayOf(OpenableColumns.SIZE)
            else arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            return MatrixCursor(columns).apply {
                // Two columns give the name and 2048 bytes. One column gives only a size of 1.
                if (columns.size == 2) addRow(arrayOf<Any>("report.pdf", 2048L)) else addRow(arrayOf<Any>(1L))
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun readsNameAndSizeOfAPickedFileAndNullWhenAColumnIsMissing() {
        Robolectric.setupContentProvider(Files::class.java, "files.test")
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://files.test/doc/1")

        val info = FileShareInfoUtils.getFileShareInfo(context, uri)!!
        assertEquals("report.pdf", info.name)
        assertEquals(2048L, info.length)
        // The info keeps the URI it was read from.
        assertEquals(uri, info.uri)

        // A cursor without a display name gives no info at all, not an info with a missing name.
        assertNull(FileShareInfoUtils.getFileShareInfo(context, Uri.parse("content://files.test/doc/nameless")))
    }
}
