// Stand-in for the meeting-room board: its mirror windows (service video_mirror.c).
package board;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens a window for each phone that starts mirroring, up to four, at the board's screen size, and
 * counts the H.264 packets (and their key frames) and the sound blocks that come in. What arrives
 * is printed on start, on the first packet and every hundredth, and in total on stop.
 */
class MirrorHandler implements BoardService {

    private static final String SERVICE = "video_mirror.c";
    private static final int MAX_WINDOWS = 4;
    private static final int PRINT_EVERY = 100;

    /**
     * One phone's mirror window and what it received.
     */
    private static final class Window {
        final long startMs = System.currentTimeMillis();
        long frames;
        long bytes;
        long keyFrames;
        long audioPackets;
        long audioBytes;
    }

    private final Map<BoardSession, Window> mWindows = new ConcurrentHashMap<>();
    private final AtomicLong mTotalFrames = new AtomicLong();
    private final AtomicLong mTotalSoundBlocks = new AtomicLong();

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        switch (type) {
            case "start":
                if (mWindows.size() >= MAX_WINDOWS && !mWindows.containsKey(session)) {
                    Board.print("mirror: no free window for " + session.getPhoneName());
                    session.send(SERVICE, "outOfRange", null);
                    return;
                }
                mWindows.put(session, new Window());
                Board.print("mirror: " + session.getPhoneName() + " started mirroring, window "
                        + Board.SCREEN_WIDTH + "x" + Board.SCREEN_HEIGHT + " (" + mWindows.size() + " of " + MAX_WINDOWS + " windows)");
                JsonObject success = new JsonObject();
                success.addProperty("width", Board.SCREEN_WIDTH);
                success.addProperty("height", Board.SCREEN_HEIGHT);
                session.send(SERVICE, "success", success);
                break;
            case "frame":
                Window window = mWindows.get(session);
                if (window == null) {
                    Board.print("mirror: frame from " + session.getPhoneName() + " without a window, dropped");
                    return;
                }
                byte[] frame = Base64.getDecoder().decode(message.get("data").getAsString());
                mTotalFrames.incrementAndGet();
                window.frames++;
                window.bytes += frame.length;
                if (isKeyFrame(frame)) {
                    window.keyFrames++;
                }
                if (window.frames == 1 || window.frames % PRINT_EVERY == 0) {
                    Board.print("mirror: " + window.frames + " frames (" + window.bytes + " bytes, "
                            + window.keyFrames + " key frames) from " + session.getPhoneName());
                }
                break;
            case "audio":
                Window audioWindow = mWindows.get(session);
                if (audioWindow == null) {
                    return;
                }
                mTotalSoundBlocks.incrementAndGet();
                audioWindow.audioPackets++;
                audioWindow.audioBytes += Base64.getDecoder().decode(message.get("data").getAsString()).length;
                if (audioWindow.audioPackets == 1 || audioWindow.audioPackets % PRINT_EVERY == 0) {
                    Board.print("mirror: " + audioWindow.audioPackets + " sound blocks (" + audioWindow.audioBytes
                            + " bytes) from " + session.getPhoneName());
                }
                break;
            case "stop":
                Window total = mWindows.remove(session);
                Board.print("mirror: " + session.getPhoneName() + " stopped mirroring" + (total == null ? "" : summary(total)));
                session.send(SERVICE, "stopped", null);
                break;
            default:
                Board.print("mirror from " + session.getPhoneName() + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    private static String summary(Window window) {
        long seconds = Math.max(1, (System.currentTimeMillis() - window.startMs) / 1000);
        return " after " + seconds + " s: " + window.frames + " frames (" + window.bytes + " bytes, "
                + window.keyFrames + " key frames, about " + window.frames / seconds + " fps), "
                + window.audioPackets + " sound blocks (" + window.audioBytes + " bytes)";
    }

    /**
     * Whether an H.264 packet (Annex B) holds an IDR slice.
     */
    private static boolean isKeyFrame(byte[] data) {
        for (int i = 0; i + 3 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1 && (data[i + 3] & 0x1f) == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror frames received from all phones since the board started.
     */
    long getTotalFrames() {
        return mTotalFrames.get();
    }

    /**
     * Mirror sound blocks received from all phones since the board started.
     */
    long getTotalSoundBlocks() {
        return mTotalSoundBlocks.get();
    }

    /**
     * Phones mirroring to the board now.
     */
    int getWindowCount() {
        return mWindows.size();
    }

    @Override
    public void onSessionClosed(BoardSession session) {
        Window window = mWindows.remove(session);
        if (window != null) {
            Board.print("mirror: " + session.getPhoneName() + " left while mirroring" + summary(window));
        }
    }
}
