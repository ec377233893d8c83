// Stand-in for the phone's screen compositor drawing a virtual display into an ImageReader's
// surface, the way a phone feeds a software encoder. Robolectric keeps a virtual display as a
// record only, and its ImageReader hands out images without pixels, so this one draws them.
package com.evrebex.maxhub.screensharesdk;

import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.view.Display;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * While a virtual display lives, a picture of the screen is drawn about every 33 ms into its
 * surface when that surface is an open ImageReader's: an RGBA_8888 image with one plane (rows
 * padded to 64 bytes, 4 bytes a pixel), as a phone gives it. Surfaces of other kinds (an encoder's
 * input surface) are left to their own stand-ins. Releasing the display or closing the reader
 * stops the pictures.
 */
@Implements(VirtualDisplay.class)
public class ShadowScreenCompositor {

    private static final long FRAME_INTERVAL_MS = 33;
    private static final int ROW_ALIGNMENT = 64;

    /** Open readers by their surface. */
    private static final Map<Surface, ImageReader> READERS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The number of the last picture drawn into each reader. */
    private static final Map<ImageReader, Long> FRAMES = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private VirtualDisplay mDisplay;

    @Implementation
    protected void __constructor__(DisplayManagerGlobal global, Display display, IVirtualDisplayCallback token, Surface surface) {
        Shadow.invokeConstructor(VirtualDisplay.class, mDisplay,
                ClassParameter.from(DisplayManagerGlobal.class, global), ClassParameter.from(Display.class, display),
                ClassParameter.from(IVirtualDisplayCallback.class, token), ClassParameter.from(Surface.class, surface));
        Thread compositor = new Thread(this::drawFrames, "compositor");
        compositor.setDaemon(true);
        compositor.start();
    }

    private void drawFrames() {
        long frame = 0;
        // release() clears the display's token.
        while (mDisplay.getToken() != null) {
            Surface surface = mDisplay.getSurface();
            ImageReader reader = surface == null ? null : READERS.get(surface);
            if (reader != null) {
                FRAMES.put(reader, frame++);
                // Posting the surface's canvas makes the image available to the reader's listener.
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One picture of the screen: a colour that changes with each frame, over a gradient. */
    private static final class Picture {
        final int rowStride;
        final byte[] pixels;

        Picture(int width, int height, long frame) {
            rowStride = (width * 4 + ROW_ALIGNMENT - 1) / ROW_ALIGNMENT * ROW_ALIGNMENT;
            pixels = new byte[rowStride * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * rowStride + x * 4;
                    pixels[i] = (byte) (x + frame * 4);
                    pixels[i + 1] = (byte) y;
                    pixels[i + 2] = (byte) (frame * 8);
                    pixels[i + 3] = (byte) 0xff;
                }
            }
        }
    }

    /** The ImageReader: its surface is known to the compositor while the reader is open. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
        @RealObject
        private ImageReader mReader;

        @Override
        @Implementation
        protected Surface nativeGetSurface() {
            Surface surface = super.nativeGetSurface();
            READERS.put(surface, mReader);
            return surface;
        }

        @Override
        @Implementation
        protected void close() {
            READERS.values().remove(mReader);
            FRAMES.remove(mReader);
            super.close();
        }
    }

    /** An image of the reader: its one plane holds the last picture drawn. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Image extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Object mImage;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ReflectiveOperationException {
            ImageReader reader = ReflectionHelpers.getField(mImage, "this$0");
            Long frame = FRAMES.get(reader);
            if (frame == null) {
                // Not a reader the compositor draws into: no pixels, as Robolectric's.
                return null;
            }
            Picture picture = new Picture(reader.getWidth(), reader.getHeight(), frame);
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = planeClass.getDeclaredConstructor(mImage.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, plane.newInstance(mImage, picture.rowStride, 4, ByteBuffer.wrap(picture.pixels)));
            return planes;
        }
    }
}
