// Stand-in for the meeting-room board: input events (service "event").
package board;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * (0, 1000, code) is a controller key or command; (1, 1, 100) asks for remote control and
 * (1, 1, 109) for the volume, both answered on remote_input.s.
 */
class EventHandler implements BoardService {

    /**
     * Names of the Android key codes the phone's controller sends.
     */
    private static final Map<Integer, String> KEYS = Map.ofEntries(
            Map.entry(3, "HOME"), Map.entry(4, "BACK"), Map.entry(19, "DPAD_UP"), Map.entry(20, "DPAD_DOWN"),
            Map.entry(21, "DPAD_LEFT"), Map.entry(22, "DPAD_RIGHT"), Map.entry(23, "DPAD_CENTER"),
            Map.entry(24, "VOLUME_UP"), Map.entry(25, "VOLUME_DOWN"), Map.entry(26, "POWER"),
            Map.entry(66, "ENTER"), Map.entry(187, "APP_SWITCH"));

    private final RemoteInputHandler mRemoteInput;

    EventHandler(RemoteInputHandler remoteInput) {
        mRemoteInput = remoteInput;
    }

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        int eventType = message.get("type").getAsInt();
        int subType = message.get("subType").getAsInt();
        int code = message.get("code").getAsInt();
        if (eventType == 0 && subType == 1000) {
            String key = KEYS.get(code);
            Board.print("controller: " + (key == null ? "command " + code : "key " + key) + " from " + session.getPhoneName());
        } else if (eventType == 1 && subType == 1 && code == 100) {
            mRemoteInput.requestControl(session);
        } else if (eventType == 1 && subType == 1 && code == 109) {
            Board.print("remote: " + session.getPhoneName() + " asks for the volume");
            mRemoteInput.sendVolume(session);
        } else {
            JsonElement data = message.get("data");
            Board.print("event " + eventType + "/" + subType + "/" + code + " from " + session.getPhoneName()
                    + (data == null || data.isJsonNull() ? "" : ": " + data.getAsString()));
        }
    }
}
