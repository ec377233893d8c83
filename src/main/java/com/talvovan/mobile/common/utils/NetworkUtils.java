/*
 * Provides network helpers: an asynchronous TCP reachability probe that reports through a
 * callback, a Wi-Fi enabled check, and registration of a receiver for connectivity and Wi-Fi state
 * broadcasts.
 */
package com.talvovan.mobile.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.ThreadUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class NetworkUtils {

    public interface OnResultListener{
        void onResult(boolean success);
    }

    /**
     * Runs the probe on ThreadUtils' cached pool and returns at once. The listener is called on
     * that background thread, so UI work in onResult must be posted back. The Task callbacks stay
     * empty because doInBackground reports the result itself.
     */
    public static void checkSocketConnect(final String ip , final int port, final long timeout, final OnResultListener listener) {
        ThreadUtils.Task<Boolean> task = new ThreadUtils.Task<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public Boolean doInBackground() {
                boolean success;
                try {
                    SocketAddress remoteAddr = new InetSocketAddress(ip, port);
                    Socket socket = new Socket();
                    // The connect timeout is the given timeout less 100 ms, e.g. 3000 gives 2900.
                    // Any exception, such as a timeout or a refused connection, counts as
                    // unreachable.
                    socket.connect(remoteAddr, (int) timeout - 100);
                    socket.close();
                    success = true;
                } catch (Exception e) {
                    RLog.e("NetworkUtil","socket connect error: " + e.getMessage());
                    success = false;
                }
                RLog.d("NetworkUtil","socket connect ip success: " + success);
                listener.onResult(success);
                return success;
            }
        };
        ThreadUtils.executeByCached(task);
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled2(Context context) {
        boolean wifiEnabled = getWifiManager(context).isWifiEnabled();
        return wifiEnabled;
    }

    /**
     * Covers both connectivity changes and Wi-Fi enable or disable changes. Pair it with
     * unregisterWifiReceiver using the same receiver.
     */
    public static void registerWifiReceiver(Context context, BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver,filter);
    }

    public static void unregisterWifiReceiver(Context context, BroadcastReceiver receiver){
        // A null receiver is skipped. A receiver that was never registered makes the platform
        // throw IllegalArgumentException.
        if(receiver != null)
        context.unregisterReceiver(receiver);
    }
}
