/*
 * Stand-in for the wuwang libyuv wrapper (com.wuwang.libyuv, not served by Maven Central; the
 * original loads a native libyuv): the RGBA to I420 conversion, done in Java.
 */
package com.wuwang.libyuv;

import java.nio.ByteBuffer;

public final class YuvUtils {
    /** The one conversion the app asks for: Android's RGBA_8888 (bytes R, G, B, A) to I420. */
    public static final int RGBA_TO_I420 = 0x01001040;

    private YuvUtils() {
    }

    /**
     * Converts a width x height RGBA_8888 image (rows stride bytes apart) into planar I420 in
     * yuv: the Y plane (rows yStride apart), then U (uStride), then V (vStride), each chroma
     * sample the average of a 2x2 block. BT.601 video range, as libyuv. The buffers' positions
     * are left as they were.
     *
     * @return 0 on success, -1 for an unknown type or buffers too small for the sizes given
     */
    public static int RgbaToI420(int type, ByteBuffer rgba, int stride, ByteBuffer yuv,
                                 int yStride, int uStride, int vStride, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int ySize = yStride * height;
        int uSize = uStride * chromaHeight;
        int vSize = vStride * chromaHeight;
        if (type != RGBA_TO_I420 || width <= 0 || height <= 0 || stride < width * 4
                || yStride < width || uStride < chromaWidth - 1 || vStride < chromaWidth - 1
                || rgba.capacity() < stride * (height - 1) + width * 4
                || yuv.capacity() < ySize + uSize + vSize) {
            return -1;
        }
        byte[] y = new byte[ySize];
        byte[] u = new byte[uSize];
        byte[] v = new byte[vSize];
        byte[] row0 = new byte[width * 4];
        byte[] row1 = new byte[width * 4];
        ByteBuffer src = rgba.duplicate();
        for (int r = 0; r < height; r += 2) {
            src.position(r * stride);
            src.get(row0);
            boolean pair = r + 1 < height;
            if (pair) {
                src.position((r + 1) * stride);
                src.get(row1);
            }
            for (int c = 0; c < width; c++) {
                y[r * yStride + c] = luma(row0, c);
                if (pair) {
                    y[(r + 1) * yStride + c] = luma(row1, c);
                }
            }
            for (int c = 0; c < width && c / 2 < uStride && c / 2 < vStride; c += 2) {
                int c1 = Math.min(c + 1, width - 1);
                byte[] below = pair ? row1 : row0;
                int red = (channel(row0, c, 0) + channel(row0, c1, 0) + channel(below, c, 0) + channel(below, c1, 0) + 2) / 4;
                int green = (channel(row0, c, 1) + channel(row0, c1, 1) + channel(below, c, 1) + channel(below, c1, 1) + 2) / 4;
                int blue = (channel(row0, c, 2) + channel(row0, c1, 2) + channel(below, c, 2) + channel(below, c1, 2) + 2) / 4;
                u[(r / 2) * uStride + c / 2] = (byte) (((-38 * red - 74 * green + 112 * blue + 128) >> 8) + 128);
                v[(r / 2) * vStride + c / 2] = (byte) (((112 * red - 94 * green - 18 * blue + 128) >> 8) + 128);
            }
        }
        ByteBuffer out = yuv.duplicate();
        out.position(0);
        out.put(y).put(u).put(v);
        return 0;
    }

    private static int channel(byte[] row, int column, int channel) {
        return row[column * 4 + channel] & 0xff;
    }

    private static byte luma(byte[] row, int column) {
        return (byte) (((66 * channel(row, column, 0) + 129 * channel(row, column, 1) + 25 * channel(row, column, 2) + 128) >> 8) + 16);
    }
}
