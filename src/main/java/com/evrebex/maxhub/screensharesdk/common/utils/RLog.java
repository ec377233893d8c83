package com.evrebex.maxhub.screensharesdk.common.utils;

import android.content.Context;
import android.util.Log;

import com.evrebex.maxhub.log.NLog;

/**
 * The SDK's static log facade. Every call is forwarded to NLog unchanged, so the logging back end
 * is switched in this class alone.
 */
public final class RLog {

    private static final String BASE_TAG = "ScreenShare";

    private RLog() {
    }

    public static void d(String tag, String msg) {
        NLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        NLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        NLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        NLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        NLog.e(tag, msg, t);
    }

    public static void d(String msg) {
        NLog.d(msg);
    }

    public static void i(String msg) {
        NLog.i(msg);
    }

    public static void w(String msg) {
        NLog.w(msg);
    }

    public static void e(String msg) {
        NLog.e(msg);
    }

    /**
     * Sets NLog to detail mode (logcat plus CSV files), the ScreenShare base tag and debug level.
     * Later log calls use these settings.
     */
    public static void init(Context context) {
        NLog.init(NLog.MODE.DETAIL);
        NLog.setBaseTag(BASE_TAG);
        NLog.setLogLevel(Log.DEBUG);
    }
}
