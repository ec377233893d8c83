/*
 * Base for camera implementations that run on a TextureView. At construction it registers itself
 * as the view's surface listener. When the surface appears, it calls the subclass's
 * onSurfaceAvailable and then openCamera. openCamera calls onOpenCamera and starts listening to
 * the accelerometer, but only once the view is available. Each accelerometer reading is compared
 * with the one before, and a large enough change triggers startAutoFocus. closeCamera runs
 * onCloseCamera and then stops sensor updates. The encoder and colour format are stored here for
 * subclasses and must be set by callers before use.
 */
package com.calbetro.cameralib.camera

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.TextureView

import com.calbetro.cameralib.codec.IEncoder

import kotlin.math.abs

abstract class BaseCameraImpl(var activity: Activity, var textureView: TextureView) : ICamera,
    SensorEventListener, TextureView.SurfaceTextureListener {

    private var systemService: SensorManager? = null

    val TAG = "BaseCameraImpl"

    protected var colorFormat: Int = 0
    protected var encoder: IEncoder? = null
    protected var defaultCameraWidth = 1280
    protected var defaultCameraHeight = 720
    /**
     * Because this listener is set at construction, the camera opens itself as soon as the view's
     * surface exists.
     */
    init {
        textureView.surfaceTextureListener = this
    }

    /**
     * Runs on each successful openCamera. It registers this object for accelerometer readings at
     * UI rate.
     */
    private fun registerSensor() {
        systemService = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        systemService!!.registerListener(
            this,
            systemService!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    private fun unRegisterSensor() {
        systemService?.apply {
            unregisterListener(this@BaseCameraImpl)
        }
    }

    override fun closeCamera() {
        onCloseCamera()
        unRegisterSensor()
    }

    fun initColorFormat(colorFormat: Int) {
        this.colorFormat = colorFormat
    }

    fun initEncoder(encoder: IEncoder) {
        this.encoder = encoder
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    abstract fun onCloseCamera()

    abstract fun onSurfaceAvailable(width: Int, height: Int)

    abstract fun onOpenCamera()


    // The last reading's values, copied: the system hands the same SensorEvent object in again.
    private var lastValues: FloatArray? = null
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        // The first reading only sets the baseline, so no focus decision is made.
        if (lastValues == null) {
            lastValues = event.values.clone()
            return
        }

        // Refocus when the device has moved noticeably since the last reading
        val x = abs(lastValues!![0] - event.values[0])
        val y = abs(lastValues!![1] - event.values[1])
        val z = abs(lastValues!![2] - event.values[2])
        // Example: a last x of 0.2 and a new x of 1.0 differ by 0.8, which is above 0.6, so
        // autofocus starts. A change of exactly 0.6 on every axis does not start it.
        if (x > 0.6 || y > 0.6 || z > 0.6) {
            startAutoFocus()
        }
        // The baseline moves to every reading, so small steady drift never adds up to a refocus.
        lastValues = event.values.clone()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        onSurfaceAvailable(width, height)
        openCamera()
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {

        // Returning false means the TextureView does not release the SurfaceTexture itself. The
        // camera is not closed here.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun openCamera() {
        // If the surface is not ready yet, nothing happens. onSurfaceTextureAvailable calls this
        // again once it is.
        if (textureView.isAvailable) {
            onOpenCamera()
            registerSensor()
        }
    }

    /**
     * Only stores the values, so call this before the camera opens.
     */
    override fun setDefaultResolution(width: Int, height: Int) {
        defaultCameraWidth = width
        defaultCameraHeight = height
    }

}
