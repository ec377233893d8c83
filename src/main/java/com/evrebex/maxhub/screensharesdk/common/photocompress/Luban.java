package com.evrebex.maxhub.screensharesdk.common.photocompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Shrinks a photo before it is cast, the way the Luban compressor does: the photo is decoded at a
 * sample size picked from its sides so that the long side stays near 1280 pixels, turned upright
 * by its EXIF orientation and written as a JPEG of quality 60. A photo no larger than the ignoreBy
 * size, or one the filter passes over, is copied unchanged. Compressions run one at a time off the
 * calling thread; {@link #destroy()} drops those not yet done.
 */
public class Luban {

    private static final String TAG = "Luban";
    private static final int QUALITY = 60;

    private static ExecutorService sExecutor;

    private final Context mContext;
    private InputStreamProvider mProvider;
    private int mLeastCompressSizeKb = 100;
    private String mTargetDir;
    private CompressionPredicate mPredicate;
    private OnRenameListener mRenameListener;
    private OnCompressListener mCompressListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Drops the compressions not yet done; their listeners are not called.
     */
    public static synchronized void destroy() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }

    public Luban load(final Uri uri) {
        mProvider = new InputStreamProvider() {
            private InputStream mStream;

            @Override
            public InputStream open() throws FileNotFoundException {
                close();
                mStream = mContext.getContentResolver().openInputStream(uri);
                return mStream;
            }

            @Override
            public String getPath() {
                return uri.toString();
            }

            @Override
            public void close() {
                if (mStream != null) {
                    try {
                        mStream.close();
                    } catch (IOException ignored) {
                        // done with it anyway
                    }
                    mStream = null;
                }
            }
        };
        return this;
    }

    /**
     * @param sizeKb photos up to this size are not compressed
     */
    public Luban ignoreBy(int sizeKb) {
        mLeastCompressSizeKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    /**
     * @param predicate says of a photo's path whether it may be compressed
     */
    public Luban filter(CompressionPredicate predicate) {
        mPredicate = predicate;
        return this;
    }

    public Luban setRenameListener(OnRenameListener renameListener) {
        mRenameListener = renameListener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener compressListener) {
        mCompressListener = compressListener;
        return this;
    }

    /**
     * Compresses on the compression thread; the listener hears the result there.
     */
    public void launch() {
        mCompressListener.onStart();
        synchronized (Luban.class) {
            if (sExecutor == null) {
                sExecutor = Executors.newSingleThreadExecutor();
            }
            try {
                sExecutor.execute(this::run);
            } catch (RejectedExecutionException e) {
                mCompressListener.onError(e);
            }
        }
    }

    private void run() {
        File result;
        try {
            result = compress();
        } catch (IOException | RuntimeException e) {
            RLog.e(TAG, "compress " + mProvider.getPath(), e);
            mCompressListener.onError(e);
            return;
        } finally {
            mProvider.close();
        }
        if (!Thread.currentThread().isInterrupted()) {
            mCompressListener.onSuccess(result);
        }
    }

    private File compress() throws IOException {
        String path = mProvider.getPath();
        File target = targetFile(path);
        byte[] photo = readAll(mProvider.open());
        boolean compress = (mPredicate == null || mPredicate.apply(path))
                && photo.length > mLeastCompressSizeKb * 1024L;
        byte[] out = compress ? shrink(photo) : photo;
        try (OutputStream stream = new FileOutputStream(target)) {
            stream.write(out);
        }
        RLog.d(TAG, path + ": " + photo.length + " -> " + out.length + " bytes");
        return target;
    }

    private File targetFile(String path) throws IOException {
        File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String name = mRenameListener != null ? mRenameListener.rename(path) : null;
        if (name == null || name.isEmpty()) {
            name = System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg";
        }
        return new File(dir, name);
    }

    /**
     * @return the photo as a JPEG, smaller; the photo itself when it cannot be decoded or would
     * not get smaller
     */
    private static byte[] shrink(byte[] photo) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(photo, 0, photo.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return photo;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length, options);
        if (bitmap == null) {
            return photo;
        }
        int orientation = new ExifInterface(new ByteArrayInputStream(photo))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        return out.size() > 0 && out.size() < photo.length ? out.toByteArray() : photo;
    }

    /**
     * Luban's sample size: by the ratio of the short to the long side, the long side is brought
     * near 1280 pixels, in fewer steps for photos of common shapes.
     */
    private static int sampleSize(int width, int height) {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return longSide / 1280;
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        }
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new FileNotFoundException("no photo");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
