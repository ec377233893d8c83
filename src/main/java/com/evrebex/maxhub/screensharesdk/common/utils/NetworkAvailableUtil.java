package com.evrebex.maxhub.screensharesdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network availability checks.
 */
public final class NetworkAvailableUtil {

    private NetworkAvailableUtil() {
    }

    /**
     * Answers on the calling thread whether the phone has a connected network.
     */
    public static boolean isNetworkAvailableBySync(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
