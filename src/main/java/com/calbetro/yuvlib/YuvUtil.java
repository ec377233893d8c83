package com.calbetro.yuvlib;

import com.calbetro.cameralib.codec.hard.HardEncoderHelper;

/**
 * Turns NV21 camera frames (the Y plane, then V and U interleaved) into encoder input, rotated
 * clockwise by degree and then flipped left to right when mirror is set. For 90 and 270 the
 * result is height wide and width high.
 */
public final class YuvUtil {
    private YuvUtil() {
    }

    /**
     * NV21 to I420 in dst, which holds width * height * 3 / 2 bytes.
     */
    public static void nv21ToI420RotateAndMirror(byte[] src, int width, int height, byte[] dst, int degree,
                                                 boolean mirror) {
        convert(src, width, height, dst, degree, mirror, false);
    }

    /**
     * NV21 to NV12 when the encoder's colour format is semi-planar, else to I420.
     */
    public static void nv21DataToEncoderData(byte[] src, int width, int height, byte[] dst, int degree,
                                             boolean isFront, int colorFormat) {
        convert(src, width, height, dst, degree, isFront, HardEncoderHelper.isNv12ColorFormat(colorFormat));
    }

    private static void convert(byte[] src, int width, int height, byte[] dst, int degree, boolean mirror,
                                boolean nv12) {
        int ySize = width * height;
        int cw = width / 2;
        int ch = height / 2;
        YuvJavaUtil.transformPlane(src, 0, 1, width, height, dst, 0, 1, degree, mirror);
        if (nv12) {
            YuvJavaUtil.transformPlane(src, ySize + 1, 2, cw, ch, dst, ySize, 2, degree, mirror);
            YuvJavaUtil.transformPlane(src, ySize, 2, cw, ch, dst, ySize + 1, 2, degree, mirror);
        } else {
            YuvJavaUtil.transformPlane(src, ySize + 1, 2, cw, ch, dst, ySize, 1, degree, mirror);
            YuvJavaUtil.transformPlane(src, ySize, 2, cw, ch, dst, ySize + ySize / 4, 1, degree, mirror);
        }
    }
}
