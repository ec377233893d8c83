/*
 * Encodes frames drawn onto a codec input surface into H.264 using Android MediaCodec in
 * asynchronous mode, and hands each encoded output buffer to a listener as bytes with its
 * presentation time. setEncoderParameter must run first: it resets or creates the codec, sizes the
 * output array, registers the callback (on a dedicated handler thread from API 23) and configures
 * the codec. After that, getSurface creates the input surface and start starts the codec. The
 * codec calls back with output buffers; the callback copies each one out through
 * encodeToVideoTrack and then releases it. Once a key frame has been seen, a new sync frame is
 * requested whenever more than 20 seconds pass between outputs.
 */
package com.evrebex.maxhub.screensharesdk.mirror.video.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.codec.Resolution;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil;
import com.evrebex.maxhub.screensharesdk.config.ScreenRequest;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * @Description: MediaCodec 编码
 */
public class MediaCodecVideoEncoder implements IVideoEncoder {
    private static final String TAG = "MediaCodecVideoEncoder";
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    /**
     * Seconds between key frames, as MediaFormat.KEY_I_FRAME_INTERVAL defines it.
     */
    private static final int I_FRAME_INTERVAL = 10;

    private VideoEncodeListener mVideoEncodeListener;
    private MediaCodec mMediaCodec;
    /**
     * Sized to width*height*1.5 in setEncoderParameter; the same array is refilled and handed to
     * the listener for every output buffer, so its contents last only until the next callback.
     */
    private byte[] mOutData;

    // 关键帧发送间隔
    private volatile long mLastRequestKeyFrameTime = 0;

    /**
     * Only used to log output timestamps that do not increase; it is overwritten in both branches
     * either way.
     */
    private long mLastPresentationTimeUs = 0;

    private Handler mEnCodeHandler;

    private HandlerThread mEncodeThread;

    private int mBitrate;

    private Resolution mResolution;

    private int mFps;

    /**
     * Counts output buffers in debug mode and is used as the key into MirrorHelper.sEncodeTimeMap,
     * so frames are matched to their start times by output order.
     */
    public static int sCount = 0;


    /**
     * Copies info.size bytes of the output buffer into mOutData and passes them on before any flag
     * checks, so codec-config buffers (SPS/PPS) also reach the listener.
     */
    private synchronized void encodeToVideoTrack(int index, MediaCodec mediaCodec, MediaCodec.BufferInfo info) {
        //用于存放目标文件的数据
        ByteBuffer byteBuffer = mediaCodec.getOutputBuffer(index);
        //将编码得到的h264码流从ByteBuffer转为byte[]
        byteBuffer.get(mOutData, 0, info.size);

        if (mVideoEncodeListener != null) {
            if (info.presentationTimeUs > mLastPresentationTimeUs) {
                mLastPresentationTimeUs = info.presentationTimeUs;
            } else {
                RLog.d(TAG, "encodeToVideoTrack: info.presentationTimeUs < mLastPresentationTimeUs");
            }
            mLastPresentationTimeUs = info.presentationTimeUs;
            mVideoEncodeListener.onEncodeVideoData(mOutData, info.size, info.presentationTimeUs);
        }

        // Flags are compared for equality, so this branch matches only a buffer whose flags are
        // exactly the codec-config bit; nulling byteBuffer skips the debug and position steps
        // below.
        if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
            info.size = 0;
            RLog.i(TAG, "encodeToVideoTrack,this is a SPS or PPS");
            RLog.i(TAG, "encode success: " + info.size);
            byteBuffer = null;
        }

        // Time is kept in whole seconds, e.g. 125,400,000,000 ns / 1,000,000,000 = 125.
        if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            mLastRequestKeyFrameTime = System.nanoTime() / 1000000000L;
            RLog.i(TAG, "encodeToVideoTrack,this is a key frame");
        }


        // With the last key frame at 125 s and now at 146 s, the gap of 21 exceeds 20, so the time
        // is set to 146 and a sync frame is requested; while the value is 0 (after start, before
        // any key frame) no request is made.
        if(mLastRequestKeyFrameTime != 0 &&  (System.nanoTime() / 1000000000L) - mLastRequestKeyFrameTime > 20 ) {
            mLastRequestKeyFrameTime = System.nanoTime() / 1000000000L;
            requestKeyFrame();
        }

        // In debug mode, adds the milliseconds elapsed since the start time stored for this frame
        // count to the total encode delay.
        if (byteBuffer != null) {
            // Debug 模式下 ，计算编码延迟
            if(ScreenShare.getInstance().getDebug()) {
                sCount++;
                if (ScreenShare.getInstance().getConfig().getFpsControlType() == ScreenRequest.FpsControlType.OPENGL_CONTROL) {
                    Long startTime = MirrorHelper.sEncodeTimeMap.get(sCount);
                    if (startTime != null) {
                        MirrorHelper.sTotalEncodeDelay.set(MirrorHelper.sTotalEncodeDelay.get() + (System.currentTimeMillis() - startTime));
                    }
                }
            }

            ((Buffer) byteBuffer).position(info.offset);
            ((Buffer) byteBuffer).limit(info.offset + info.size);
        }
    }

    @Override
    public Surface getSurface() {
        if (mMediaCodec != null) {
            return mMediaCodec.createInputSurface();
        }
        return null;
    }

    @Override
    public void onDateUpdate() {

    }

    /**
     * Expects setEncoderParameter to have created the codec. If stop throws IllegalStateException,
     * it is logged and the codec is still released. If release throws IllegalStateException, it is
     * logged and the remaining fields keep their values.
     */
    @Override
    public void release() {
        RLog.d(TAG, "MediaCodec encoder release");
        try {
            try {
                mMediaCodec.stop();
            } catch (IllegalStateException e) {
                RLog.e(TAG, "stop mediacodec error: " + e);
            }
            mMediaCodec.release();
            mMediaCodec = null;
            mOutData = null;
            if (mEncodeThread != null) {
                // quitSafely lets callbacks already queued on the encode thread run before its
                // looper stops; the thread exists only on API 23 and above.
                mEncodeThread.quitSafely();
            }
            mEncodeThread = null;
            mEnCodeHandler = null;
        } catch (IllegalStateException e) {
            RLog.e(TAG, "stop mediacodec error: " + e);
        }

    }

    @Override
    public void requestKeyFrame() {
            RLog.i(TAG, "onSendKeyFrame:");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle param = new Bundle();
                param.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                try {
                    if (mMediaCodec != null) {
                        mMediaCodec.setParameters(param);
                    }
                } catch (IllegalStateException e) {
                    RLog.d(TAG, "requestKeyFrame,error: " + e.getMessage());
                }
            }
    }

    @Override
    public void resumeEncoding() {
        // flush drops pending buffers, and in asynchronous mode the codec must be started again
        // after a flush, hence the start call.
        if(mMediaCodec != null) {
            // 清空编码器中缓存的数据
            try{
                mMediaCodec.flush();
                mMediaCodec.start();
            }catch (IllegalStateException e){
                RLog.e(TAG, "media codec flush error", e);
            }
        }

    }

    @Override
    public void setEncoderParameter(Resolution resolution, int fps, int bitrate) {
        try {
            if (mMediaCodec != null){
                mMediaCodec.reset();
            }
            MediaFormat mMediaFormat;
            mResolution = resolution;
            mFps = fps;
            mBitrate = bitrate;
            int width = mResolution.getWidth();
            int height = mResolution.getHeight();
            //用于存放目标文件的数据
            mOutData = new byte[(int) (width * height * 1.5)];
            RLog.i(TAG, "prepareEncoder: " + width + ", " + height + ", " +SystemUtil.getRealWidth() + ", "  + SystemUtil.getRealHeight());

            //配置编码器
            mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            // The surface color format means input frames come from the input surface, not from
            // input buffers.
            mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate);
            mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
            mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

            //创建并配置编码器
            if (mMediaCodec == null) {
                mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
            }
            // Below API 23 the callback is set without a handler; from API 23 it runs on the
            // "encode" thread, which is created once and kept across reconfigurations.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mMediaCodec.setCallback(mCodecCallback);
            } else {
                if (mEncodeThread == null) {
                    mEncodeThread = new HandlerThread("encode");
                    mEncodeThread.start();
                }
                if (mEnCodeHandler == null) {
                    mEnCodeHandler = new Handler(mEncodeThread.getLooper());
                }
                mMediaCodec.setCallback(mCodecCallback, mEnCodeHandler);
            }
            // Configured after the callback is set, as asynchronous mode requires.
            mMediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (Exception e) {
            String msg = e.getMessage();
            RLog.d(TAG, "setEncoderParameter error,error msg = " + msg);
            if (mVideoEncodeListener != null) {
                mVideoEncodeListener.onPrepareEncoderFail(msg);
            }
        }
    }

    @Override
    public void setVideoEncodeListener(VideoEncodeListener listener) {
        this.mVideoEncodeListener = listener;
    }

    @Override
    public void start() {
        // Clearing the key-frame time stops periodic requests until the new session produces a key
        // frame; needs the codec created by setEncoderParameter.
        mLastRequestKeyFrameTime = 0;
        mMediaCodec.start();
    }

    private MediaCodec.Callback mCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            // Input comes from the surface, so input buffers need no handling.
            RLog.d(TAG, "onInputBufferAvailable " + System.currentTimeMillis());
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec,
                                            int index, @NonNull MediaCodec.BufferInfo info) {
            try {
                if (codec != null) {
                    // Empty buffers are skipped but still released below.
                    if ((info.size) > 0){
                        encodeToVideoTrack(index, codec, info);
                    } else {
                        RLog.e(TAG, "BufferInfo size is less than 0, info size: " + info.size);
                    }
                    // Every buffer, including empty ones, is handed back to the codec; without
                    // this it would run out of output buffers.
                    codec.releaseOutputBuffer(index, info.presentationTimeUs);
                }
            } catch (Exception e) {
                RLog.e(TAG, "onOutputBufferAvailable release error: " + e.getMessage());
            }

        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            // Codec errors are only logged; encoding is not restarted.
            RLog.e(TAG, "onError: " + e.getMessage());
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
            RLog.d(TAG, "onOutputFormatChanged");
        }
    };
}
