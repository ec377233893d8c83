/*
 * Links a camera implementation to a video encoder and passes control calls through to one or
 * both. Call createDefaultCameraEncoder or initCameraEncoder before the other methods, because
 * every other method does nothing, or throws, while those fields are null.
 */
package com.calbetro.cameralib

import android.app.Activity
import android.view.TextureView

import com.calbetro.cameralib.camera.BaseCameraImpl
import com.calbetro.cameralib.camera.camera1.CameraImpl
import com.calbetro.cameralib.codec.IEncodeListener
import com.calbetro.cameralib.codec.IEncoder
import com.calbetro.cameralib.codec.hard.HardEncoder

class CameraEncoder(var activity: Activity, var textureView: TextureView) {
    private var baseCameraImpl: BaseCameraImpl? = null
    private var iEncoder: IEncoder? = null
    /**
     * The encoder is released first, then the camera is closed.
     */
    fun closeCamera() {
        stopEncoder()
        baseCameraImpl?.closeCamera()
    }

    /**
     * Builds a HardEncoder for the listener and a camera1 CameraImpl on the stored TextureView,
     * both at 1280x720. It then gives the camera the encoder and the colour format that the
     * encoder reports.
     */
    fun createDefaultCameraEncoder(encodeListener: IEncodeListener) {
        iEncoder = HardEncoder(encodeListener)
        iEncoder!!.initEncoder(1280,720)
        baseCameraImpl = CameraImpl(activity, textureView)
        baseCameraImpl?.setDefaultResolution(1280,720)
        baseCameraImpl!!.initEncoder(iEncoder!!)
        baseCameraImpl!!.initColorFormat(iEncoder!!.getEncoderSupportColorFormat())
    }

    fun initCameraEncoder(cameraImpl: BaseCameraImpl, encoder: IEncoder) {
        this.baseCameraImpl = cameraImpl
        this.iEncoder = encoder
    }

    fun openCamera() {
        baseCameraImpl?.openCamera()
    }

    fun requestKeyFrame() {
        iEncoder?.requestKeyFrame()
    }

    /**
     * Throws if no camera has been set. Otherwise the encoder is set up again from the camera's
     * current preview size, so getPreviewSize must be non-null at this point, and then started.
     */
    fun startEncoder() {
        if (baseCameraImpl == null) {
            throw RuntimeException("camera not init ")
        }
        iEncoder?.apply {
            initEncoder(
                baseCameraImpl!!.getPreviewSize()!!.height,
                baseCameraImpl!!.getPreviewSize()!!.width
            )
            startEncoder()
        }
    }

    fun stopEncoder() {
        iEncoder?.releaseEncoder()
    }

    fun switchCamera() {
        baseCameraImpl?.switchCamera()
    }

}
