/*
 * Adapts IEncoder to X264Encoder: addFrame hands raw frames to the wrapper, and encoded output
 * comes back through onFrame to the encodeListener. An initEncoder overload must run first, since
 * it creates the lateinit wrapper that addFrame and releaseEncoder use.
 */
package com.calbetro.cameralib.codec.soft

import com.calbetro.cameralib.codec.IEncodeListener
import com.calbetro.cameralib.codec.IEncoder

class SoftEncoder(var encodeListener: IEncodeListener) : IEncoder,
    X264Encoder.onEncodeListener {
    private lateinit var x264Encoder: X264Encoder
    override fun addFrame(byteArray: ByteArray, length: Int) {
        // The length argument is not used; the whole array is encoded.
        x264Encoder.encodeFrame(byteArray)
    }

    override fun initEncoder(width: Int, height: Int) {
        // Bit rate defaults to 2,000,000 and frame rate to 30.
        initEncoder(width, height, 2 * 1000 * 1000, 30)
    }

    override fun startEncoder() {

    }

    override fun releaseEncoder() {
        x264Encoder.releaseEncode()
    }

    override fun requestKeyFrame() {

    }

    override fun getEncoderSupportColorFormat(): Int {
        return 20
    }

    override fun onFrame(data: ByteArray, lenght: Int) {
        encodeListener.onEncodeData(data, lenght, 0)

    }

    override fun initEncoder(width: Int, height: Int, bitRate: Int, frameRate: Int) {
        x264Encoder= X264Encoder()
        x264Encoder.initEncode(width,height,bitRate,frameRate)
        x264Encoder.setOnEncodeListener(this)
    }
}
