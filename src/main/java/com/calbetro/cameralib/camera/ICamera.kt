package com.calbetro.cameralib.camera

import android.util.Size

/**
 * A camera whose preview frames go to an encoder.
 */
interface ICamera {
    fun closeCamera()

    fun openCamera()

    fun setDefaultResolution(width: Int, height: Int)

    fun getPreviewSize(): Size?

    fun isFrontCamera(): Boolean

    fun startAutoFocus()

    fun switchCamera()

    fun getAvaliableCameras(): List<CameraInfo>?
}
