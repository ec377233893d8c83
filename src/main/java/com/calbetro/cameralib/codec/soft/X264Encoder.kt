package com.calbetro.cameralib.codec.soft

class X264Encoder {
    fun encodeFrame(byteArray: ByteArray) {
    }

    fun initEncode(width: Int, height: Int, bitRate: Int, frameRate: Int) {
    }

    fun releaseEncode() {
    }

    fun setOnEncodeListener(softEncoder: SoftEncoder) {
    }

    /**
     * SoftEncoder implements this to pass each encoded frame on to its IEncodeListener.
     */
    interface onEncodeListener {
        fun onFrame(data: ByteArray, lenght: Int)
    }
}
