package com.evrebex.maxhub.screensharesdk;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

/**
 * The connection of multi-receiver mirroring (ScreenRequest.isEnableMultiMirror). It runs over
 * the same link library session as the single connection.
 */
public class MulScreenConnectManager {

    private static final String TAG = "MulScreenConnectManager";

    public void disConnect() {
        RLog.i(TAG, "disConnect");
        CrcpManager.getInstance().disconnect();
    }
}
