// Stand-in for the board's link library (the maker's native CRCP library): mirroring the phone to the board.
package com.evrebex.maxhub.mobile.protocol.newprotocol.mirror;

import android.util.Log;

import com.evrebex.maxhub.mobile.protocol.base.Mirror;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.google.gson.JsonObject;

/**
 * Asks the board for a mirror window on video_mirror.c and passes its answers on. Encoded frames
 * go the same way, through {@link com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.projection.DataSource}.
 */
public class MirrorProtocolService {

    private static final String TAG = "MirrorProtocolService";
    public static final String SERVICE = "video_mirror.c";

    private final Mirror.Listener mListener;

    public MirrorProtocolService(Mirror.Listener listener) {
        mListener = listener;
        CrcpManager.getInstance().setServiceHandler(SERVICE, this::onMessage);
    }

    /**
     * @return false when not connected
     */
    public boolean startMirror() {
        return CrcpManager.getInstance().sendMessage(SERVICE, "start", null);
    }

    public void stopMirror() {
        if (!CrcpManager.getInstance().sendMessage(SERVICE, "stop", null)) {
            Log.w(TAG, "not connected, stop dropped");
        }
    }

    private void onMessage(JsonObject message) {
        switch (message.get("t").getAsString()) {
            case "success":
                mListener.onResolutionChange(message.get("width").getAsInt(), message.get("height").getAsInt());
                mListener.mirrorSuccess();
                mListener.onMirrorStartEncode();
                break;
            case "stopped":
                mListener.onMirrorStopEncode();
                break;
            case "exit":
                mListener.onMirrorStopEncode();
                mListener.onMirrorExitByServer();
                break;
            case "denied":
                mListener.onRequestDenied();
                break;
            case "outOfRange":
                mListener.onOutOfRange();
                break;
            case "resolution":
                mListener.onResolutionChange(message.get("width").getAsInt(), message.get("height").getAsInt());
                break;
            case "bufferCount":
                mListener.onBufferCountFeedback(message.get("count").getAsInt());
                break;
            case "bufferFull":
                mListener.onBufferIsFull(message.get("full").getAsBoolean());
                break;
            case "locked":
                mListener.onLocked(message.get("status").getAsBoolean());
                break;
            case "tcpInfo":
                mListener.onNotifyTcpInfo(message.get("signal").getAsInt());
                break;
            case "fail":
                mListener.onMirrorFail();
                break;
            default:
                Log.w(TAG, "unknown " + message);
                break;
        }
    }
}
