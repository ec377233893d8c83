package com.evrebex.maxhub.screensharesdk;

import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo;

/**
 * Told once when an established connection ends: onDisconnect when the link closes, onError when
 * it fails.
 */
public interface ConnectListener {

    /**
     * @param info the connection that ended
     */
    void onDisconnect(ConnectionInfo info);

    void onError(String description, int code);
}
