package com.evrebex.maxhub.screensharesdk.mirror.video.encode;

import android.view.Surface;

import com.evrebex.maxhub.screensharesdk.common.codec.Resolution;

/**
 * An H.264 encoder fed through a Surface: the screen's virtual display draws into getSurface()
 * and the encoded data goes to the VideoEncodeListener.
 * <p>
 * Order of use: setVideoEncodeListener, setEncoderParameter, getSurface, start; setEncoderParameter
 * may be called again later to change the size, after which getSurface and start follow again.
 */
public interface IVideoEncoder {

    /**
     * The surface the frames to encode are drawn into; valid after setEncoderParameter.
     */
    Surface getSurface();

    /**
     * One frame interval has passed; an encoder that paces itself encodes the next frame drawn.
     */
    void onDateUpdate();

    void release();

    void requestKeyFrame();

    /**
     * Drops the data queued in the encoder, so encoding goes on from the current picture.
     */
    void resumeEncoding();

    /**
     * (Re)configures the encoder; failures go to VideoEncodeListener.onPrepareEncoderFail.
     *
     * @param bitrate bits per second
     */
    void setEncoderParameter(Resolution resolution, int fps, int bitrate);

    void setVideoEncodeListener(VideoEncodeListener listener);

    void start();
}
