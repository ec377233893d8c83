package com.evrebex.maxhub.screensharesdk.mirror.video.encode;

/**
 * Receives what an IVideoEncoder produces.
 */
public interface VideoEncodeListener {

    /**
     * One encoded H.264 packet. data may be reused by the encoder after this returns, so a
     * listener copies what it keeps.
     *
     * @param size  the packet's length from the start of data
     * @param ptsUs presentation time in microseconds
     */
    void onEncodeVideoData(byte[] data, int size, long ptsUs);

    /**
     * The encoder could not be configured; msg tells why.
     */
    void onPrepareEncoderFail(String msg);
}
