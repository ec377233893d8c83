/*
 * Wraps a JniX264 instance: initEncode configures and starts it and records a start time, and
 * encodeFrame copies each frame into a direct buffer and submits it. The native callback hands
 * encoded data to the listener, which stays null until setOnEncodeListener runs, so output
 * produced before then is dropped.
 */
package com.calbetro.cameralib.codec.soft

import com.jokchen.x264.encoder.JniX264
import java.nio.ByteBuffer

class X264Encoder {
    private var listener: onEncodeListener? = null
    private val x264 = JniX264 { data, length -> listener?.onFrame(data, length) }
    // The native encoder reads frames from a direct buffer, reused while the frame size holds.
    private var frameBuffer: ByteBuffer = ByteBuffer.allocateDirect(0)
    private var startTime = 0L

    fun encodeFrame(byteArray: ByteArray) {
        if (frameBuffer.capacity() != byteArray.size) {
            frameBuffer = ByteBuffer.allocateDirect(byteArray.size)
        }
        // clear resets the position, so put writes from index 0 and fills the buffer exactly.
        frameBuffer.clear()
        frameBuffer.put(byteArray)
        // The timestamp is milliseconds since initEncode; a frame sent 40 ms after it gets 40.
        x264.encoderH264(frameBuffer, byteArray.size, System.currentTimeMillis() - startTime)
    }

    fun initEncode(width: Int, height: Int, bitRate: Int, frameRate: Int) {
        x264.setParameter(width, height, frameRate, bitRate)
        x264.initX264Encode()
        startTime = System.currentTimeMillis()
    }

    fun releaseEncode() {
        x264.closeX264Encode()
    }

    fun setOnEncodeListener(softEncoder: SoftEncoder) {
        listener = softEncoder
    }

    interface onEncodeListener {
        fun onFrame(data: ByteArray, lenght: Int)
    }
}
