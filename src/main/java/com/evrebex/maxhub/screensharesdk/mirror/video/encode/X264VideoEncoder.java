/*
 * Encodes screen frames with the native x264 encoder. Frames arrive as RGBA images on an
 * ImageReader surface; a listener on a dedicated handler thread converts each one to I420 with
 * libyuv and passes it to JniX264, whose callback forwards the H.264 data to the listener.
 * Encoding is throttled by a flag: after each onDateUpdate only the next image is encoded, and
 * others are dropped. setEncoderParameter pauses frame handling, rebuilds the reader and sets the
 * native parameters under a shared lock. The constructor starts the thread and native encoder, and
 * release closes them.
 */
package com.evrebex.maxhub.screensharesdk.mirror.video.encode;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.evrebex.maxhub.screensharesdk.common.codec.Resolution;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.jokchen.x264.encoder.JniX264;
import com.wuwang.libyuv.YuvUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: X264 编码
 */

public class X264VideoEncoder implements IVideoEncoder {
    private static final String TAG = "X264VideoEncoder";
    private JniX264 mJniX264;

    public ImageReader mImageReader;

    private VideoEncodeListener mVideoEncodeListener;

    private Resolution mResolution;

    private int mBitrate;

    private int mFps;

    private Handler mHandler;

    private ByteBuffer mRGBABuffer;

    private ByteBuffer mYuv420pBuffer;

    /**
     * While set, arriving frames are left unacquired; setEncoderParameter clears it only after
     * success.
     */
    private AtomicBoolean mIsPause = new AtomicBoolean(false);

    // Held while a frame is encoded and while the reader or native encoder is closed or reconfigured
    private final Object mEncodeLock = new Object();

    // 是否需要编码数据
    private AtomicBoolean mNeedEncodeData = new AtomicBoolean(true);

    // 性能测试
    long rgba2yuv420StartTime = 0L;

    /**
     * Conversion and encode start times are recorded but not read in this class.
     */
    long startEncodeH264Time = 0L;

    HandlerThread mHandlerThread;

    /**
     * The listener is set later, but the native callback dereferences it, so
     * setVideoEncodeListener must precede encoding.
     */
    public X264VideoEncoder() {
        mHandlerThread = new HandlerThread("X264VideoEncoder");
        mHandlerThread.setName("X264Encoder");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        mJniX264 = new JniX264((h264, bit_len) -> {
            // The timestamp is taken in microseconds when output arrives, not when the frame was
            // captured.
            mVideoEncodeListener.onEncodeVideoData(h264, bit_len, System.nanoTime() / 1000);
        });
        mJniX264.initX264Encode();
    }

    @Override
    public Surface getSurface() {
        // Null until setEncoderParameter has built the reader.
        if (mImageReader != null) {
            return mImageReader.getSurface();
        }
        return null;
    }

    @Override
    public void onDateUpdate() {
        // Arms the flag so the next available image is encoded.
        mNeedEncodeData.set(true);
    }

    @Override
    public void release() {
        RLog.d(TAG, "X264 encoder release");
        // The pause flag plus the encode lock make a frame callback already running on the
        // handler thread finish before the reader and native encoder are closed.
        mIsPause.set(true);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (mEncodeLock) {
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // Quitting the thread and closing the native encoder under the lock keeps them from going
        // away during a frame already in progress.
        mHandlerThread.quitSafely();
        mJniX264.closeX264Encode();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void setEncoderParameter(Resolution resolution, int fps, int bitrate) {
        try {
            RLog.d(TAG, "setEncoderParameter");
            mIsPause.set(true);
            mResolution = resolution;
            mFps = fps;
            mBitrate = bitrate;
            Thread.sleep(100);
            synchronized (mEncodeLock) {
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            // RGBA_8888 with at most two images, e.g. 1920x1080 at 4 bytes per pixel.
            mImageReader = ImageReader.newInstance(mResolution.getWidth(), mResolution.getHeight(), PixelFormat.RGBA_8888, 2);
            mImageReader.setOnImageAvailableListener(mImageReaderListener, mHandler);
            // The native encoder gets the same size as the reader, so converted frames match it.
            mJniX264.setParameter(mResolution.getWidth(), mResolution.getHeight(), mFps, mBitrate);
            }
            // Reached only on success; after an exception the pause stays set and frames are
            // ignored until a later successful call.
            mIsPause.set(false);
        } catch (Exception e) {
            String msg = e.getMessage();
            RLog.d(TAG, "setEncoderParameter,error msg: " + msg);
            mVideoEncodeListener.onPrepareEncoderFail(msg);
        }
    }

    @Override
    public void setVideoEncodeListener(VideoEncodeListener listener) {
        this.mVideoEncodeListener = listener;
    }

    @Override
    public void start() {

    }

    @Override
    public void requestKeyFrame() {

    }

    @Override
    public void resumeEncoding() {

    }

    // 数据回调
    private ImageReader.OnImageAvailableListener mImageReaderListener = (reader) -> {
        synchronized (mEncodeLock) {
        // Checked under the lock so that a concurrent release or reconfiguration sees no
        // half-processed frame.
        if (mIsPause.get()) {
            return;
        }
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }

        // Dropped images are closed to free a slot in the two-image reader.
        if (!mNeedEncodeData.get()) {
            image.close();
            return;
        }

        mNeedEncodeData.set(false);

        try {
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            // The row stride can exceed width*4 because of padding, so it is passed to the
            // conversion.
            int rowStride = planes[0].getRowStride();
            ByteBuffer buffer = planes[0].getBuffer();
            // mRGBABuffer初始化及在大小不足时重新申请内存
            if (mRGBABuffer == null || mRGBABuffer.remaining() < buffer.remaining()) {
                mRGBABuffer = ByteBuffer.allocateDirect(buffer.remaining());
                RLog.d(TAG, "RGBA ByteBuffer allocateDirect: "  );
            }
            mRGBABuffer.put(buffer);
            ((Buffer) mRGBABuffer).rewind();

            // mYuv420pBuffer初始化及在大小不足时重新申请内存
            if (mYuv420pBuffer == null || mYuv420pBuffer.remaining() < width * height * 3 / 2) {
                // I420 needs width*height*3/2 bytes, e.g. 1920x1080 gives 2,073,600 for Y plus
                // 518,400 each for U and V, which is 3,110,400.
                mYuv420pBuffer = ByteBuffer.allocateDirect(width * height * 3/2);
                ((Buffer) mYuv420pBuffer).rewind();
                RLog.d(TAG, "Yuv420p ByteBuffer allocateDirect: "  );
            }
            rgba2yuv420StartTime = System.currentTimeMillis();
            // The destination strides are width for Y and width/2 for U and V, matching the I420
            // buffer sized above.
            YuvUtils.RgbaToI420(16781376,mRGBABuffer, rowStride, mYuv420pBuffer, width,width/2,width/2,width, height);
            startEncodeH264Time = System.currentTimeMillis();
            mJniX264.encoderH264(mYuv420pBuffer,width * height * 3/2, System.currentTimeMillis());
        } catch (Exception e) {
            RLog.d(TAG, "error: " + e.getMessage());
        } finally {
            // Closed on every path, including errors, so the reader never runs out of images.
            image.close();
        }
        }
    };
}
