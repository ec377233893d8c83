/*
 * Stand-in for the jokchen x264 JNI encoder (com.jokchen.x264.encoder, not served by Maven Central;
 * the original wraps native libx264). A codec is a device here, so this stand-in is plain: it
 * checks the encoder's state and the frame size, and hands each I420 frame on to the listener as
 * it is, uncompressed (there is no H.264 in it).
 */
package com.jokchen.x264.encoder;

import java.nio.ByteBuffer;

public class JniX264 {

    public interface EncodeListener {
        void onEncoded(byte[] data, int length);
    }

    private final EncodeListener listener;
    private boolean open;
    private int width;
    private int height;

    public JniX264(EncodeListener listener) {
        this.listener = listener;
    }

    public synchronized void initX264Encode() {
        open = true;
    }

    public synchronized void closeX264Encode() {
        open = false;
    }

    public synchronized void setParameter(int width, int height, int fps, int bitrate) {
        if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0) {
            throw new IllegalArgumentException("bad encoder parameters " + width + "x" + height + " " + fps + "fps " + bitrate + "bps");
        }
        this.width = width;
        this.height = height;
    }

    /**
     * Takes one I420 frame of length bytes from yuv's start; frames before init and parameters,
     * after close, or of another size than the parameters give are dropped.
     */
    public void encoderH264(ByteBuffer yuv, int length, long timeMs) {
        byte[] frame;
        synchronized (this) {
            if (!open || width == 0 || length != width * height * 3 / 2 || yuv.capacity() < length) {
                return;
            }
            frame = new byte[length];
            ByteBuffer in = yuv.duplicate();
            in.position(0);
            in.get(frame);
        }
        listener.onEncoded(frame, length);
    }
}
