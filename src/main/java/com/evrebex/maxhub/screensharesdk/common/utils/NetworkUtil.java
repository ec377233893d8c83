/*
 * Reads the phone's network state: whether Wi-Fi is on and which network it has joined, whether
 * one of the phone's own IPv4 addresses lies in a given hotspot's network, and what kind of
 * network is active. getWifiName and isWifiEnabled both go through getWifiManager, while
 * isConnectAp reads the interfaces through java.net and needs no Context. registerNetworkChange
 * and unRegisterNetworkChange form a pair on the same Context and receiver. The class itself keeps
 * no state.
 */
package com.evrebex.maxhub.screensharesdk.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Wi-Fi and network helpers used while connecting to a receiver.
 */
public final class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /**
     * The five strings getNetworkType can return, one for each of its branches.
     */
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_ETHERNET = "ETHERNET";
    public static final String NETWORK_OTHER = "OTHER";
    public static final String NETWORK_NONE = "NONE";

    private NetworkUtil() {
    }

    public static WifiManager getWifiManager(Context context) {
        // Looked up on the application context, whatever kind of Context is passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        // A null manager counts as Wi-Fi being off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * SSID of the joined Wi-Fi without the surrounding quotes, for example "MAXHUB-1234". Null when
     * the phone is on no Wi-Fi or the system hides the name (no location permission).
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        // The system gives UNKNOWN_SSID in place of the real name, and it is turned into null just
        // like an empty SSID.
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        // The length check stops a lone quote from passing both tests: for "\"" startsWith and
        // endsWith are both true, and substring(1, 0) would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * True when the phone sits in the receiver's hotspot, that is one of its IPv4 addresses shares
     * the /24 network of the hotspot address: apIp 192.168.43.1 matches a phone at
     * 192.168.43.120.
     */
    public static boolean isConnectAp(String apIp) {
        if (TextUtils.isEmpty(apIp)) {
            return false;
        }
        int lastDot = apIp.lastIndexOf('.');
        // A string with no dot gives -1 and one that starts with a dot gives 0, so both are
        // rejected before the prefix is cut.
        if (lastDot <= 0) {
            return false;
        }
        String apPrefix = apIp.substring(0, lastDot + 1);
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Only IPv4 addresses are compared, and the hotspot's own address is excluded,
                    // so true needs a different host in that network.
                    if (address instanceof Inet4Address
                            && address.getHostAddress().startsWith(apPrefix)
                            && !address.getHostAddress().equals(apIp)) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // A failed interface listing is logged and reported as not connected.
            RLog.w(TAG, "isConnectAp: " + e);
        }
        return false;
    }

    /**
     * Kind of the active network: NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_OTHER,
     * or NETWORK_NONE when nothing is connected.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * Registers the receiver for connectivity changes and Wi-Fi connection changes.
     */
    public static void registerNetworkChange(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public static void unRegisterNetworkChange(Context context, BroadcastReceiver receiver) {
        // Expects the same receiver that was given to registerNetworkChange; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(receiver);
    }
}
