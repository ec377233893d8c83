// Stand-in for the phone's hardware H.264 encoder fed through its input surface by the screen
// compositor, and for its H.264 decoder's buffer size. Robolectric's MediaCodec shadow only takes
// input buffers, and nothing draws a screen there, so this one plays both parts.
package com.evrebex.maxhub.screensharesdk;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Once a codec that made an input surface is started, a picture comes in about every 33 ms, as
 * the compositor would draw it, and goes through Robolectric's codec (which passes it through as
 * it is) to the app's callback. A picture is one H.264 NAL unit: an IDR slice once a second,
 * otherwise a P slice. Stopping, resetting or releasing the codec stops the pictures.
 */
@Implements(MediaCodec.class)
public class ShadowScreenEncoder extends ShadowMediaCodec {

    private static final long FRAME_INTERVAL_MS = 33;
    private static final int FRAMES_PER_KEY_FRAME = 30;
    private static final int PICTURE_SIZE = 1024;

    /** The phone's H.264 decoder takes a whole picture of a screen in one input buffer. */
    private static final int DECODER_BUFFER_SIZE = 2 << 20;

    private volatile boolean mSurfaceInput;
    private volatile Thread mCompositor;

    @Override
    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        if (!encoder) {
            addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                    new CodecConfig(DECODER_BUFFER_SIZE, DECODER_BUFFER_SIZE, (in, out) -> out.put(in)));
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        mSurfaceInput = true;
        return new Surface();
    }

    @Override
    @Implementation
    protected void native_start() {
        super.native_start();
        if (mSurfaceInput) {
            Thread compositor = new Thread(this::drawFrames, "compositor");
            compositor.setDaemon(true);
            mCompositor = compositor;
            compositor.start();
        }
    }

    @Implementation
    protected void native_stop() {
        stopFrames();
    }

    @Implementation
    protected void native_reset() {
        stopFrames();
        mSurfaceInput = false;
    }

    @Implementation
    protected void native_release() {
        stopFrames();
    }

    private void stopFrames() {
        Thread compositor = mCompositor;
        mCompositor = null;
        if (compositor != null) {
            compositor.interrupt();
        }
    }

    private void drawFrames() {
        long frame = 0;
        while (mCompositor == Thread.currentThread()) {
            Integer index = freeInputBuffer();
            if (index != null) {
                ByteBuffer buffer = getBuffer(true, index);
                byte[] picture = picture(frame, Math.min(PICTURE_SIZE, buffer.capacity()));
                buffer.clear();
                buffer.put(picture);
                try {
                    native_queueInputBuffer(index, 0, picture.length, frame * FRAME_INTERVAL_MS * 1000, 0);
                    frame++;
                } catch (RuntimeException e) {
                    // The codec was stopped meanwhile.
                }
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * An input buffer the codec has handed out (to the surface) and not yet got back, or null.
     */
    private Integer freeInputBuffer() {
        List<Integer> pending = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        try {
            return pending.isEmpty() ? null : pending.get(0);
        } catch (RuntimeException e) {
            // The codec's thread changed the list meanwhile; the next picture comes later.
            return null;
        }
    }

    private static byte[] picture(long frame, int size) {
        byte[] picture = new byte[size];
        picture[3] = 1;
        picture[4] = (byte) (frame % FRAMES_PER_KEY_FRAME == 0 ? 0x65 : 0x41);
        for (int i = 5; i < picture.length; i++) {
            picture[i] = (byte) (frame + i);
        }
        return picture;
    }
}
