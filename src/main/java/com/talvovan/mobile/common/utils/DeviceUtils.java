package com.talvovan.mobile.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device data for bug reports.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Maker and ROM build, such as "Xiaomi V12.5.1.0.RKACNXM".
     */
    public static String getRomInfo() {
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }

    public static String getAndroidID(Context context) {
        return EquipmentUtil.getAndroidId(context);
    }

    public static String getMacAddressByWifiInfo(Context context) {
        return EquipmentUtil.getWifiMacAddress(context);
    }
}
