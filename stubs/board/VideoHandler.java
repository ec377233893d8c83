// Stand-in for the meeting-room board: playing a phone's videos (service media_transfer.s).
package board;

import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * show{url, name, duration} starts playing once the video is fetched (play); play, pause,
 * seek{fraction} and volume{step} drive it, each answered with the new state (play, pause,
 * time{ms}). While it plays the board reports time{ms} every second and, at the end, exits with
 * PLAY_FINISHED; exit from the phone is confirmed with EXIT_BY_CLIENT, the board's user closing
 * it ({@link #exit}) sends EXIT_BY_SERVER.
 */
public class VideoHandler extends CastHandler {

    static final String SERVICE = "media_transfer.s";
    private static final long TICK_MS = 1000;

    private final ScheduledExecutorService mClock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "board-video-clock");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> mTick;
    private long mDurationMs;
    private long mPositionMs;
    private boolean mPlaying;
    private int mVolume = 50;

    VideoHandler(Board board) {
        super(board, SERVICE, "video");
    }

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        if ("show".equals(type)) {
            show(session, message);
            return;
        }
        synchronized (this) {
            if ("exit".equals(type) && dropPending(session)) {
                Board.print("video: " + session.getPhoneName() + " gave up its video before it played");
            }
            if (mOwner != session) {
                return;
            }
            switch (type) {
                case "play":
                    mPlaying = true;
                    Board.print("video: play " + mName + " at " + mPositionMs + " ms");
                    send(session, "play", null);
                    break;
                case "pause":
                    mPlaying = false;
                    Board.print("video: pause " + mName + " at " + mPositionMs + " ms");
                    send(session, "pause", null);
                    break;
                case "seek":
                    mPositionMs = (long) (message.get("fraction").getAsDouble() * mDurationMs);
                    Board.print("video: seek " + mName + " to " + mPositionMs + " ms");
                    sendTime();
                    break;
                case "volume":
                    mVolume = Math.max(0, Math.min(100, mVolume + 5 * message.get("step").getAsInt()));
                    Board.print("video: volume " + mVolume);
                    break;
                case "exit":
                    Board.print("video: " + session.getPhoneName() + " closed " + mName);
                    stop(session, "EXIT_BY_CLIENT");
                    break;
                default:
                    Board.print("video from " + session.getPhoneName() + ": " + type + " " + BoardSession.summary(message));
                    break;
            }
        }
    }

    @Override
    protected void onShown(BoardSession session, JsonObject message) {
        if (mTick != null) {
            mTick.cancel(false);
        }
        mDurationMs = message.get("duration").getAsLong();
        mPositionMs = 0;
        mPlaying = true;
        Board.print("video: play " + mName + " (" + mDurationMs + " ms)");
        send(session, "play", null);
        mTick = mClock.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void tick() {
        if (mOwner == null || !mPlaying) {
            return;
        }
        mPositionMs += TICK_MS;
        if (mDurationMs > 0 && mPositionMs >= mDurationMs) {
            mPositionMs = mDurationMs;
            Board.print("video: " + mName + " played to its end");
            stop(mOwner, "PLAY_FINISHED");
            return;
        }
        sendTime();
    }

    private void sendTime() {
        JsonObject time = new JsonObject();
        time.addProperty("ms", mPositionMs);
        send(mOwner, "time", time);
    }

    private void stop(BoardSession owner, String reason) {
        if (mTick != null) {
            mTick.cancel(false);
            mTick = null;
        }
        mPlaying = false;
        close();
        JsonObject exit = new JsonObject();
        exit.addProperty("reason", reason);
        send(owner, "exit", exit);
    }

    /**
     * The board's user closes the video.
     */
    public synchronized void exit() {
        if (mOwner != null) {
            Board.print("video: closed " + mName + " on the board");
            stop(mOwner, "EXIT_BY_SERVER");
        }
    }

    public synchronized boolean isPlaying() {
        return mOwner != null && mPlaying;
    }

    public synchronized long getPositionMs() {
        return mPositionMs;
    }

    public synchronized int getVolume() {
        return mVolume;
    }

    @Override
    public synchronized void onSessionClosed(BoardSession session) {
        if (mOwner == session && mTick != null) {
            mTick.cancel(false);
            mTick = null;
        }
        super.onSessionClosed(session);
    }
}
