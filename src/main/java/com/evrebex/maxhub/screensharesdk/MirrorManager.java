package com.evrebex.maxhub.screensharesdk;

import com.evrebex.maxhub.mobile.protocol.base.Mirror;
import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.MirrorProtocolService;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.status.MirrorStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mirror session shared by the screen and camera mirrors: asks the receiver for a mirror
 * window through the mirror protocol service, keeps the MirrorStatus, takes the receiver's answers
 * and passes them on to the Listeners. While mirroring with session audit (do-not-disturb) on, the
 * receiver is locked, the same way photo casting does it.
 * <p>
 * A subclass creates mService before calling startMirror and sets mStatus in mirrorSuccess.
 */
public abstract class MirrorManager implements IManager, Mirror.Listener {

    private static final String TAG = "MirrorManager";

    protected volatile MirrorStatus mStatus = MirrorStatus.IDLE;
    protected MirrorProtocolService mService;

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * What the app hears of a mirror session.
     */
    public interface Listener {
        void onSuccess();

        void onMirrorExitByServer();

        /**
         * The receiver has no free mirror window.
         */
        void onOutOfRange();

        void onRequestDenied();

        /**
         * The receiver's do-not-disturb lock was lost while mirroring.
         */
        void onSessionAuditError();

        /**
         * This side ended the mirror.
         */
        void onExit();

        void onNotifyTcpInfo(int signal);

        void onError();
    }

    public abstract boolean isMirroring();

    public void addListener(Listener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAllListener() {
        mListeners.clear();
    }

    /**
     * Asks the receiver for a mirror window; the answer comes as mirrorSuccess or one of the
     * failures. Without a connection the listeners get onError at once.
     */
    public void startMirror() {
        RLog.d(TAG, "startMirror");
        if (mService == null || !mService.startMirror()) {
            RLog.e(TAG, "startMirror: no connection to the receiver");
            onMirrorFail();
        }
    }

    /**
     * Ends the mirror on the receiver and here; listeners get onExit if it was running.
     */
    public void stopMirror() {
        RLog.d(TAG, "stopMirror, status " + mStatus);
        boolean wasMirroring = isMirroring();
        if (mService != null) {
            mService.stopMirror();
        }
        destroyMirror();
        if (wasMirroring) {
            for (Listener listener : mListeners) {
                listener.onExit();
            }
        }
    }

    /**
     * Ends the mirror on this side only: the lock is given back and the status becomes idle.
     */
    public void destroyMirror() {
        if (isMirroring()) {
            SessionAuditManager sessionAuditManager = ScreenShare.getInstance().getSessionAuditManager();
            if (sessionAuditManager.isSessionAuditOn()) {
                boolean flag = sessionAuditManager.unlock();
                RLog.d(TAG, "session audit do unlock " + flag);
            }
            ScreenShare screenShare = ScreenShare.getInstance();
            if (screenShare.getStatus() == ScreenShareStatus.MIRRORING
                    || screenShare.getStatus() == ScreenShareStatus.CAMERA_MIRRORING) {
                screenShare.setStatus(ScreenShareStatus.CONNECTED);
            }
        }
        mStatus = MirrorStatus.IDLE;
    }

    /**
     * The connection ends: so does the mirror.
     */
    @Override
    public void destroy() {
        stopMirror();
    }

    /**
     * The receiver opened the window; a subclass has set mStatus before calling this.
     */
    @Override
    public void mirrorSuccess() {
        RLog.d(TAG, "mirrorSuccess");
        SessionAuditManager sessionAuditManager = ScreenShare.getInstance().getSessionAuditManager();
        if (sessionAuditManager.isSessionAuditOn()) {
            boolean flag = sessionAuditManager.lock();
            RLog.d(TAG, "session audit do lock " + flag);
        }
        for (Listener listener : mListeners) {
            listener.onSuccess();
        }
    }

    @Override
    public void onMirrorStartEncode() {
        RLog.d(TAG, "onMirrorStartEncode");
    }

    @Override
    public void onMirrorStopEncode() {
        RLog.d(TAG, "onMirrorStopEncode");
    }

    @Override
    public void onMirrorExitByServer() {
        RLog.d(TAG, "onMirrorExitByServer");
        destroyMirror();
        for (Listener listener : mListeners) {
            listener.onMirrorExitByServer();
        }
    }

    @Override
    public void onOutOfRange() {
        RLog.d(TAG, "onOutOfRange");
        destroyMirror();
        for (Listener listener : mListeners) {
            listener.onOutOfRange();
        }
    }

    @Override
    public void onRequestDenied() {
        RLog.d(TAG, "onRequestDenied");
        destroyMirror();
        for (Listener listener : mListeners) {
            listener.onRequestDenied();
        }
    }

    /**
     * A lost lock matters only while mirroring: session audit is switched off and the listeners
     * are told.
     */
    @Override
    public void onLocked(boolean status) {
        if (!status && isMirroring()) {
            ScreenShare.getInstance().getSessionAuditManager().setSessionAuditStatus(false);
            for (Listener listener : mListeners) {
                listener.onSessionAuditError();
            }
        }
    }

    @Override
    public void onNotifyTcpInfo(int signal) {
        for (Listener listener : mListeners) {
            listener.onNotifyTcpInfo(signal);
        }
    }

    /**
     * The mirror failed on the receiver or here; the receiver is told to stop.
     */
    @Override
    public void onMirrorFail() {
        RLog.e(TAG, "onMirrorFail");
        if (mService != null) {
            mService.stopMirror();
        }
        destroyMirror();
        for (Listener listener : mListeners) {
            listener.onError();
        }
    }
}
