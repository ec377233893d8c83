package com.evrebex.maxhub.screensharesdk.common.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

/**
 * Fits mirror encode sizes to the receiver's screen and to what the phone's H.264 encoder can do.
 * initCodecLimit reads the encoder limits once; until then, or when no encoder is found, a 1920 px
 * long side, a 1080 px short side and an alignment of 2 px apply.
 */
public final class CodecLimit {

    private static final String TAG = "CodecLimit";

    private static final int DEFAULT_MAX_LONG_SIDE = 1920;
    private static final int DEFAULT_MAX_SHORT_SIDE = 1080;
    private static final int DEFAULT_ALIGNMENT = 2;

    private static volatile int sMaxLongSide = DEFAULT_MAX_LONG_SIDE;
    private static volatile int sMaxShortSide = DEFAULT_MAX_SHORT_SIDE;
    private static volatile int sWidthAlignment = DEFAULT_ALIGNMENT;
    private static volatile int sHeightAlignment = DEFAULT_ALIGNMENT;

    private CodecLimit() {
    }

    /**
     * Reads the size limits of the first H.264 encoder the system lists.
     */
    public static void initCodecLimit() {
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (!MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                    continue;
                }
                MediaCodecInfo.VideoCapabilities capabilities =
                        codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                if (capabilities == null) {
                    continue;
                }
                int maxWidth = capabilities.getSupportedWidths().getUpper();
                int maxHeight = capabilities.getSupportedHeights().getUpper();
                sMaxLongSide = Math.max(maxWidth, maxHeight);
                sMaxShortSide = Math.min(maxWidth, maxHeight);
                sWidthAlignment = Math.max(1, capabilities.getWidthAlignment());
                sHeightAlignment = Math.max(1, capabilities.getHeightAlignment());
                RLog.i(TAG, "encoder " + codecInfo.getName() + " max " + maxWidth + "x" + maxHeight
                        + ", alignment " + sWidthAlignment + "x" + sHeightAlignment);
                return;
            }
        }
        RLog.w(TAG, "no H.264 encoder found, default limits kept");
    }

    /**
     * The receiver's size itself, fitted to the encoder.
     */
    public static Resolution getEncodeResolution(int serverWidth, int serverHeight) {
        return getEncodeResolution(serverWidth, serverHeight, serverWidth, serverHeight);
    }

    /**
     * Scales width x height, keeping its aspect ratio, until it fits inside the receiver's screen
     * and the encoder limits, never enlarging it, then rounds each side down to the encoder's
     * alignment. A 1080x2340 portrait screen on a 1920x1080 receiver gives 498x1080.
     */
    public static Resolution getEncodeResolution(int serverWidth, int serverHeight, int width, int height) {
        if (width <= 0 || height <= 0) {
            return new Resolution(serverWidth, serverHeight);
        }
        double scale = 1.0;
        if (serverWidth > 0 && serverHeight > 0) {
            scale = Math.min(scale, Math.min((double) serverWidth / width, (double) serverHeight / height));
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        scale = Math.min(scale, Math.min((double) sMaxLongSide / longSide, (double) sMaxShortSide / shortSide));

        int encodeWidth = align((int) Math.round(width * scale), sWidthAlignment);
        int encodeHeight = align((int) Math.round(height * scale), sHeightAlignment);
        return new Resolution(encodeWidth, encodeHeight);
    }

    private static int align(int value, int alignment) {
        return Math.max(alignment, value / alignment * alignment);
    }
}
