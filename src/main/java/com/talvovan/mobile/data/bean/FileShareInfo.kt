/*
 * Describes a shareable file by URI, URI string, name and length, with a mutable selection flag
 * defaulting to false.
 */
package com.talvovan.mobile.data.bean

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class FileShareInfo(
    val uri: Uri,
    val uriString: String,
    val name: String,
    val length: Long,
    var isSelect: Boolean = false
)
