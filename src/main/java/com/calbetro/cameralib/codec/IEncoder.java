package com.calbetro.cameralib.codec;

/**
 * Encodes raw YUV frames in the colour format it reports to H.264.
 */
public interface IEncoder {
    void addFrame(byte[] data, int length);

    void initEncoder(int width, int height);

    void initEncoder(int width, int height, int bitRate, int frameRate);

    void startEncoder();

    void releaseEncoder();

    void requestKeyFrame();

    /**
     * The MediaCodecInfo.CodecCapabilities colour format addFrame expects.
     */
    int getEncoderSupportColorFormat();
}
