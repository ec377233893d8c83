/*
 * Runs the legacy android.hardware.Camera API through CameraUtil and sends each preview frame to
 * the encoder kept by BaseCameraImpl. Opening the camera starts a preview with a PreviewCallback.
 * Each NV21 frame is rotated, with the front-camera flag passed as the mirror flag, and converted
 * to I420. It is then converted to semi-planar if the encoder's color format is NV12, and passed
 * to addFrame.
 */
package com.calbetro.cameralib.camera.camera1

import android.app.Activity
import android.hardware.Camera
import android.util.Size
import android.view.TextureView
import com.calbetro.cameralib.camera.BaseCameraImpl
import com.calbetro.cameralib.camera.CameraInfo
import com.calbetro.cameralib.codec.hard.HardEncoderHelper
import com.calbetro.yuvlib.YuvJavaUtil
import com.calbetro.yuvlib.YuvUtil

class CameraImpl(activity: Activity, textureView: TextureView) :
    BaseCameraImpl(activity, textureView) {
    private var mCameraUtil = CameraUtil()
    private inner class PreviewCallback : Camera.PreviewCallback {
        override fun onPreviewFrame(srcData: ByteArray, camera: Camera) {

            val cameraWidth = mCameraUtil.previewWidth()
            val cameraHeight = mCameraUtil.previewHeight()

            // The rotation depends only on which camera is open, and either value swaps the
            // frame's width and height.
            val degree = if (mCameraUtil.isFrontCamera()) {
                270
            } else {
                90
            }
            javaTest(srcData, cameraWidth, cameraHeight, degree, colorFormat)

            // Hands a buffer back to the camera once the frame is consumed, so the next preview
            // frame has somewhere to be written.
            camera.addCallbackBuffer(mCameraUtil.callbackBuffer())
        }
    }
    private val previewCallback = PreviewCallback()

    private fun javaTest(
        srcData: ByteArray,
        cameraWidth: Int,
        cameraHeight: Int,
        degree: Int,
        colorFormat: Int
    ) {
        // With no encoder attached, the frame is dropped.
        val encoder = encoder ?: return
        // I420 holds a full Y plane plus two quarter-size chroma planes, so 1280x720 needs 921600
        // + 460800 = 1382400 bytes.
        val i420Data = ByteArray(cameraWidth * cameraHeight * 3 / 2)

        YuvUtil.nv21ToI420RotateAndMirror(
            srcData,
            cameraWidth,
            cameraHeight,
            i420Data,
            degree,
            mCameraUtil.isFrontCamera()
        )
        if (HardEncoderHelper.isNv12ColorFormat(colorFormat)) {
            // Rotated frame: width and height are swapped
            val i420spData = YuvJavaUtil.yuv420Toyuv420sp(
                i420Data, cameraHeight, cameraWidth
            )
            encoder.addFrame(i420spData, i420spData.size)
        } else {
            encoder.addFrame(i420Data, i420Data.size)
        }
    }
    /**
     * Does the rotation, mirroring and color conversion in one native call, which picks the output
     * layout from colorFormat.
     */
    private fun jniTest(
        srcData: ByteArray,
        cameraWidth: Int,
        cameraHeight: Int,
        degree: Int,
        colorFormat: Int
    ) {
        encoder ?: return
        val nv12Data = ByteArray(cameraWidth * cameraHeight * 3 / 2)
        YuvUtil.nv21DataToEncoderData(
            srcData,
            cameraWidth,
            cameraHeight,
            nv12Data,
            degree,
            mCameraUtil.isFrontCamera(),
            colorFormat
        )
        encoder?.addFrame(
            nv12Data, nv12Data.size
        )
    }

    override fun getPreviewSize(): Size {
        return Size(mCameraUtil.previewWidth(), mCameraUtil.previewHeight())
    }

    override fun isFrontCamera(): Boolean {
        return mCameraUtil.isFrontCamera()
    }

    override fun onCloseCamera() {
        mCameraUtil.closeCamera()
    }

    override fun onOpenCamera() {
        mCameraUtil.openCamera(activity)
        // getPreviewSize and the frame callback read the size back from mCameraUtil rather than
        // using these defaults.
        mCameraUtil.setPreviewSize(defaultCameraWidth, defaultCameraHeight)
        // Must follow openCamera and setPreviewSize, because the callback reads the preview size
        // on every frame.
        mCameraUtil.startPreview(textureView, previewCallback)
    }

    override fun onSurfaceAvailable(width: Int, height: Int) {}

    override fun startAutoFocus() {
        mCameraUtil.startAutoFocus()
    }

    override fun switchCamera() {
        mCameraUtil.switchCamera()
        // Preview is restarted with the same callback, so frames keep flowing and now pick the
        // rotation for the new camera.
        mCameraUtil.startPreview(textureView, previewCallback)
    }

    override fun getAvaliableCameras(): List<CameraInfo>? {
        return null
    }
}
