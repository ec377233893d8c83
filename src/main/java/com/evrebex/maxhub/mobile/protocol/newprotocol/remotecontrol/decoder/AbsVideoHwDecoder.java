/*
 * Defines the lifecycle a hardware video decoder must offer and the events it reports back: set a
 * surface, start, feed frames, pause or resume rendering, stop and release. Subclasses call the
 * protected helpers, which forward to the registered DecoderEventListener and do nothing while no
 * listener is set.
 */
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder;

import android.media.MediaFormat;
import android.view.Surface;

public abstract class AbsVideoHwDecoder {

    private static final String TAG = "VideoHDecoder";

    /**
     * Stored here for subclasses, which decide when onDecoderPrepared fires.
     */
    protected OnDecoderPreparedListener mOnDecoderPreparedListener;

    protected DecoderEventListener mEventListener;

    protected String mUserId;

    public abstract void release();

    public abstract void start(OnDecoderPreparedListener listener);

    public abstract void stop();

    public abstract void initWithSurface(Surface surface);

    public abstract void addVideoFrame(VideoFrame videoFrame);

    public abstract void pauseRender();

    public abstract void resumeRender();

    protected void onFirstFrameCome() {
        if (mEventListener != null) {
            mEventListener.onFirstFrameCome();
        }
    }

    /**
     * Reports the width and height of the codec's new output format as the content size.
     * getInteger throws if the format lacks either key.
     */
    protected void onFormatChanged(MediaFormat format) {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (mEventListener != null) {
            mEventListener.onContentSizeChanged(width, height);
        }
    }

    protected void onInputStreamMayErr() {
        if (mEventListener != null) {
            mEventListener.onInputStreamMayErr();
        }
    }

    public void setEventListener(DecoderEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public interface OnDecoderPreparedListener {
        void onDecoderPrepared();
    }

    public interface DecoderEventListener {

        void onContentSizeChanged(int width, int height);

        void onFirstFrameCome();

        void onInputStreamMayErr();

    }

}
