/*
 * Stand-in for leo618's zip library (com.leo618.zip, jcenter only, not served by Maven Central):
 * zips a file or a folder with java.util.zip, on the calling thread.
 */
package com.leo618.zip;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipManager {
    private static final String TAG = "ZipManager";
    private static boolean debug;

    private ZipManager() {
    }

    public static void debug(boolean debug) {
        ZipManager.debug = debug;
    }

    /**
     * Writes destZip holding srcPath (a file, or a folder with everything under it, entries named
     * from the folder's own name down). A missing source or a write error ends in
     * onFinish(false) and leaves no partial zip behind.
     */
    public static void zip(String srcPath, String destZip, IZipCallback callback) {
        callback.onStart();
        File src = new File(srcPath);
        File dest = new File(destZip);
        boolean success = false;
        if (src.exists()) {
            List<File> files = new ArrayList<>();
            collect(src, files);
            long total = 0;
            for (File f : files) {
                total += f.length();
            }
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            String base = src.getParentFile() == null ? "" : src.getParentFile().getPath();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
                long done = 0;
                int lastPercent = -1;
                byte[] buf = new byte[8192];
                for (File f : files) {
                    String name = f.getPath().substring(base.isEmpty() ? 0 : base.length() + 1).replace(File.separatorChar, '/');
                    if (f.isDirectory()) {
                        out.putNextEntry(new ZipEntry(name + "/"));
                        out.closeEntry();
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(name));
                    try (InputStream in = new FileInputStream(f)) {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                        }
                    }
                    out.closeEntry();
                    int percent = total == 0 ? 100 : (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
                success = true;
            } catch (IOException e) {
                if (debug) {
                    Log.w(TAG, "zip " + srcPath + " failed", e);
                }
            }
            if (!success) {
                dest.delete();
            }
        } else if (debug) {
            Log.w(TAG, "nothing to zip at " + srcPath);
        }
        if (debug) {
            Log.d(TAG, "zip " + srcPath + " -> " + destZip + ": " + success);
        }
        callback.onFinish(success);
    }

    /** The file itself, then for a folder everything under it, sorted by name. */
    private static void collect(File f, List<File> into) {
        into.add(f);
        File[] children = f.listFiles();
        if (children != null) {
            java.util.Arrays.sort(children);
            for (File child : children) {
                collect(child, into);
            }
        }
    }
}
