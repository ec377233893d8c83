/*
 * Both public functions run one shared query, each against a different MediaStore collection. The
 * file type also decides whether the duration column is asked for. The query runs synchronously on
 * the caller's thread. A null cursor from the resolver gives an empty list, and use closes the
 * cursor even when a row throws.
 */
package com.talvovan.mobile.data.repository

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo
import com.talvovan.mobile.data.bean.MediaFileInfo

/**
 * Lists the phone's local videos and photos through the MediaStore, newest first. Empty files are
 * left out. Each item gets a content Uri, its name, size, modification time (ms), the play length
 * of a video (ms) and the resolution as "width x height" ("" when the store does not know it).
 */
object MediaDataHelper {

    fun getLocalVideoInfos(context: Context): ArrayList<MediaFileInfo> =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, BaseFileInfo.FILE_TYPE_VIDEO)

    fun getLocalPhotoInfos(context: Context): ArrayList<MediaFileInfo> =
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BaseFileInfo.FILE_TYPE_IMAGE)

    private fun query(context: Context, collection: Uri, fileType: Int): ArrayList<MediaFileInfo> {
        val isVideo = fileType == BaseFileInfo.FILE_TYPE_VIDEO
        // The projection is a mutable list so the duration column can be added when listing videos
        // only.
        val projection = arrayListOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT
        )
        if (isVideo) projection.add(MediaStore.Video.VideoColumns.DURATION)
        val infos = ArrayList<MediaFileInfo>()
        // The selection SIZE > ? with the argument "0" drops empty files, and DATE_MODIFIED DESC
        // puts the newest first; ?.use skips the whole block when query returns null.
        context.contentResolver.query(
            collection,
            projection.toTypedArray(),
            "${MediaStore.MediaColumns.SIZE} > ?",
            arrayOf("0"),
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
            // A value of -1 marks that there is no duration column, and each row then stores 0 as
            // its length.
            val durationColumn = if (isVideo) cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION) else -1
            while (cursor.moveToNext()) {
                // A null width or height reads as 0, so 1920 and 1080 give "1920x1080", while a
                // missing height gives "".
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                val resolution = if (width > 0 && height > 0) "${width}x$height" else ""
                // The name falls back to "" when null, and appending the row id to the collection
                // gives the item's content Uri. A DATE_MODIFIED of 90 becomes 90000 ms.
                infos.add(
                    MediaFileInfo(false, resolution).fillFromMediaStore(
                        fileType,
                        cursor.getString(nameColumn) ?: "",
                        ContentUris.withAppendedId(collection, cursor.getLong(idColumn)),
                        if (durationColumn >= 0) cursor.getLong(durationColumn) else 0L,
                        cursor.getLong(sizeColumn),
                        // The store keeps seconds; BaseFileInfo wants milliseconds.
                        cursor.getLong(dateColumn) * 1000
                    )
                )
            }
        }
        // Empty when nothing matched or the resolver gave no cursor.
        return infos
    }
}
