package com.calbetro.cameralib.codec.hard;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;

import com.calbetro.cameralib.codec.IEncodeListener;
import com.calbetro.cameralib.codec.IEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder over the device's MediaCodec. initEncoder only takes the size and rates;
 * startEncoder builds the codec and releaseEncoder frees it, so stop and start can repeat.
 * Each key frame goes out with the codec's SPS/PPS in front of it.
 */
public class HardEncoder implements IEncoder {
    private static final String TAG = "HardEncoder";
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final long TIMEOUT_US = 10_000;
    private static final int[] PREFERRED_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar,
    };

    private final IEncodeListener encodeListener;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private long frameCount;
    private byte[] codecConfig;
    private int colorFormat = -1;

    public HardEncoder(IEncodeListener encodeListener) {
        this.encodeListener = encodeListener;
    }

    @Override
    public void initEncoder(int width, int height) {
        initEncoder(width, height, 2 * 1000 * 1000, 30);
    }

    @Override
    public synchronized void initEncoder(int width, int height, int bitRate, int frameRate) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    @Override
    public synchronized void startEncoder() {
        releaseEncoder();
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, getEncoderSupportColorFormat());
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start encoder fail: " + e);
            releaseEncoder();
            return;
        }
        frameCount = 0;
        codecConfig = null;
    }

    /**
     * Frames that arrive before startEncoder, or while the codec has no free input buffer, are
     * dropped.
     */
    @Override
    public synchronized void addFrame(byte[] data, int length) {
        if (codec == null) {
            return;
        }
        try {
            int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inIndex >= 0) {
                ByteBuffer input = codec.getInputBuffer(inIndex);
                input.clear();
                input.put(data, 0, Math.min(length, input.remaining()));
                long ptsUs = frameCount++ * 1_000_000L / Math.max(frameRate, 1);
                codec.queueInputBuffer(inIndex, 0, input.position(), ptsUs, 0);
            }
            drain();
        } catch (IllegalStateException e) {
            Log.e(TAG, "encode fail: " + e);
        }
    }

    private void drain() {
        int outIndex;
        while ((outIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outIndex < 0) {
                continue; // format or buffers changed
            }
            ByteBuffer output = codec.getOutputBuffer(outIndex);
            byte[] frame = new byte[bufferInfo.size];
            output.position(bufferInfo.offset);
            output.get(frame);
            codec.releaseOutputBuffer(outIndex, false);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codecConfig = frame;
                continue;
            }
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && codecConfig != null) {
                byte[] withConfig = new byte[codecConfig.length + frame.length];
                System.arraycopy(codecConfig, 0, withConfig, 0, codecConfig.length);
                System.arraycopy(frame, 0, withConfig, codecConfig.length, frame.length);
                frame = withConfig;
            }
            encodeListener.onEncodeData(frame, frame.length, (int) (bufferInfo.presentationTimeUs / 1000));
        }
    }

    @Override
    public synchronized void releaseEncoder() {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop encoder: " + e);
        }
        codec.release();
        codec = null;
    }

    @Override
    public synchronized void requestKeyFrame() {
        if (codec != null) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(params);
        }
    }

    /**
     * The first of the YUV 4:2:0 layouts the camera can produce that the device's AVC encoder
     * takes; semi-planar when no encoder says.
     */
    @Override
    public synchronized int getEncoderSupportColorFormat() {
        if (colorFormat != -1) {
            return colorFormat;
        }
        colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || !supports(info, MIME)) {
                continue;
            }
            int[] supported = info.getCapabilitiesForType(MIME).colorFormats;
            for (int preferred : PREFERRED_FORMATS) {
                for (int format : supported) {
                    if (format == preferred) {
                        colorFormat = format;
                        return colorFormat;
                    }
                }
            }
        }
        return colorFormat;
    }

    private static boolean supports(MediaCodecInfo info, String mime) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }
}
