package com.calbetro.cameralib.codec.hard;

import android.media.MediaCodecInfo;

/**
 * Colour format facts the camera needs to lay out frames for the encoder.
 */
public final class HardEncoderHelper {
    private HardEncoderHelper() {
    }

    /**
     * True for the semi-planar formats (Y plane, then interleaved U and V), false for planar I420.
     */
    public static boolean isNv12ColorFormat(int colorFormat) {
        return colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar;
    }
}
