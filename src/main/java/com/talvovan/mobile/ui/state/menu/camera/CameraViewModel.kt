/*
 * Tracks whether camera permission is allowed, starting as not allowed.
 */
package com.talvovan.mobile.ui.state.menu.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CameraViewModel : ViewModel() {
    val cameraPermissionAllow = MutableLiveData(false)
}
