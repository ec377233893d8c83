package com.calbetro.cameralib.codec;

/**
 * Receives each encoded H.264 access unit, in Annex-B form.
 */
public interface IEncodeListener {
    void onEncodeData(byte[] data, int size, int timeStamp);
}
