/*
 * Tracks one photo-cast session driven by PhotoBrowseProtocolService callbacks and relays each
 * event to a single listener. While a photo is playing with session audit on, it holds the audit
 * lock and records that in mAuditLocked. exitPhotoBrowse is the one place that releases the lock,
 * resets state, tells the remote side to exit and stops the HTTP server. destroy runs that exit
 * and then empties the local image cache.
 */
package com.evrebex.maxhub.screensharesdk.photo;

import com.evrebex.maxhub.mobile.protocol.base.PhotoBrowse;
import com.evrebex.maxhub.mobile.protocol.newprotocol.photo.PhotoBrowseProtocolService;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.SessionAuditManager;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo;
import com.evrebex.maxhub.screensharesdk.common.photocompress.Luban;
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.httpserver.HttpServerManager;
import com.evrebex.maxhub.screensharesdk.media.MediaStatus;

import java.io.File;

/**
 * 图片投屏的管理类
 */
public class PhotoCastManager implements IManager {

    private static final String TAG = "PhotoCastManager";
    private volatile MediaStatus mMediaStatus = MediaStatus.IDLE;
    /**
     * Set once a lock succeeds and cleared only by exitPhotoBrowse, so failure and exit callbacks
     * that reset the status do not lose track of a held lock.
     */
    private volatile boolean mAuditLocked = false;

    /**
     * Evaluated when the class loads, so ScreenShare must already have a context by then. Example:
     * a files dir of /data/user/0/pkg/files gives /data/user/0/pkg/mirror.
     */
    public static final String CACHE_PATH = ScreenShare.getInstance().getContext().getFilesDir().getParent() + File.separator + "mirror";

    private OnPhotoCastManagerListener mOnPhotoCastManagerListener;
    private PhotoBrowseProtocolService mService = new PhotoBrowseProtocolService();

    public interface OnPhotoCastManagerListener {
        void onPhotoSuccess();

        void onPhotoFail();

        void onOutOfRange(int index);

        void onExit();

        void onScale(double scaleDelta, double x, double y);

        void onSessionAuditError();

        void onRequestDenied();
    }

    public PhotoCastManager() {
        // 处理相片展示
        mService.init(new PhotoListener(), mMediaStatus);
    }

    @Override
    public void destroy() {
        // Cleared first, so events raised while shutting down no longer reach the old listener.
        mOnPhotoCastManagerListener = null;
        exitPhotoBrowse();
        // 清理图片缓存
        deleteCache();
    }

    /**
     * 用于删除图片镜像的缓存问题
     */
    public static void deleteCache() {
        if (FileUtils.isFileExists(CACHE_PATH)) {
            boolean flag = FileUtils.deleteAllInDir(CACHE_PATH);
            RLog.d(TAG, "delete files : " + flag);
        }
    }

    public void exitPhotoBrowse() {
        RLog.d(TAG, "exitPhotoBrowse");
        Luban.destroy();
        SessionAuditManager sessionAuditManager = ScreenShare.getInstance().getSessionAuditManager();
        // Unlock is tried when status is not IDLE or when onPhotoSuccess took the lock and it
        // has not been released yet.
        if (mMediaStatus != MediaStatus.IDLE || mAuditLocked) {
            if (sessionAuditManager.isSessionAuditOn()) {
                boolean flag = sessionAuditManager.unlock();
                RLog.d(TAG, "session audit do unlock " + flag);
            }
        }
        mMediaStatus = MediaStatus.IDLE;
        mAuditLocked = false;
        // Status and lock flag are reset before the exit command goes out, so a callback it
        // triggers sees IDLE.
        mService.sendExitPhotoCommand();
        HttpServerManager.getInstance().stopServer();
    }

    public void requestPhotoShow(BaseFileInfo fileInfo) {
        mService.requestShowPhoto(fileInfo);
    }

    public MediaStatus getMediaStatus() {
        return mMediaStatus;
    }

    public void setOnPhotoCastManagerListener(OnPhotoCastManagerListener onPhotoCastManagerListener) {
        mOnPhotoCastManagerListener = onPhotoCastManagerListener;
    }

    public void requestPhotoScaleChange(double dragFactor, double centerX, double centerY) {
        mService.sendPhotoScaleCommand(dragFactor,centerX,centerY);
    }

    public boolean isPlaying() {
        return mMediaStatus == MediaStatus.PLAYING;
    }

    private class PhotoListener implements PhotoBrowse.Listener {

        @Override
        public void onPhotoSuccess() {
            RLog.d(TAG, "Photo onPhotoSuccess");
            SessionAuditManager sessionAuditManager = ScreenShare.getInstance().getSessionAuditManager();
            // The lock is taken only on the move out of IDLE, so repeated successes while PLAYING
            // do not lock again. The OR keeps a failed retry from clearing an earlier successful
            // lock. Example: lock true, then onPhotoFail, then lock false still leaves
            // mAuditLocked true, and exit unlocks once.
            if (mMediaStatus == MediaStatus.IDLE && sessionAuditManager.isSessionAuditOn()) {
                mMediaStatus = MediaStatus.PLAYING;
                boolean flag = sessionAuditManager.lock();
                mAuditLocked = mAuditLocked || flag;
                RLog.d(TAG, "session audit do lock " + flag);
            }
            mMediaStatus = MediaStatus.PLAYING;
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onPhotoSuccess();
            }
        }

        @Override
        public void onPhotoFail() {
            RLog.d(TAG, "Photo onPhotoFail");
            // Drops to IDLE without unlocking; a held lock is released later by exitPhotoBrowse.
            mMediaStatus = MediaStatus.IDLE;
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onPhotoFail();
            }
        }

        @Override
        public void onOutOfRange(int type) {
            RLog.d(TAG, "Photo onOutOfRange:" + type);
            mMediaStatus = MediaStatus.IDLE;
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onOutOfRange(type);
            }
        }

        @Override
        public void onExitPhotoByServer() {
            RLog.d(TAG, "Photo onExitPhotoByServer");
            mMediaStatus = MediaStatus.IDLE;
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onExit();
            }
        }

        @Override
        public void onScale(double scaleDelta, double x, double y) {
            RLog.d(TAG, "Photo onScale");
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onScale(scaleDelta, x, y);
            }
        }

        @Override
        public void onLocked(boolean status) {
            // Only a lock loss during playback counts. It turns session audit off and reports an
            // error, and the status stays PLAYING.
            if (!status && isPlaying()) {
                ScreenShare.getInstance().getSessionAuditManager().setSessionAuditStatus(false);
                if (mOnPhotoCastManagerListener != null) {
                    mOnPhotoCastManagerListener.onSessionAuditError();
                }
            }
        }

        @Override
        public void onRequestDenied() {
            // Forwarded only; the media status is left as it was.
            if (mOnPhotoCastManagerListener != null) {
                mOnPhotoCastManagerListener.onRequestDenied();
            }
        }
    }
}
