// Stand-in for the board's link library (the maker's native CRCP library): sends encoded mirror video.
package com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.projection;

import android.util.Base64;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.MirrorProtocolService;
import com.google.gson.JsonObject;

public class DataController {

    /**
     * Sends one encoded H.264 packet to the board's mirror window; dropped when not connected.
     *
     * @param ptsUs presentation time in microseconds
     */
    public void addPackage(byte[] data, int size, long ptsUs) {
        JsonObject message = new JsonObject();
        message.addProperty("pts", ptsUs);
        message.addProperty("data", Base64.encodeToString(data, 0, size, Base64.NO_WRAP));
        CrcpManager.getInstance().sendMessage(MirrorProtocolService.SERVICE, "frame", message);
    }

    /**
     * Sends one block of the phone's sound (16-bit stereo PCM, 44.1 kHz) to the board's mirror
     * window; dropped when not connected.
     *
     * @param ptsUs capture time in microseconds
     */
    public void addAudioPackage(byte[] data, int size, long ptsUs) {
        JsonObject message = new JsonObject();
        message.addProperty("pts", ptsUs);
        message.addProperty("data", Base64.encodeToString(data, 0, size, Base64.NO_WRAP));
        CrcpManager.getInstance().sendMessage(MirrorProtocolService.SERVICE, "audio", message);
    }
}
