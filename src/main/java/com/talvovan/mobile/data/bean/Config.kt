/*
 * Holds feature toggles: camera and remote control default on, mark and speech recognition off.
 */
package com.talvovan.mobile.data.bean

import androidx.annotation.Keep

@Keep
data class Config(
    var camera: Boolean = true,
    var remoteControl: Boolean = true,
    var mark: Boolean = false,
    var speechRecognition: Boolean = false,
)
