package com.evrebex.maxhub.screensharesdk.status;

/**
 * Wi-Fi changes reported while the phone joins the receiver's hotspot.
 */
public enum WifiStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
