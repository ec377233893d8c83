/*
 * Adapts IVideoSink calls onto abstract decoder hooks: close goes to teardown, aspect and
 * network-quality calls go to their hooks, and feedData goes to receiveData. While the buffer-full
 * flag is set, incoming frames are dropped instead. The flag is an AtomicBoolean, so
 * setBufferIsFull may be called from a thread other than the one feeding data.
 */
package com.evrebex.maxhub.crcp.video.receiver;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IDecoderController implements IVideoSink {

    private AtomicBoolean mIsBufferFull = new AtomicBoolean(false);

    @Override
    public boolean feedData(ByteBuffer data, long size) {
        // Returning false reports the dropped frame to the caller, and receiveData is not called
        // for it.
        if(mIsBufferFull.get()){
            //drop frame
            return false;
        }
        receiveData(data, size);
        return true;
    }

    @Override
    public void close() {
        teardown();
    }

    public void setBufferIsFull(boolean isFull) {
        mIsBufferFull.set(isFull);
    }

    @Override
    public void setKeepAspectRatioEnabled(boolean keepAspectRatio) {
        keepAspectRatio(keepAspectRatio);
    }

    @Override
    public void setNetworkQuality(int quality) {
        onNotifyTcpInfo(quality);
    }

    public abstract void keepAspectRatio(boolean enabled);
    public abstract void onNotifyTcpInfo(int quality);
    public abstract void receiveData(ByteBuffer data, long size);
    public abstract void teardown();
}
