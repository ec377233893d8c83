package com.calbetro.cameralib.camera.camera2

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.util.Log
import android.util.Size
import android.view.Display
import kotlin.math.max
import kotlin.math.min

private const val TAG = "Camera2Impl"

/** Full HD: previews larger than this (in either orientation) are not used. */
private val SIZE_1080P = Size(1920, 1080)

/**
 * Logs msg with the name of the method that called, so a bare printLog() traces the call.
 */
fun printLog(msg: String = "") {
    val caller = Throwable().stackTrace.drop(1).firstOrNull { it.methodName != "printLog\$default" }?.methodName ?: ""
    Log.d(TAG, "$caller $msg")
}

/**
 * Copies a YUV_420_888 image into an I420 array (the Y plane, then U, then V, no padding),
 * honouring each plane's row and pixel stride.
 */
fun toByteArray(image: Image): ByteArray {
    val width = image.width
    val height = image.height
    val out = ByteArray(width * height * 3 / 2)
    var pos = 0
    image.planes.forEachIndexed { index, plane ->
        val planeWidth = if (index == 0) width else width / 2
        val planeHeight = if (index == 0) height else height / 2
        val buffer = plane.buffer
        for (row in 0 until planeHeight) {
            val rowStart = row * plane.rowStride
            for (col in 0 until planeWidth) {
                out[pos++] = buffer.get(rowStart + col * plane.pixelStride)
            }
        }
    }
    return out
}

/**
 * The largest output size for targetClass that fits both the display and 1080p, compared long
 * side to long side and short side to short side.
 */
fun <T> getPreviewOutputSize(display: Display, characteristics: CameraCharacteristics, targetClass: Class<T>): Size {
    val point = Point()
    @Suppress("DEPRECATION")
    display.getRealSize(point)
    val screenLong = max(point.x, point.y)
    val screenShort = min(point.x, point.y)
    val maxLong = min(screenLong, SIZE_1080P.width)
    val maxShort = min(screenShort, SIZE_1080P.height)
    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
    val sizes = map.getOutputSizes(targetClass).sortedByDescending { it.width * it.height }
    return sizes.firstOrNull {
        max(it.width, it.height) <= maxLong && min(it.width, it.height) <= maxShort
    } ?: sizes.last()
}
