package com.evrebex.maxhub.screensharesdk.connection;

import android.text.TextUtils;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.SafeModeConnectCallback;
import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

/**
 * The connection to one receiver through the link library (CrcpManager). The auth key is set on
 * CrcpManager before a connect; the session id and what the receiver offers are read there too.
 */
public class ConnectSession {

    private static final String TAG = "ConnectSession";

    /**
     * Connect to the receiver's hotspot address (apIp); any other type connects to its LAN ip.
     */
    private static final int TYPE_AP = 2;

    /**
     * Kept after a disconnect, so listeners told of the end still see which receiver it was.
     */
    private volatile ConnectionInfo mConnectionInfo;
    private volatile String mConnectedIp;
    private volatile boolean mCancelled;

    /**
     * Connects and blocks until the session is open.
     *
     * @param type      1 for the LAN address, 2 for the hotspot address (the LAN one when there is
     *                  no hotspot address)
     * @param callback  asked mid-connect for the code a receiver in safe mode shows; without one
     *                  such a receiver cannot be joined
     * @throws SessionException     with the receiver's or the link's error
     * @throws InterruptedException when {@link #cancelConnect()} or an interrupt ended the attempt
     */
    public void blockToConnectToServer(ConnectionInfo info, int type, int timeoutInMs,
                                       SafeModeConnectCallback callback) throws SessionException, InterruptedException {
        mCancelled = false;
        String ip = type == TYPE_AP && !TextUtils.isEmpty(info.getApIp()) ? info.getApIp() : info.getIp();
        if (TextUtils.isEmpty(ip)) {
            throw new SessionException(ErrorInfo.ERROR_NO_CONNECT_IP);
        }
        RLog.i(TAG, "connect to " + ip + ":" + info.getPort() + ", type " + type);
        CrcpManager.SafeModeRequester requester = callback == null ? null
                : checker -> callback.requestSafeModeCode(checker::check);
        int result = CrcpManager.getInstance().connect(ip, info.getPort(), timeoutInMs, requester);
        if (mCancelled || Thread.interrupted()) {
            if (result == CrcpManager.SUCCESS) {
                CrcpManager.getInstance().disconnect();
            }
            throw new InterruptedException("connect to " + ip + " cancelled");
        }
        if (result != CrcpManager.SUCCESS) {
            ErrorInfo error = ErrorInfo.getError(result);
            throw new SessionException(error != null ? error : ErrorInfo.ERROR_CONNECT_FAIL);
        }
        mConnectedIp = ip;
        mConnectionInfo = info;
    }

    /**
     * Stops a connect in progress; it then ends with an InterruptedException.
     */
    public void cancelConnect() {
        mCancelled = true;
        CrcpManager.getInstance().disconnect();
    }

    public void disconnect() {
        mConnectedIp = null;
        CrcpManager.getInstance().disconnect();
    }

    /**
     * @return the address the open session runs to, or null
     */
    public String getConnectedIp() {
        return mConnectedIp;
    }

    /**
     * @return the receiver of the last session opened, or null before the first
     */
    public ConnectionInfo getConnectionInfo() {
        return mConnectionInfo;
    }
}
