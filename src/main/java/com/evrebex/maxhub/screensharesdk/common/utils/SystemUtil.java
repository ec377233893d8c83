package com.evrebex.maxhub.screensharesdk.common.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * App and device facts: system-app flag, target SDK, version, location switch, tablet check and
 * the real screen size.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static boolean isSystemApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static int getAppTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * The versionName of this package, or "" when the package manager has none.
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isOpenGps(Context context) {
        return GpsUtils.isOpen(context);
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Full width of the default display in pixels, system bars included, in the current
     * orientation.
     */
    public static int getRealWidth() {
        return getRealMetrics().widthPixels;
    }

    /**
     * Full height of the default display in pixels, system bars included, in the current
     * orientation.
     */
    public static int getRealHeight() {
        return getRealMetrics().heightPixels;
    }

    /**
     * Read through the running application, so callers need no Context. Before the application
     * exists the system metrics are used.
     */
    private static DisplayMetrics getRealMetrics() {
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
