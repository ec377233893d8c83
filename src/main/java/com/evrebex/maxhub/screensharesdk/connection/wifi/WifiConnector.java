/*
 * Joins a Wi-Fi hotspot in steps that all run on the main looper. connect drops any join still
 * running, stores the manager, listener and SSID, and posts start. start enables Wi-Fi, adds and
 * enables the network, then polls check every 500 ms until the phone reports that SSID with an IP
 * address, or the deadline passes. A null mListener means the join is over, so success, failure
 * and cancel each clear it and the listener hears one final result. mNetworkId outlives the join
 * so that deleteWifi can remove the network later.
 */
package com.evrebex.maxhub.screensharesdk.connection.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrebex.maxhub.screensharesdk.common.config.Config;
import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo;
import com.evrebex.maxhub.screensharesdk.status.WifiStatus;

/**
 * Joins the receiver's hotspot (the SSID and password of a QR code or NFC tag): adds the network,
 * switches to it and waits until the phone is on it, at most {@link Config#MAX_SYNC_WIFI_TIMEOUT}.
 * Only one join runs at a time; the network added last stays until {@link #deleteWifi()}.
 */
public class WifiConnector {

    private static final String TAG = "WifiConnector";
    private static final long POLL_INTERVAL_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WifiManager mWifiManager;
    private IConnectWifiListener mListener;
    private String mSsid;
    private int mNetworkId = -1;
    private long mDeadline;

    private final Runnable mCheck = this::check;

    public void connect(ConnectionInfo info, WifiManager wifiManager, IConnectWifiListener listener) {
        // Cancelling first removes the previous join's pending start or poll, so its listener is
        // not called after this one begins.
        cancel();
        mWifiManager = wifiManager;
        mListener = listener;
        mSsid = info.getSsid();
        mHandler.post(() -> start(info));
    }

    private void start(ConnectionInfo info) {
        // Null when cancel ran between the post in connect and this run.
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mSsid)) {
            fail(ErrorInfo.ERROR_WIFI_CONNECT_FAIL, "no ssid");
            return;
        }
        mListener.onStart(mSsid);
        if (!mWifiManager.isWifiEnabled() && !mWifiManager.setWifiEnabled(true)) {
            fail(ErrorInfo.ERROR_WIFI_ENABLE_FAIL, "wifi cannot be enabled");
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        // The network API expects a plain-text SSID in quotes; check compares getSSID against the
        // same quoted form.
        config.SSID = "\"" + mSsid + "\"";
        if (TextUtils.isEmpty(info.getPassword())) {
            // With no password the network is set up as open, with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + info.getPassword() + "\"";
        }
        mNetworkId = mWifiManager.addNetwork(config);
        // addNetwork returns -1 when the network cannot be added; enableNetwork with true also
        // switches away from the current network.
        if (mNetworkId == -1 || !mWifiManager.enableNetwork(mNetworkId, true)) {
            fail(ErrorInfo.ERROR_WIFI_CONNECT_FAIL, "cannot join " + mSsid);
            return;
        }
        mWifiManager.reconnect();
        mListener.onWifiChange(WifiStatus.CONNECTING);
        // The deadline is wall-clock time. Each poll waits 500 ms, so a timeout of T ms allows
        // about T/500 checks.
        mDeadline = System.currentTimeMillis() + Config.MAX_SYNC_WIFI_TIMEOUT;
        mHandler.postDelayed(mCheck, POLL_INTERVAL_MS);
    }

    private void check() {
        if (mListener == null) {
            return;
        }
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // An IP address of 0 means the phone has the SSID but no address yet, so polling goes on.
        if (wifiInfo != null && ("\"" + mSsid + "\"").equals(wifiInfo.getSSID())
                && wifiInfo.getIpAddress() != 0) {
            // The listener is cleared before it is called, so a later poll or cancel cannot report
            // this join again.
            IConnectWifiListener listener = mListener;
            mListener = null;
            listener.onWifiChange(WifiStatus.CONNECTED);
            listener.onSuccess(mSsid);
        } else if (System.currentTimeMillis() >= mDeadline) {
            fail(ErrorInfo.ERROR_WIFI_CHANGE_FAIL, "not on " + mSsid + " in time");
        } else {
            mHandler.postDelayed(mCheck, POLL_INTERVAL_MS);
        }
    }

    private void fail(ErrorInfo error, String reason) {
        RLog.w(TAG, "join " + mSsid + ": " + reason);
        IConnectWifiListener listener = mListener;
        mListener = null;
        // Callers reach fail only after checking that mListener is set.
        listener.onFail(error.getId(), reason);
    }

    /**
     * Stops a join in progress; its listener hears nothing more.
     */
    public void cancel() {
        mListener = null;
        // Removing every callback with a null token drops both a pending start and a pending
        // check.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops any join and forgets the network it added.
     */
    public void deleteWifi() {
        cancel();
        // mNetworkId is -1 when no network was added or addNetwork failed.
        if (mWifiManager != null && mNetworkId != -1) {
            mWifiManager.removeNetwork(mNetworkId);
            RLog.i(TAG, "removed network " + mSsid);
        }
        mNetworkId = -1;
    }
}
