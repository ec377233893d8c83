// Stand-in for the board's link library (the maker's native CRCP library): remote control of the board.
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol;

import android.util.Base64;
import android.util.Log;

import com.evrebex.maxhub.mobile.protocol.base.RemoteControl;
import com.evrebex.maxhub.mobile.protocol.base.ViewBoardData;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.VideoFrame;
import com.google.gson.JsonObject;

/**
 * Keys, touches and volume go to the board on remote_input.s, which also carries its answers; the
 * board's screen comes back as frames on video_mirror.s.
 */
public class RemoteControlService {

    private static final String TAG = "RemoteControlService";
    public static final String SERVICE = "remote_input.s";
    public static final String SCREEN_SERVICE = "video_mirror.s";

    private RemoteControl.Listener mListener;

    public void init(RemoteControl.Listener listener) {
        mListener = listener;
        CrcpManager.getInstance().setServiceHandler(SERVICE, this::onMessage);
        CrcpManager.getInstance().setServiceHandler(SCREEN_SERVICE, this::onMessage);
    }

    public void enableTouch(boolean enable) {
        JsonObject message = new JsonObject();
        message.addProperty("on", enable);
        send("touch", message);
    }

    public void sendKeyEvent(RemoteKey key) {
        JsonObject message = new JsonObject();
        message.addProperty("key", key.name());
        send("key", message);
    }

    public void requestSetSysVolume(int volume) {
        JsonObject message = new JsonObject();
        message.addProperty("volume", volume);
        send("setVolume", message);
    }

    public void setResolution(int width, int height) {
        JsonObject message = new JsonObject();
        message.addProperty("width", width);
        message.addProperty("height", height);
        send("resolution", message);
    }

    public void onStartShow() {
        send("startShow", null);
    }

    public void onStopShow() {
        send("stopShow", null);
    }

    /**
     * @param x from 0 to 1 across the board's screen
     * @param y from 0 to 1 down the board's screen
     */
    public void sendPoint(RemotePointStatus status, float x, float y, int pointerId) {
        JsonObject message = new JsonObject();
        message.addProperty("status", status.name());
        message.addProperty("x", x);
        message.addProperty("y", y);
        message.addProperty("id", pointerId);
        send("point", message);
    }

    public void setFeatureControl(boolean featureControl) {
        JsonObject message = new JsonObject();
        message.addProperty("on", featureControl);
        send("featureControl", message);
    }

    private void send(String type, JsonObject message) {
        if (!CrcpManager.getInstance().sendMessage(SERVICE, type, message)) {
            Log.w(TAG, "not connected, " + type + " dropped");
        }
    }

    private void onMessage(JsonObject message) {
        RemoteControl.Listener listener = mListener;
        switch (message.get("t").getAsString()) {
            case "controlSuccess":
                listener.onRemoteControlSuccess();
                break;
            case "occupied":
                listener.onRemoteControlOccupied(message.get("name").getAsString());
                break;
            case "replace":
                listener.onRemoteControlReplace(message.get("name").getAsString());
                break;
            case "fail":
                listener.onRemoteControlFail(message.get("event").getAsString(), message.get("code").getAsInt());
                break;
            case "features":
                listener.onRemoteControlFeatures(message.get("json").getAsString());
                break;
            case "volume":
                listener.onVolumeResult(message.get("json").getAsString());
                break;
            case "openTouchResult":
                listener.onOpenTouchResult(message.get("result").getAsInt());
                break;
            case "tcpInfo":
                listener.onNotifyTcpInfo(message.get("delay").getAsInt());
                break;
            case "viewBoardData":
                listener.onViewBoardData(new ViewBoardData(message.get("fps").getAsString(),
                        message.get("speed").getAsString(), message.get("delay").getAsString()));
                break;
            case "frame":
                byte[] data = Base64.decode(message.get("data").getAsString(), Base64.NO_WRAP);
                listener.onReceiveData(new VideoFrame(data, data.length, message.get("pts").getAsLong()));
                break;
            default:
                Log.w(TAG, "unknown " + message);
                break;
        }
    }
}
