/*
 * Drives camera mirroring. initCamera builds a CameraEncoder whose encoded frames are pushed into
 * the shared DataSource data controller. startCameraMirror creates the protocol service if needed
 * and starts the mirror. onMirrorStartEncode and onMirrorStopEncode then start and stop that
 * encoder after the base handling. mirrorSuccess records camera mirroring in both ScreenShare and
 * mStatus, which isMirroring reads. Every camera call goes through the nullable mCameraEncoder, so
 * openCamera, switchCamera and the encode hooks do nothing until initCamera has run.
 */
package com.evrebex.maxhub.screensharesdk

import android.app.Activity
import android.os.Build
import android.view.TextureView
import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.MirrorProtocolService
import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.projection.DataSource
import com.evrebex.maxhub.screensharesdk.status.MirrorStatus
import com.calbetro.cameralib.CameraEncoder
import com.calbetro.cameralib.camera.BaseCameraImpl
import com.calbetro.cameralib.camera.camera2.Camera2Impl
import com.calbetro.cameralib.codec.IEncodeListener
import com.calbetro.cameralib.codec.hard.HardEncoder

class CameraMirrorManager : MirrorManager() {

    companion object {
        private val TAG = CameraMirrorManager::class.java.simpleName

        /**
         * One size, 1280x720, is given both to the hardware encoder and to the Camera2 default
         * resolution, so both sides use the same frame size.
         */
        private const val DEFAULT_CAMERA_RECORD_WIDTH = 1280
        private const val DEFAULT_CAMERA_RECORD_HEIGHT = 720
    }

    private var mCameraEncoder: CameraEncoder? = null

    fun closeCamera() {
        mCameraEncoder?.stopEncoder()
        mCameraEncoder?.closeCamera()
    }

    override fun destroy() {
        super.destroy()
        destroyCameraMirror()
        removeAllListener()
    }

    /**
     * Stops encoding before the camera is closed, then lets the base class end the mirror session.
     */
    fun destroyCameraMirror() {
        closeCamera()
        super.destroyMirror()
    }

    override fun onBufferCountFeedback(count: Int) {
    }

    override fun onBufferIsFull(isFull: Boolean) {
    }

    fun initCamera(cameraMirrorActivity: Activity, textureView: TextureView) {
        // On API 25 and up, a hardware encoder is wired into a Camera2 module by hand, and the
        // camera gets the encoder's supported colour format. Older versions use CameraEncoder's
        // default setup with the same packet callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            var iEncoder = HardEncoder(object : IEncodeListener {
                // The encoder's timeStamp is ignored. Each packet gets microseconds from
                // System.nanoTime instead, so 5,000,000,000 ns becomes 5,000,000 µs.
                override fun onEncodeData(data: ByteArray, size: Int, timeStamp: Int) {
                    DataSource.getInstance().getDataController().addPackage(
                        data, size, System.nanoTime() / 1000
                    )
                }
            })
            iEncoder.initEncoder(DEFAULT_CAMERA_RECORD_WIDTH, DEFAULT_CAMERA_RECORD_HEIGHT)

            //android 7.1 及以上启用camera2
            var iCameraModule: BaseCameraImpl = Camera2Impl(cameraMirrorActivity, textureView)
            (iCameraModule as Camera2Impl).setDefaultResolution(
                DEFAULT_CAMERA_RECORD_WIDTH,
                DEFAULT_CAMERA_RECORD_HEIGHT
            )
            iCameraModule.initEncoder(iEncoder)
            iCameraModule.initColorFormat(iEncoder.encoderSupportColorFormat)

            mCameraEncoder = CameraEncoder(cameraMirrorActivity, textureView)
            mCameraEncoder?.initCameraEncoder(iCameraModule, iEncoder)
        } else {
            mCameraEncoder = CameraEncoder(cameraMirrorActivity, textureView)
            mCameraEncoder?.createDefaultCameraEncoder(object : IEncodeListener {
                override fun onEncodeData(data: ByteArray, size: Int, timeStamp: Int) {
                    DataSource.getInstance().getDataController().addPackage(
                        data, size, System.nanoTime() / 1000
                    )
                }
            })
        }
    }

    override fun isMirroring(): Boolean {
        return isCameraMirroring()
    }

    fun isCameraMirroring(): Boolean {
        // Compares by identity, and is true only once mirrorSuccess has set CAMERA_MIRRORING.
        return mStatus === MirrorStatus.CAMERA_MIRRORING
    }

    override fun mirrorSuccess() {
        ScreenShare.getInstance().setStatus(ScreenShareStatus.CAMERA_MIRRORING)
        mStatus = MirrorStatus.CAMERA_MIRRORING
        // Called last, after both the ScreenShare status and mStatus are set.
        super.mirrorSuccess()
    }

    override fun onMirrorStartEncode() {
        super.onMirrorStartEncode()
        mCameraEncoder?.startEncoder()
    }

    override fun onMirrorStopEncode() {
        super.onMirrorStopEncode()
        mCameraEncoder?.stopEncoder()
    }

    override fun onResolutionChange(width: Int, height: Int) {
        val message = "onResolutionChange $width  $height"
    }

    fun openCamera() {
        mCameraEncoder?.openCamera()
    }

    fun startCameraMirror() {
        // The service is created only once and reused on later starts, with this manager passed to
        // it.
        if (mService == null) {
            mService = MirrorProtocolService(this)
        }
        super.startMirror()
    }

    override fun stopMirror() {
        super.stopMirror()
    }

    fun switchCamera() {
        mCameraEncoder?.switchCamera()
    }

}
