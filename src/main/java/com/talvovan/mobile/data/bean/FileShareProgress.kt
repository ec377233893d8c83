/*
 * Mutable progress record for a path, with progressLength counting up from zero toward length.
 */
package com.talvovan.mobile.data.bean

import androidx.annotation.Keep

@Keep
class FileShareProgress(
    var path: String,
    var length: Long,
    var progressLength: Long = 0L,
)
