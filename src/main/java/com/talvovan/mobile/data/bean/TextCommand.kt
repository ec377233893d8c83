package com.talvovan.mobile.data.bean

import androidx.annotation.Keep

/**
 * Body of the board's text/upload request: the text typed on the controller page, sent to the
 * board's focused input as JSON {"text": "..."}.
 */
@Keep
data class TextCommand(
    val text: String
)
