package com.calbetro.yuvlib;

/**
 * YUV 4:2:0 frame operations in plain Java. Planar frames are I420: the Y plane, then the U
 * plane, then the V plane, each chroma plane a quarter of the Y plane. Width and height are even.
 */
public final class YuvJavaUtil {
    private YuvJavaUtil() {
    }

    /**
     * I420 to NV12: the Y plane, then U and V interleaved.
     */
    public static byte[] yuv420Toyuv420sp(byte[] data, int width, int height) {
        int ySize = width * height;
        int uvSize = ySize / 4;
        byte[] out = new byte[ySize * 3 / 2];
        System.arraycopy(data, 0, out, 0, ySize);
        for (int i = 0; i < uvSize; i++) {
            out[ySize + 2 * i] = data[ySize + i];
            out[ySize + 2 * i + 1] = data[ySize + uvSize + i];
        }
        return out;
    }

    /**
     * Rotates an I420 frame 90 degrees clockwise; the result is height wide and width high.
     */
    public static byte[] rotateYUVDegree90(byte[] data, int width, int height) {
        return transformI420(data, width, height, 90, false);
    }

    /**
     * Rotates an I420 frame 270 degrees clockwise; the result is height wide and width high.
     */
    public static byte[] rotateYUVDegree270(byte[] data, int width, int height) {
        return transformI420(data, width, height, 270, false);
    }

    /**
     * Flips an I420 frame left to right.
     */
    public static byte[] mirror(byte[] data, int width, int height) {
        return transformI420(data, width, height, 0, true);
    }

    private static byte[] transformI420(byte[] data, int width, int height, int degree, boolean mirror) {
        int ySize = width * height;
        byte[] out = new byte[ySize * 3 / 2];
        transformPlane(data, 0, 1, width, height, out, 0, 1, degree, mirror);
        transformPlane(data, ySize, 1, width / 2, height / 2, out, ySize, 1, degree, mirror);
        transformPlane(data, ySize + ySize / 4, 1, width / 2, height / 2, out, ySize + ySize / 4, 1, degree, mirror);
        return out;
    }

    /**
     * Copies one plane of width x height samples, rotated clockwise by degree (0, 90, 180 or 270)
     * and then, if mirror is set, flipped left to right. Samples sit pixelStride bytes apart, rows
     * follow each other without padding.
     */
    static void transformPlane(byte[] src, int srcOffset, int srcPixelStride, int width, int height,
                               byte[] dst, int dstOffset, int dstPixelStride, int degree, boolean mirror) {
        boolean swap = degree == 90 || degree == 270;
        int dstWidth = swap ? height : width;
        int dstHeight = swap ? width : height;
        for (int dy = 0; dy < dstHeight; dy++) {
            for (int dx = 0; dx < dstWidth; dx++) {
                int x = mirror ? dstWidth - 1 - dx : dx;
                int sx;
                int sy;
                switch (degree) {
                    case 90:
                        sx = dy;
                        sy = height - 1 - x;
                        break;
                    case 180:
                        sx = width - 1 - x;
                        sy = height - 1 - dy;
                        break;
                    case 270:
                        sx = width - 1 - dy;
                        sy = x;
                        break;
                    default:
                        sx = x;
                        sy = dy;
                        break;
                }
                dst[dstOffset + (dy * dstWidth + dx) * dstPixelStride] = src[srcOffset + (sy * width + sx) * srcPixelStride];
            }
        }
    }
}
