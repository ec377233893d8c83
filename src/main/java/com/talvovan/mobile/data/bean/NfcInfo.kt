/*
 * Plain value record in which title may be null and showDash defaults to true.
 */
package com.talvovan.mobile.data.bean

data class NfcInfo(
    val res: Int,
    val pageNum: String,
    val summery: Int,
    val title: Int? = null,
    val showDash: Boolean = true
)
