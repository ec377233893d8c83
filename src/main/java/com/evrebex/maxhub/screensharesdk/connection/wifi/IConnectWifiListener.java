package com.evrebex.maxhub.screensharesdk.connection.wifi;

import com.evrebex.maxhub.screensharesdk.status.WifiStatus;

/**
 * Told how joining the receiver's hotspot goes, on the main thread.
 */
public interface IConnectWifiListener {

    void onFail(int code, String reason);

    void onStart(String wifiName);

    void onSuccess(String ssid);

    void onWifiChange(WifiStatus status);
}
