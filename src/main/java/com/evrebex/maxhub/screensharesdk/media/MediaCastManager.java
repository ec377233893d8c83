package com.evrebex.maxhub.screensharesdk.media;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.SessionAuditManager;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.config.FunConfigManager;
import com.evrebex.maxhub.screensharesdk.httpserver.HttpServerManager;
import com.google.gson.JsonObject;

/**
 * Plays a local video on the receiver: the receiver fetches the file from the phone's HTTP server
 * and is driven over its media service {@link #SERVICE}. The phone sends show{url, name, duration},
 * play, pause, seek{fraction}, volume{step} and exit; the receiver answers play, pause,
 * time{ms}, exit{reason}, fail, outOfRange, denied and locked{status}. While do-not-disturb is on,
 * the receiver is locked from the first play until the video ends.
 */
public class MediaCastManager implements IManager {

    private static final String TAG = "MediaCastManager";
    public static final String SERVICE = "media_transfer.s";

    public interface OnMediaCastManagerListener {
        void onExit(MediaExitReason reason);

        void onMediaFail();

        void onMediaPause();

        void onMediaPlay();

        /**
         * @param time the play position in milliseconds
         */
        void onMediaPlayTime(int time);

        void onOutOfRange();

        void onRequestDenied();

        void onSessionAuditError();
    }

    private volatile MediaStatus mMediaStatus = MediaStatus.IDLE;
    /**
     * Whether the shown video runs (false while paused).
     */
    private volatile boolean mPlaying;
    private volatile OnMediaCastManagerListener mListener;

    public MediaCastManager() {
        CrcpManager.getInstance().setServiceHandler(SERVICE, this::onMessage);
    }

    public void setMediaCastManagerListener(OnMediaCastManagerListener listener) {
        mListener = listener;
    }

    /**
     * Asks the receiver to play the video; it answers with play, or fail, outOfRange or denied.
     */
    public void requestMediaShow(BaseFileInfo fileInfo) {
        RLog.d(TAG, "requestMediaShow " + fileInfo.getName());
        String url = HttpServerManager.getInstance().serveFile(fileInfo.getUri(), fileInfo.getName());
        JsonObject message = new JsonObject();
        message.addProperty("url", url);
        message.addProperty("name", fileInfo.getName());
        message.addProperty("duration", fileInfo.getDuration());
        if (url == null || !send("show", message)) {
            OnMediaCastManagerListener listener = mListener;
            if (listener != null) {
                listener.onMediaFail();
            }
        }
    }

    /**
     * Ends the video on the receiver, which confirms with exit.
     */
    public void exitMediaShow() {
        RLog.d(TAG, "exitMediaShow");
        toIdle();
        send("exit", null);
        HttpServerManager.getInstance().stopServer();
    }

    public void sendStartPlay() {
        send("play", null);
    }

    public void sendPausePlay() {
        send("pause", null);
    }

    /**
     * @param fraction where to go, as a part of the video's length (0 to 1)
     */
    public void sendMediaProgress(double fraction) {
        JsonObject message = new JsonObject();
        message.addProperty("fraction", fraction);
        send("seek", message);
    }

    public void sendAddSound() {
        sendVolume(1);
    }

    public void sendMinusSound() {
        sendVolume(-1);
    }

    public boolean isPlaying() {
        return mMediaStatus == MediaStatus.PLAYING && mPlaying;
    }

    public MediaStatus getMediaStatus() {
        return mMediaStatus;
    }

    @Override
    public void destroy() {
        // Dropped first, so nothing reaches the listener during or after the teardown.
        mListener = null;
        exitMediaShow();
    }

    private void sendVolume(int step) {
        JsonObject message = new JsonObject();
        message.addProperty("step", step);
        send("volume", message);
    }

    private boolean send(String type, JsonObject message) {
        boolean sent = CrcpManager.getInstance().sendMessage(SERVICE, type, message);
        if (!sent) {
            RLog.w(TAG, "not connected, " + type + " dropped");
        }
        return sent;
    }

    /**
     * The video left the receiver's screen: gives back the lock taken on the first play.
     */
    private void toIdle() {
        mPlaying = false;
        if (mMediaStatus == MediaStatus.IDLE) {
            return;
        }
        mMediaStatus = MediaStatus.IDLE;
        SessionAuditManager sessionAuditManager = FunConfigManager.getInstance().get(SessionAuditManager.class);
        if (sessionAuditManager.isSessionAuditOn()) {
            RLog.d(TAG, "session audit do unlock " + sessionAuditManager.unlock());
        }
    }

    private void onMessage(JsonObject message) {
        String type = message.get("t").getAsString();
        RLog.d(TAG, "receiver: " + type);
        OnMediaCastManagerListener listener = mListener;
        switch (type) {
            case "play":
                if (mMediaStatus == MediaStatus.IDLE) {
                    mMediaStatus = MediaStatus.PLAYING;
                    SessionAuditManager sessionAuditManager = FunConfigManager.getInstance().get(SessionAuditManager.class);
                    if (sessionAuditManager.isSessionAuditOn()) {
                        RLog.d(TAG, "session audit do lock " + sessionAuditManager.lock());
                    }
                }
                mPlaying = true;
                if (listener != null) {
                    listener.onMediaPlay();
                }
                break;
            case "pause":
                mPlaying = false;
                if (listener != null) {
                    listener.onMediaPause();
                }
                break;
            case "time":
                if (listener != null) {
                    listener.onMediaPlayTime(message.get("ms").getAsInt());
                }
                break;
            case "exit":
                toIdle();
                if (listener != null) {
                    listener.onExit(MediaExitReason.valueOf(message.get("reason").getAsString()));
                }
                break;
            case "fail":
                toIdle();
                if (listener != null) {
                    listener.onMediaFail();
                }
                break;
            case "outOfRange":
                toIdle();
                if (listener != null) {
                    listener.onOutOfRange();
                }
                break;
            case "denied":
                if (listener != null) {
                    listener.onRequestDenied();
                }
                break;
            case "locked":
                // A lost lock matters only while the video is shown: do-not-disturb ends.
                if (!message.get("status").getAsBoolean() && mMediaStatus == MediaStatus.PLAYING) {
                    FunConfigManager.getInstance().get(SessionAuditManager.class).setSessionAuditStatus(false);
                    if (listener != null) {
                        listener.onSessionAuditError();
                    }
                }
                break;
            default:
                RLog.w(TAG, "unknown " + message);
                break;
        }
    }
}
