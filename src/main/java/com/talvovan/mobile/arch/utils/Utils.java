package com.talvovan.mobile.arch.utils;

import android.app.Application;

/**
 * Gives the arch utilities the application without passing a context around.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    /**
     * Called once from {@link com.talvovan.mobile.arch.BaseApplication#onCreate()}.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
