/*
 * Reports whether the device currently has a connected network. isNetworkConnected asks
 * getActiveNetworkInfo for the active network's info through the app-wide ConnectivityManager, and
 * treats a missing service or no active network as "not connected".
 */
package com.talvovan.mobile.arch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

/**
 * <pre>
 *     desc  : 网络相关工具类
 * </pre>
 */
public final class NetworkUtils {

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system returns no ConnectivityManager, the method returns null, the same result
        // as having no active network.
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否连接
     * <p>需要 {@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>}</p>
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // The null check covers both the missing service and the no-active-network cases, so
        // either one gives false rather than an exception.
        return info != null && info.isConnected();
    }
}
