package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder;

/**
 * One encoded frame of the board's screen, as the decoder takes it.
 */
public class VideoFrame {

    private final byte[] mData;
    private final int mLength;
    private final long mTimeStamp;

    /**
     * @param timeStamp presentation time in microseconds
     */
    public VideoFrame(byte[] data, int length, long timeStamp) {
        mData = data;
        mLength = length;
        mTimeStamp = timeStamp;
    }

    public byte[] getData() {
        return mData;
    }

    public int getLength() {
        return mLength;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }
}
