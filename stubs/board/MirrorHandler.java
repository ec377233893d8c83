// Stand-in for the meeting-room board: its mirror windows (service video_mirror.c).
package board;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens a window for each phone that starts mirroring, up to four, and counts the H.264 packets
 * that come in.
 */
class MirrorHandler implements BoardService {

    private static final String SERVICE = "video_mirror.c";
    private static final int MAX_WINDOWS = 4;
    private static final int PRINT_EVERY = 100;

    /**
     * Packets and bytes received per mirroring phone.
     */
    private final Map<BoardSession, long[]> mWindows = new ConcurrentHashMap<>();

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        switch (type) {
            case "start":
                if (mWindows.size() >= MAX_WINDOWS && !mWindows.containsKey(session)) {
                    Board.print("mirror: no free window for " + session.getPhoneName());
                    session.send(SERVICE, "outOfRange", null);
                    return;
                }
                mWindows.put(session, new long[2]);
                Board.print("mirror: " + session.getPhoneName() + " started mirroring");
                JsonObject success = new JsonObject();
                success.addProperty("width", Board.SCREEN_WIDTH);
                success.addProperty("height", Board.SCREEN_HEIGHT);
                session.send(SERVICE, "success", success);
                break;
            case "frame":
                long[] counts = mWindows.get(session);
                if (counts == null) {
                    Board.print("mirror: frame from " + session.getPhoneName() + " without a window, dropped");
                    return;
                }
                counts[0]++;
                counts[1] += Base64.getDecoder().decode(message.get("data").getAsString()).length;
                if (counts[0] == 1 || counts[0] % PRINT_EVERY == 0) {
                    Board.print("mirror: " + counts[0] + " frames (" + counts[1] + " bytes) from " + session.getPhoneName());
                }
                break;
            case "stop":
                long[] total = mWindows.remove(session);
                Board.print("mirror: " + session.getPhoneName() + " stopped mirroring"
                        + (total == null ? "" : " after " + total[0] + " frames (" + total[1] + " bytes)"));
                session.send(SERVICE, "stopped", null);
                break;
            default:
                Board.print("mirror from " + session.getPhoneName() + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    @Override
    public void onSessionClosed(BoardSession session) {
        mWindows.remove(session);
    }
}
