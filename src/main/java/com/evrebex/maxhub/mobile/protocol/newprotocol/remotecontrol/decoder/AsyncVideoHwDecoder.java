/*
 * Decodes H.264 frames onto a Surface with MediaCodec in asynchronous mode. The lifecycle calls
 * (start, stop, release, pause and resume render) set the volatile state and post a message to a
 * Handler on the main looper, which configures, stops or releases the codec in posting order. The
 * codec callback queues free input-buffer indices in a blocking deque. addVideoFrame, on the
 * caller's thread, takes one index per frame, copies the frame in and queues it. Decoded buffers
 * are rendered to the surface or dropped according to the render flag, and the gap between feed
 * and output times drives the stalled-stream warning.
 */
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class AsyncVideoHwDecoder extends AbsVideoHwDecoder {

    private static final String TAG = "AsyncVideoHWDecoder";

    /**
     * addVideoFrame keeps waiting only in CONFIGURED or EXECUTING, and the input callback keeps
     * indices only in EXECUTING.
     */
    private static final int STATE_UNINITIALIZED = 1;
    private static final int STATE_CONFIGURED = 2;
    private static final int STATE_EXECUTING = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_RELEASED = 5;

    /**
     * Message codes handled by mEventCallback on the main looper; the pause and resume codes below
     * belong to the same set.
     */
    private

    static final int WHAT_CONFIG_START = 2;
    private static final int WHAT_STOP = 3;
    private static final int WHAT_RELEASE = 4;

    /**
     * Volatile because the public calls and the handler write it while the feeding thread and the
     * codec callback read it.
     */
    private volatile int mState = STATE_UNINITIALIZED;

    private static final String MIME_H264 = MediaFormat.MIMETYPE_VIDEO_AVC;

    private Surface mSurface;

    /**
     * Read for each output buffer: true renders it to the surface, false discards it.
     */
    private volatile boolean mIsNeedRender = true;
    /**
     * Input buffer indices handed over by the codec and not yet filled; cleared on reset because
     * earlier indices no longer apply.
     */
    private BlockingDeque<Integer> mInputBufferIndexQueue;

    private long mLastFeedInputBufferTime = 0;
    /**
     * Starts at Long.MAX_VALUE so feed time minus output time is negative and the stall check
     * cannot fire before the first decoded frame.
     */
    private long mLastOutputFrameTime = Long.MAX_VALUE;
    private static final int WHAT_PAUSE_RENDER = 257;
    private static final int WHAT_RESUME_RENDER = 258;

    private MediaCodec mH264Decoder;

    private boolean mIsSpsCome = false;
    private volatile Handler mHandler;

    public AsyncVideoHwDecoder() {
        initHandler();
        mInputBufferIndexQueue = new LinkedBlockingDeque<>();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper(), mEventCallback);
    }

    private MediaCodec.Callback codecCallback = new MediaCodec.Callback() {

        // Belongs to the single callback instance, so the first-frame event fires once per decoder
        // object, even across reconfigurations.
        private boolean isFirstFrameCome = false; //解码器解码到的第一帧

        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            if (isDebug()) {
                Log.i(TAG, mUserId + "-->onInputBufferAvailable: index=" + index);
            }
            // Indices offered outside EXECUTING are dropped and never fed.
            if (mState != STATE_EXECUTING) {
                return;
            }

            checkDecodingStatus();

            mInputBufferIndexQueue.add(index);
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            if (isDebug()) {
                Log.i(TAG, ">>" + Thread.currentThread().getName() + "<<" + mUserId + "-->onOutputBufferAvailable: index=" + index +
                        ", BufferInfo=" + info.toString());
            }

            //收到流结束标志时停止解码
            if (info != null
                    && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // End of stream posts a stop; the current buffer is still released below.
                stop();
            } else if (info != null && (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                //xxx.flag == 1 (is key frame)
            }

            //首帧只通知一次
            if (!isFirstFrameCome) {
                onFirstFrameCome();
                isFirstFrameCome = true;
            }

            // Every output buffer goes back to the codec here. The time stamped here is what
            // checkDecodingStatus compares the feed time against. An IllegalStateException means
            // the codec is no longer executing, so it is torn down.
            if (mH264Decoder != null) {
                try {
                    mLastOutputFrameTime = SystemClock.elapsedRealtime();
                    mH264Decoder.releaseOutputBuffer(index, mIsNeedRender);
                } catch (IllegalStateException e) {
                    Log.w(TAG, "onInputBufferAvailable: IllegalStateException-->State=" + mState + " when release output buffer");
                    stopAndRelease();
                }
            }
        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            stopAndRelease();
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat
                format) {
            if (isDebug()) {
                Log.i(TAG, mUserId + "-->onOutputFormatChanged: format=" + format.toString());
            }

            onFormatChanged(format);
        }

        // Stop is posted before release, so the main looper stops the codec before releasing it.
        private void stopAndRelease() {
            // Through the handler like any other stop and release, so the codec is not torn down
            // inside its own callback.
            stop();
            release();
        }

        private void checkDecodingStatus() {
            // Example: last output at 10000 ms and a feed at 13500 ms gives 3500 > 3000, so the
            // warning fires and the output time becomes 33500. It fires again only once a feed
            // passes 36500 with no new output in between.
            if (mLastFeedInputBufferTime - mLastOutputFrameTime > 3000) {
                onInputStreamMayErr();
                mLastOutputFrameTime = mLastFeedInputBufferTime + (20 * 1000);
            }
        }


    };

    /**
     * Runs on the main looper; every change to the codec's lifecycle happens here, one message at
     * a time.
     */
    private Handler.Callback mEventCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CONFIG_START:
                    // Start is honoured only from UNINITIALIZED; a second start while executing
                    // only logs.
                    if (mState != STATE_UNINITIALIZED) {
                        printIllegalStatusLog("Start");
                    } else {
                        configAndStart();
                    }
                    break;

                case WHAT_STOP:
                    // stop() and release() set mState at once, so these two look at the codec instead.
                    if (mH264Decoder == null) {
                        printIllegalStatusLog("Stop");
                    } else {
                        stopDecoder();
                    }
                    break;

                case WHAT_RELEASE:
                    if (mH264Decoder == null) {
                        printIllegalStatusLog("Release");
                    } else {
                        releaseDecoder();
                        // releaseResource only logs, and quitLooper leaves the main looper
                        // running.
                        releaseResource();
                        quitLooper();
                    }
                    break;
                case WHAT_PAUSE_RENDER://暂停渲染，暂停时该图像窗口上保留最近一帧画面
                    setRender(false);
                    break;

                case WHAT_RESUME_RENDER://开始渲染
                    setRender(true);
                    break;
            }
            return true;
        }
    };

    private void printIllegalStatusLog(String operation) {
        Log.w(TAG, mUserId + "-->" + operation + "<--" + "Illegal Operation: status now is " + getStatusStr());
    }

    private void setRender(boolean render) {
        mIsNeedRender = render;
    }

    @Override
    public void initWithSurface(Surface surface) {
        mSurface = surface;
    }

    @Override
    public void addVideoFrame(VideoFrame videoFrame) {
        // A null frame is ignored.
        if (videoFrame == null) {
            return;
        }

        try {
            while (true) { //如果一直尝试给解码器喂数据一直失败，导致解码线程没有退出，将导致后续状态机无法及时响应，所以采用poll队列，
                // 如果在超时之前状态发生变化，则应该会及时返回。
                if (mState == STATE_STOPPED || mState == STATE_RELEASED || mState == STATE_UNINITIALIZED) {
                    return;
                }

                // Each wait lasts at most 100 ms, so a stop or release is noticed within one
                // timeout and the caller is freed.
                Integer index = mInputBufferIndexQueue.poll(100, TimeUnit.MILLISECONDS);
                if (index != null && index >= 0) {
                    // A frame that cannot be fed (too large, or no codec) is dropped, and its
                    // index goes back for the next frame.
                    if (!feedInputBuffer(index, videoFrame)) {
                        mInputBufferIndexQueue.add(index);
                    }
                    return;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // The codec is reset and reconfigured on the caller's thread, not on the handler.
            onDecoderOccurException();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void start(OnDecoderPreparedListener listener) {
        Log.i(TAG, mUserId + "-->start()");

        mOnDecoderPreparedListener = listener;

        // Dropping a pending start first means repeated calls before the handler runs lead to one
        // configuration.
        mHandler.removeMessages(WHAT_CONFIG_START);
        mHandler.sendEmptyMessage(WHAT_CONFIG_START);
    }

    /**
     * 初始化和启动解码器
     */
    private void configAndStart() {
        mIsSpsCome = false;
        // Configured at a fixed 1280x720; the stream's real size arrives later through
        // onOutputFormatChanged. Fails while mSurface is unset or invalid, so initWithSurface must
        // come first.
        boolean isDecoderCfgSuccess = configureDecoder(mSurface, 1280, 720);
        if (isDecoderCfgSuccess) {
            try {
                if (mOnDecoderPreparedListener != null) {
                    // The prepared listener runs before the codec starts. A CodecException from
                    // start is only logged and leaves the state CONFIGURED.
                    mOnDecoderPreparedListener.onDecoderPrepared();
                }
                startDecoder();
            } catch (MediaCodec.CodecException e) {
                Log.e(TAG, mUserId + "-->configAndStart: ", e);
            }
        } else {
            Log.w(TAG, mUserId + "-->prepare: STATIC configure failed");
        }
    }

    @SuppressLint("WrongConstant")
    private boolean configureDecoder(Surface surface, int width, int height) {
        boolean isConfigSuccess = false;
        Log.i(TAG, mUserId + "-->configureDecoder: Config decoder manually:"
                + "with=" + width + "height=" + height);
        // Configures only from UNINITIALIZED; in any other state it returns false without touching
        // the codec.
        if (mState != STATE_UNINITIALIZED) {
            return isConfigSuccess;
        }

        if (surface == null || !surface.isValid() ||
                width < 1 || height < 1) {
            return false;
        }

        // Any earlier codec is released before a new one is created, so only one codec is held at
        // a time.
        if (mH264Decoder != null) {
            mH264Decoder.release();
            mH264Decoder = null;
        }
        try {
            mH264Decoder = MediaCodec.createDecoderByType(MIME_H264);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MIME_H264);
        format.setInteger(MediaFormat.KEY_WIDTH, width);
        format.setInteger(MediaFormat.KEY_HEIGHT, height);
        // Associate a MediaCodec.Callback object to receive input and output buffer events in asynchronous mode,
        // or MediaCodec.OnFrameRenderedListener to receive output surface frame rendering events
        mH264Decoder.setCallback(codecCallback);
        int tryCfgCount = 0;
        // Up to five attempts, 20 ms apart. Because of the post-increment, the logged count is 1
        // after a first-try success and 6 after five failures.
        while (!isConfigSuccess && tryCfgCount++ < 5) {
            try {
                mH264Decoder.configure(format, surface, null, 0);
                isConfigSuccess = true;
            } catch (Exception e) {
                isConfigSuccess = false;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                RLog.i(TAG, "configure fail " + e.toString());
            }
        }
        RLog.i(TAG, mUserId + "-->configureDecoder: cfg try count == " + tryCfgCount);
        if (isConfigSuccess) {
            mState = STATE_CONFIGURED;
        }
        return isConfigSuccess;
    }

    private void startDecoder() {
        Log.i(TAG, mUserId + "-->startDecoder: ");
        mH264Decoder.start();
        mState = STATE_EXECUTING;
    }

    /**
     * 如果解码过程中发生异常，除了“release”外，必须调用“reset()”方法
     */
    private void onDecoderOccurException() {
        // reset returns the codec to its uninitialized state; configAndStart then releases it and
        // creates a fresh codec.
        mH264Decoder.reset();
        mInputBufferIndexQueue.clear();
        mState = STATE_UNINITIALIZED;
        //重新配置和开启解码器
        configAndStart();
    }

    /**
     * Returns false and queues nothing for a negative index, a null frame, no codec, or a frame
     * larger than the buffer's capacity.
     */
    private boolean feedInputBuffer(int inputBufferIndex, VideoFrame videoFrame) {
        if (isDebug()) {
            Log.i(TAG, mUserId + "-->feedInputBuffer: index=" + inputBufferIndex);
        }

        int dataLength;

        if (inputBufferIndex < 0) {
            return false;
        }

        if (videoFrame == null) {
            if (isDebug()) {
                Log.w(TAG, mUserId + "-->feedInputBuffer: videoFrame is null");
            }
            return false;
        }

        // A local copy, so this call keeps one codec reference even if the field changes
        // meanwhile.
        MediaCodec decoder = mH264Decoder;
        if (decoder == null) {
            return false;
        }
        ByteBuffer buffer = decoder.getInputBuffer(inputBufferIndex);
        if (videoFrame.getLength() > buffer.capacity()) {
            Log.w(TAG, mUserId + "-->feedInputBuffer: Buffer is too small to copy a"
                    + " frame. buffer.capacity=" + buffer.capacity()
                    + ", videoFrame.getLength=" + videoFrame.getLength());
            return false;
        }

        dataLength = fillFrameToBuf(videoFrame, buffer);

        long presentationTime = videoFrame.getTimeStamp();
        // Queued at offset 0 with no flags, with the frame's timestamp as presentation time.
        decoder.queueInputBuffer(inputBufferIndex, 0, dataLength, presentationTime, 0);

        if (isDebug()) {
            Log.i(TAG, mUserId + "-->feedInputBuffer: Feed decoder buffer("
                    + inputBufferIndex + ") width length-->" + videoFrame.getLength()
                    + " ,Data-->" + ByteUtils.byteArrayToStr(videoFrame.getData(), 24));
        }

        // This time is what checkDecodingStatus compares with the last output time.
        mLastFeedInputBufferTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * 尝试把数据写入目标Buffer
     *
     * @param videoFrame
     * @param buffer
     * @return 返回实际写入的数据量
     */
    private int fillFrameToBuf(VideoFrame videoFrame, ByteBuffer buffer) {
        //给buffer中塞数据
        int dataLength = Math.min(videoFrame.getLength(), buffer.remaining());
        buffer.put(videoFrame.getData(), 0, dataLength);

        return dataLength;
    }

    @Override
    public void pauseRender() {
        Log.i(TAG, mUserId + "-->pauseRender()");

        // Removing a pending message first keeps at most one pause queued.
        mHandler.removeMessages(WHAT_PAUSE_RENDER);
        mHandler.sendEmptyMessage(WHAT_PAUSE_RENDER);
    }

    @Override
    public void resumeRender() {
        Log.i(TAG, mUserId + "-->resumeRender()");

        mHandler.removeMessages(WHAT_RESUME_RENDER);
        mHandler.sendEmptyMessage(WHAT_RESUME_RENDER);
    }

    @Override
    public void stop() {
        Log.i(TAG, mUserId + "-->stop()");

        // The state changes at once, so addVideoFrame and the input callback stop at once; the
        // codec itself stops later on the main looper.
        mState = STATE_STOPPED;
        mHandler.removeMessages(WHAT_STOP);
        mHandler.sendEmptyMessage(WHAT_STOP);
    }

    private void stopDecoder() {
        Log.i(TAG, mUserId + "-->stopDecoder: ");

        mIsSpsCome = false;
        try {
            mH264Decoder.stop();
            // If stop throws, the exception is only printed and the state stays STOPPED, as stop()
            // already set it.
            mState = STATE_STOPPED;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        Log.i(TAG, mUserId + "-->release()");

        // Set before posting, so feeding stops before the handler releases the codec.
        mState = STATE_RELEASED;
        mHandler.removeMessages(WHAT_RELEASE);
        mHandler.sendEmptyMessage(WHAT_RELEASE);
    }

    private void releaseDecoder() {
        Log.i(TAG, mUserId + "-->releaseDecoder()");
        if (mH264Decoder != null) {
            mH264Decoder.release();
            Log.i(TAG, mUserId + "-->releaseDecoder:  mH264Decoder "
                    + "now is released");
            mH264Decoder = null;
        }
        // Set even when no codec was held.
        mState = STATE_RELEASED;
    }

    private void releaseResource() {
        Log.i(TAG, mUserId + "-->releaseResource()");
    }

    /**
     * 退出Handler的消息处理循环
     */
    private void quitLooper() {
        Log.i(TAG, mUserId + "-->quitLooper()");
        // Quits only a looper other than the main one; this handler runs on the main looper, so
        // nothing quits here.
        if (!Looper.myLooper().equals(Looper.getMainLooper())) {
            mHandler.getLooper().quitSafely();
        }
    }

    private String getStatusStr() {
        switch (mState) {
            case STATE_UNINITIALIZED:
                return "Uninitialized";
            case STATE_CONFIGURED:
                return "Configured";
            case STATE_EXECUTING:
                return "Executing";
            case STATE_STOPPED:
                return "Stopped";
            case STATE_RELEASED:
                return "Released";
        }
        // Any value outside the five states gives "UnKnow".
        return "UnKnow";
    }

    private boolean isDebug() {
        // A constant false, so every debug log guarded by this check is skipped.
        return false;
    }
}
