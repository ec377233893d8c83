/*
 * Passes each logging call unchanged to NLog, with three exceptions: r logs at info level through
 * i, e(Throwable) adds a fixed message, and init sets NLog's mode, base tag and level.
 */
package com.evrebex.bugreport;

import android.content.Context;
import android.util.Log;

import com.evrebex.maxhub.log.NLog;

public final class RLog {
    public static void d(String tog, String method) {
        NLog.d(tog, method);
    }

    public static void e(String tog, String method) {
        NLog.e(tog, method);
    }

    public static void i(String tog, String method) {
        NLog.i(tog, method);
    }

    public static void v(String tog, String method) {
        NLog.v(tog, method);
    }

    public static void w(String tog, String method) {
        NLog.w(tog, method);
    }

    public static void d(String tog, String method, Throwable t) {
        NLog.d(tog, method, t);
    }

    public static void e(String tog, String method, Throwable t) {
        NLog.e(tog, method, t);
    }

    public static void w(String tog, String method, Throwable t) {
        NLog.w(tog, method, t);
    }

    public static void d(String msg) {
        NLog.d(msg);
    }

    public static void e(String msg) {
        NLog.e(msg);
    }

    public static void i(String msg) {
        NLog.i(msg);
    }

    public static void v(String msg) {
        NLog.v(msg);
    }

    public static void w(String msg) {
        NLog.w(msg);
    }

    /**
     * Gives the same output as i(name, method), because it calls i with the same arguments.
     */
    public static void r(String name ,String method) {
        RLog.i(name, method);
    }

    public static void e(Throwable t) {
        NLog.e(t, "崩溃");
    }

    /**
     * Sets detail mode, the base tag BugReport and DEBUG as the level, so calls at debug level and
     * above are kept.
     */
    public static final void init(Context context) {
        NLog.init(NLog.MODE.DETAIL);
        NLog.setBaseTag("BugReport");
        NLog.setLogLevel(Log.DEBUG);
    }
}
