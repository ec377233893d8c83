package com.talvovan.mobile.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public final class FilePathUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FilePathUtils() {
    }

    /**
     * Bytes as a size for people: "512 B", "1.50 KB", "2.00 MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + " " + UNITS[0];
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }

    /**
     * The file behind a picked uri: a file uri's path, or the path the external storage provider or
     * the media store names. Null for a null uri or a provider that names no path.
     */
    @Nullable
    public static File getFileFromUri(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return new File(Environment.getExternalStorageDirectory(), split[1]);
            }
        }
        String path = queryDataColumn(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * Makes (if needed) the folder of that name at the root of the external storage and returns
     * its path.
     */
    public static String createExternalDir(String name) throws FileNotFoundException {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new FileNotFoundException("cannot create " + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    @Nullable
    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // the provider has no data column
        }
        return null;
    }
}
