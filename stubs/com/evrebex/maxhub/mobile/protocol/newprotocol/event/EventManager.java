// Stand-in for the board's link library (the maker's native CRCP library): sends events to the board.
package com.evrebex.maxhub.mobile.protocol.newprotocol.event;

import android.util.Log;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.google.gson.JsonObject;

/**
 * Events go on the "event" service; the board answers the remote-control ones on remote_input.s.
 */
public class EventManager {

    private static final String TAG = "EventManager";
    public static final String SERVICE = "event";
    private static final EventManager sInstance = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return sInstance;
    }

    public void sendEvent(Event event) {
        JsonObject message = new JsonObject();
        message.addProperty("type", event.mType);
        message.addProperty("subType", event.mSubType);
        message.addProperty("code", event.mCode);
        message.addProperty("data", event.mData);
        if (!CrcpManager.getInstance().sendMessage(SERVICE, "event", message)) {
            Log.w(TAG, "not connected, event " + event.mCode + " dropped");
        }
    }
}
