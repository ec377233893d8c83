/*
 * Immutable record of a past file: URI, path, name, length and last-modified time.
 */
package com.talvovan.mobile.data.bean

import android.net.Uri

data class HistoryFileInfo(
    val uri: Uri,
    val path: String,
    val name: String,
    val length: Long,
    val lastModifyTime: Long,
)
