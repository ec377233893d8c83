package com.talvovan.mobile.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a crash to a file of its own in the given folder, named by the time of the crash, such as
 * 2024-05-01_10-20-30-123.crash: time, app version, device, then the stack trace with its causes.
 * The log upload zips that folder later.
 */
public final class CrashLogger {

    private static final String CRASH_EXTENSION = ".crash";

    private CrashLogger() {
    }

    /**
     * Runs inside the crash handler, so it never throws: a log that cannot be written is lost.
     */
    public static void saveCrashLog(Context context, Throwable e, String dirPath) {
        Date now = new Date();
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(now) + CRASH_EXTENSION;
        File file = new File(dir, name);
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
            writer.println("App: " + context.getPackageName() + " " + getVersion(context));
            writer.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL
                    + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
            writer.println("Thread: " + Thread.currentThread().getName());
            writer.println();
            e.printStackTrace(writer);
        } catch (IOException ioException) {
            // nowhere left to report it
        }
    }

    private static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            return "unknown";
        }
    }
}
