package com.talvovan.mobile.common.analyze;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvovan.mobile.arch.utils.Utils;
import com.talvovan.mobile.common.utils.ChannelUtils2;

/**
 * Channel and version that the analytics report with every event.
 */
public final class AnalyzeHelper {

    private AnalyzeHelper() {
    }

    public static String getChannel(Context context) {
        return ChannelUtils2.INSTANCE.getChannel(context);
    }

    /**
     * versionName of this app, "" if unknown.
     */
    public static String getVersionName() {
        Context context = Utils.getApp();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
