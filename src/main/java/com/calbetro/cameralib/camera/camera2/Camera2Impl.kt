/*
 * Runs the Camera2 capture path: opening a device, showing its preview on the TextureView and
 * pushing every YUV frame into the encoder. Control flows onOpenCamera → initCameraInfo (picks the
 * preview size) → openCamera → deviceStateCallback.onOpened → createCameraPreviewSession →
 * captureSessionStateCallback.onConfigured, which starts one repeating request feeding both the
 * TextureView and an ImageReader. Each reader frame goes through onImageAvailableListener and
 * addDataToEncoder. All callbacks run on mHandler's background thread, and they share
 * mCameraDevice, captureRequestBuilder, imageReader and canSwitchCamera, which onCloseCamera
 * releases and resets.
 */
package com.calbetro.cameralib.camera.camera2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView

import com.calbetro.cameralib.camera.BaseCameraImpl
import com.calbetro.cameralib.camera.CameraInfo
import com.calbetro.cameralib.camera.CameraOrientation
import com.calbetro.cameralib.codec.hard.HardEncoderHelper
import com.calbetro.yuvlib.YuvJavaUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class Camera2Impl(activity: Activity, textureView: TextureView) : BaseCameraImpl(activity, textureView) {

    private var cameraManager: CameraManager

    private lateinit var mHandler: Handler
    /**
     * Set true only once a capture session is configured and reset to false on close, so
     * switchCamera is refused while a device is still opening or closing.
     */
    private var canSwitchCamera = false
    /**
     * Id "0" is treated as the back camera and "1" as the front; isFrontCamera and switchCamera
     * depend on these two values.
     */
    private var cameraId = "0"
    private lateinit var captureRequestBuilder: CaptureRequest.Builder

    private lateinit var cameraCaptureSession: CameraCaptureSession

    private lateinit var mCameraDevice: CameraDevice

    private lateinit var mCameraCharacteristics: CameraCharacteristics

    override fun startAutoFocus() {

    }

    init {
        cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }


    /**
     * Stays at the default size unless initCameraInfo finds a non-legacy device and replaces it.
     */
    private var previewSize = Size(defaultCameraWidth, defaultCameraHeight)

    override fun getPreviewSize(): Size {
        return previewSize
    }

    override fun isFrontCamera(): Boolean {
        return cameraId == "1"
    }

    /**
     * Each release is guarded by isInitialized because close may run before the open callbacks
     * have assigned these fields. The session is closed before the device, and quitSafely lets
     * already queued callbacks finish before the handler thread stops.
     */
    override fun onCloseCamera() {
        printLog()
        if (::cameraCaptureSession.isInitialized) cameraCaptureSession.close()
        if (::mCameraDevice.isInitialized) mCameraDevice.close()
        canSwitchCamera = false
        if (::imageReader.isInitialized) imageReader.close()
        if (::mHandler.isInitialized) mHandler.looper.quitSafely()
    }

    @SuppressLint("MissingPermission")
    override fun onOpenCamera() {
        // The preview session needs this texture, so opening is skipped until the TextureView has
        // one.
        if (textureView.surfaceTexture == null) {
            printLog("surfaceTexture is null")
            return
        }
        initCameraInfo()
        printLog("onOpenCamera $cameraId")
        // Every open creates a fresh thread; the previous one was stopped by onCloseCamera.
        val handlerThread = HandlerThread(TAG).apply {
            start()
        }
        mHandler = Handler(handlerThread.looper)


        // Opening is asynchronous; the result arrives in deviceStateCallback on mHandler.
        cameraManager.openCamera(cameraId, deviceStateCallback, mHandler)

    }

    override fun switchCamera() {
        if (!canSwitchCamera || !textureView.isAvailable) {
            printLog("switchCamera can not switchCamera")
            return
        }
        // The current device is released before the id changes; any id other than "0" or "1" falls
        // back to "1".
        onCloseCamera()
        cameraId = when (cameraId) {
            "0" -> "1"
            "1" -> "0"
            else -> {
                printLog()
                "1"
            }
        }
        printLog("onCloseCamera,reset cameraId $cameraId")
        onOpenCamera()
    }

    override fun getAvaliableCameras(): List<CameraInfo> {
        val list = mutableListOf<CameraInfo>()
        // Only cameras reporting the backward-compatible capability are kept, then only ids "0",
        // "1" and "2" are mapped. For example, ids 0, 1 and 3 yield BACK and FRONT, and 3 is only
        // logged.
        val cameraIds = cameraManager.cameraIdList
        val cameIdlist = ArrayList<String>()
        for (id in cameraIds) {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
            val scalerMap = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            if (scalerMap != null && scalerMap.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)) {
                cameIdlist.add(id)
            }
        }
        //过滤出 0 1 2
        for (cameraId in cameIdlist) {
            when (cameraId) {
                "0" -> list.add(CameraInfo(cameraId, CameraOrientation.BACK))
                "1" -> list.add(CameraInfo(cameraId, CameraOrientation.FRONT))
                "2" -> list.add(CameraInfo(cameraId, CameraOrientation.EXTERNAL))
                else -> {
                    printLog("cameraIds $cameraId ")
                }
            }
        }
        return list
    }


    /**
     * onOpened continues straight into session creation; on disconnect or error only the device
     * itself is closed.
     */
    private val deviceStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            printLog("onOpened $camera")
            mCameraDevice = camera

            createCameraPreviewSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            printLog("onDisconnected $camera")
            camera.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            printLog("onError $camera")
            camera.close()
        }
    }


    /**
     * Once configured, continuous-picture autofocus and auto-flash exposure are set, and a
     * repeating preview request keeps both target surfaces filled. On a failed configuration only
     * a log line is written, so canSwitchCamera stays false.
     */
    private val captureSessionStateCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            printLog("onConfigured $session")
            canSwitchCamera = true
            cameraCaptureSession = session
            captureRequestBuilder.apply {
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
            }
            session.setRepeatingRequest(captureRequestBuilder.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                    printLog("onCaptureCompleted $session")

                }

                override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
                    printLog("onCaptureProgressed $session")
                }
            }, mHandler)
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            printLog("onConfigureFailed $session")

        }
    }

    private lateinit var imageReader: ImageReader
    private var yuvFileOutputStream: FileOutputStream? = null


    /**
     * acquireLatestImage drops older queued frames and returns null when none is ready. The image
     * is closed after copying so the reader, which holds at most 2 images, can keep delivering.
     * The logged time covers the copy plus the encoder handoff.
     */
    private val onImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        val acquireLatestImage = reader.acquireLatestImage()
        if (acquireLatestImage != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val byteArray = toByteArray(acquireLatestImage)
            addDataToEncoder(byteArray, acquireLatestImage.width, acquireLatestImage.height)
            acquireLatestImage.close()
            printLog("cost time ${System.currentTimeMillis() - currentTimeMillis}")
        }
    }

    /**
     * Rotating by 90 or 270 degrees swaps the dimensions, so a 1280x720 frame becomes 720x1280;
     * that is why the following calls take (height, width). The front camera is rotated by 270
     * degrees and then mirrored. When encoder is null, the frame is simply dropped.
     */
    private fun addDataToEncoder(srcData: ByteArray, width: Int, height: Int) {
        val rotateYUVDegree90 = if (isFrontCamera()) {
            val mirror = YuvJavaUtil.rotateYUVDegree270(srcData, width, height)
            YuvJavaUtil.mirror(mirror, height, width)
        } else {
            YuvJavaUtil.rotateYUVDegree90(srcData, width, height)
        }

        // For an NV12 encoder format the rotated planar data is converted to semi-planar;
        // otherwise the rotated buffer is passed on unchanged.
        if (HardEncoderHelper.isNv12ColorFormat(colorFormat)) {
            val yuv420sp = YuvJavaUtil.yuv420Toyuv420sp(rotateYUVDegree90, height, width)
            encoder?.addFrame(
                yuv420sp, yuv420sp.size
            )
        } else {
            encoder?.addFrame(
                rotateYUVDegree90, rotateYUVDegree90.size
            )
        }
    }

    private fun createCameraPreviewSession() {
        printLog()
        val surface = Surface(textureView.surfaceTexture)
        // The reader uses the same previewSize as the TextureView buffer, so encoded frames match
        // the preview resolution.
        imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)

        imageReader.setOnImageAvailableListener(onImageAvailableListener, mHandler)

        // Both surfaces must be request targets and also listed as session outputs; a target
        // missing from the session outputs would make the request invalid.
        captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            addTarget(imageReader.surface)
        }
        mCameraDevice.createCaptureSession(listOf(surface, imageReader.surface), captureSessionStateCallback, mHandler)
    }


    override fun onSurfaceAvailable(width: Int, height: Int) {}

    /**
     * Loads the characteristics for the current cameraId and, except on legacy hardware, chooses a
     * preview size for the display and applies it to the texture buffer. An empty id list returns
     * early and leaves previewSize unchanged.
     */
    private fun initCameraInfo() {
        val cameraIdList = cameraManager.cameraIdList
        if (cameraIdList.isEmpty()) {
            printLog("initCameraInfo error")
            return
        }
        for (id in cameraIdList) {
            if (id == cameraId) {
                mCameraCharacteristics = cameraManager.getCameraCharacteristics(id)
            }
        }
        val iSupportedHardwareLevel = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        // Legacy devices keep the default previewSize and the texture's existing buffer size.
        if (iSupportedHardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            val display = textureView.display
            previewSize = getPreviewOutputSize(display, mCameraCharacteristics, SurfaceHolder::class.java)
            textureView.surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            printLog("initCameraInfo previewSize ${previewSize.width} * ${previewSize.height}, aspect  ${previewSize.width.toFloat() / previewSize.height}")

        } else {
            printLog("initCameraInfo legacy hardware level")
        }

    }


    /**
     * Opens test.yuv in the app's external cache directory on Android Q and later, or in the
     * external storage root before that. If the file cannot be opened, the stack trace is printed
     * and yuvFileOutputStream stays null.
     */
    private fun initFile() {
        try {
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.applicationContext.externalCacheDir!!.absolutePath + File.separator + "test.yuv"
            } else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "test.yuv"
            }
            val file = File(path)
            yuvFileOutputStream = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }


}
