package com.evrebex.maxhub.screensharesdk.status;

/**
 * State of the connection to the receiver, as ConnectManager keeps it.
 */
public enum ConnectStatus {
    IDLE,
    CONNECTING,
    CONNECTED
}
