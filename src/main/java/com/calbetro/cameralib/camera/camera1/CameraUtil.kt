package com.calbetro.cameralib.camera.camera1

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.TextureView
import kotlin.math.abs

/**
 * The legacy Camera API for CameraImpl: one open camera at a time, NV21 preview frames delivered
 * through a single callback buffer.
 */
@Suppress("DEPRECATION")
class CameraUtil {
    private val TAG = "CameraUtil"

    private var camera: Camera? = null
    private var activity: Activity? = null
    private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var requestWidth = 1280
    private var requestHeight = 720
    private var previewWidth = 0
    private var previewHeight = 0
    private var buffer = ByteArray(0)

    fun openCamera(activity: Activity) {
        closeCamera()
        this.activity = activity
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.CameraInfo().apply { Camera.getCameraInfo(it, this) }.facing == facing
        } ?: 0
        camera = Camera.open(id).apply { setDisplayOrientation(displayOrientation(activity, id)) }
    }

    fun closeCamera() {
        camera?.apply {
            setPreviewCallbackWithBuffer(null)
            stopPreview()
            release()
        }
        camera = null
    }

    /**
     * Picks the supported preview size nearest to width x height (by area, then shape) and sizes
     * the callback buffer for it.
     */
    fun setPreviewSize(width: Int, height: Int) {
        requestWidth = width
        requestHeight = height
        val camera = camera ?: return
        val parameters = camera.parameters
        val size = parameters.supportedPreviewSizes.minByOrNull {
            abs(it.width * it.height - width * height) * 10L + abs(it.width * height - it.height * width)
        }
        previewWidth = size?.width ?: width
        previewHeight = size?.height ?: height
        parameters.setPreviewSize(previewWidth, previewHeight)
        parameters.previewFormat = ImageFormat.NV21
        if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        camera.parameters = parameters
        buffer = ByteArray(previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8)
    }

    fun startPreview(textureView: TextureView, callback: Camera.PreviewCallback) {
        val camera = camera ?: return
        camera.setPreviewTexture(textureView.surfaceTexture)
        camera.addCallbackBuffer(buffer)
        camera.setPreviewCallbackWithBuffer(callback)
        camera.startPreview()
    }

    fun previewWidth(): Int = previewWidth

    fun previewHeight(): Int = previewHeight

    fun isFrontCamera(): Boolean = facing == Camera.CameraInfo.CAMERA_FACING_FRONT

    /**
     * The one buffer preview frames are written into; hand it back after each frame.
     */
    fun callbackBuffer(): ByteArray = buffer

    fun startAutoFocus() {
        try {
            camera?.autoFocus(null)
        } catch (e: RuntimeException) {
            Log.w(TAG, "autoFocus fail: $e")
        }
    }

    /**
     * Opens the camera on the other side with the same requested size; the caller starts the
     * preview again.
     */
    fun switchCamera() {
        facing = if (isFrontCamera()) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
        val activity = activity ?: return
        openCamera(activity)
        setPreviewSize(requestWidth, requestHeight)
    }

    private fun displayOrientation(activity: Activity, id: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(id, info)
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }
}
