// Stand-in for the meeting-room board: being remote-controlled (service remote_input.s).
package board;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One phone at a time controls the board: a request while another holds it is answered
 * "occupied", a forced one takes it over and tells the holder it was replaced. Keys, touches and
 * volume changes are printed; the volume and the last touch are kept and show on the screen that
 * goes to each phone between startShow and stopShow.
 */
class RemoteInputHandler implements BoardService {

    private static final String SERVICE = "remote_input.s";
    /**
     * The phone's answer for touch input opened.
     */
    private static final int TOUCH_OPENED = 302;

    private final Board mBoard;
    private BoardSession mController;
    private int mVolume = 50;
    private float[] mLastTouch;
    private final Map<BoardSession, int[]> mResolutions = new HashMap<>();
    private final Map<BoardSession, ScreenStream> mStreams = new HashMap<>();

    RemoteInputHandler(Board board) {
        mBoard = board;
    }

    @Override
    public synchronized void onMessage(BoardSession session, String type, JsonObject message) {
        String phone = session.getPhoneName();
        switch (type) {
            case "key":
                onKey(session, message.get("key").getAsString());
                break;
            case "touch":
                boolean on = message.get("on").getAsBoolean();
                Board.print("remote: touch " + (on ? "on" : "off") + " for " + phone);
                if (on) {
                    JsonObject result = new JsonObject();
                    result.addProperty("result", TOUCH_OPENED);
                    session.send(SERVICE, "openTouchResult", result);
                }
                break;
            case "setVolume":
                mVolume = message.get("volume").getAsInt();
                Board.print("remote: volume set to " + mVolume + " by " + phone);
                sendVolume(session);
                break;
            case "point":
                Board.print("remote: touch " + message.get("status").getAsString() + " at ("
                        + message.get("x").getAsFloat() + ", " + message.get("y").getAsFloat() + ") pointer "
                        + message.get("id").getAsInt() + " from " + phone);
                mLastTouch = new float[]{message.get("x").getAsFloat(), message.get("y").getAsFloat()};
                break;
            case "resolution":
                mResolutions.put(session, new int[]{message.get("width").getAsInt(), message.get("height").getAsInt()});
                break;
            case "startShow":
                int[] size = mResolutions.getOrDefault(session, new int[]{Board.SCREEN_WIDTH, Board.SCREEN_HEIGHT});
                stopShow(session);
                ScreenStream stream = new ScreenStream(session, this, size[0], size[1]);
                mStreams.put(session, stream);
                stream.start();
                break;
            case "stopShow":
                stopShow(session);
                break;
            default:
                Board.print("remote from " + phone + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    private void onKey(BoardSession session, String key) {
        Board.print("remote: key " + key + " from " + session.getPhoneName());
        switch (key) {
            case "CONTROL_REQUEST_FEATURES":
                JsonObject features = new JsonObject();
                features.addProperty("feature_back", true);
                features.addProperty("feature_home", true);
                features.addProperty("feature_mark", true);
                features.addProperty("feature_process", true);
                features.addProperty("feature_volume", true);
                features.addProperty("feature_control", true);
                JsonObject message = new JsonObject();
                message.addProperty("json", features.toString());
                session.send(SERVICE, "features", message);
                break;
            case "CONTROL_FORCE":
                if (mController != null && mController != session) {
                    JsonObject replaced = new JsonObject();
                    replaced.addProperty("name", session.getPhoneName());
                    mController.send(SERVICE, "replace", replaced);
                }
                grantControl(session);
                break;
            case "EXIT":
                if (mController == session) {
                    mController = null;
                    Board.print("remote: " + session.getPhoneName() + " gave up control");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A phone asks to control the board (an event).
     */
    synchronized void requestControl(BoardSession session) {
        if (mController != null && mController != session) {
            Board.print("remote: " + session.getPhoneName() + " asks for control, held by " + mController.getPhoneName());
            JsonObject occupied = new JsonObject();
            occupied.addProperty("name", mController.getPhoneName());
            session.send(SERVICE, "occupied", occupied);
            return;
        }
        grantControl(session);
    }

    private void grantControl(BoardSession session) {
        mController = session;
        Board.print("remote: " + session.getPhoneName() + " controls " + mBoard.getName());
        session.send(SERVICE, "controlSuccess", null);
    }

    private void stopShow(BoardSession session) {
        ScreenStream stream = mStreams.remove(session);
        if (stream != null) {
            stream.stop();
        }
    }

    synchronized int getVolume() {
        return mVolume;
    }

    synchronized float[] getLastTouch() {
        return mLastTouch;
    }

    synchronized void sendVolume(BoardSession session) {
        JsonObject volume = new JsonObject();
        volume.addProperty("volume", mVolume);
        JsonObject message = new JsonObject();
        message.addProperty("json", volume.toString());
        session.send(SERVICE, "volume", message);
    }

    @Override
    public synchronized void onSessionClosed(BoardSession session) {
        if (mController == session) {
            mController = null;
        }
        mResolutions.remove(session);
        stopShow(session);
    }
}
