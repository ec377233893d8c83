package com.evrebex.maxhub.screensharesdk.mirror.video.encode;

/**
 * The video encoder a screen mirror uses: the phone's hardware encoder through MediaCodec, or
 * the x264 software encoder.
 */
public enum EncoderType {
    MEDIA_CODEC,
    X264
}
