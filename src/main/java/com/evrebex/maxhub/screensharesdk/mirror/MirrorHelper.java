/*
 * Runs the screen-mirroring capture as a singleton: it owns the MediaProjection, the video encoder
 * thread and the rotation watcher. setMediaProjection must be called before the first start,
 * because the encoder thread is built from that projection. startProjection filters out repeated
 * calls, then doStartProjection either reconfigures the running encoder (pause, new parameters,
 * restart) or creates one, registers the rotation watcher and prepares audio recording. The
 * rotation callback works out a new encode size and feeds it back into startProjection, while
 * onBufferIsFull pauses or resumes the encoder as the receiving side fills up. destroyProject
 * tears everything down and clears the singleton, so the next getInstance starts from fresh state.
 */
package com.evrebex.maxhub.screensharesdk.mirror;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.view.IRotationWatcher;

import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.codec.CodecLimit;
import com.evrebex.maxhub.screensharesdk.common.codec.Resolution;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil;
import com.evrebex.maxhub.screensharesdk.common.utils.ThreadUtils;
import com.evrebex.maxhub.screensharesdk.mirror.audio.MirrorAudioManager;
import com.evrebex.maxhub.screensharesdk.mirror.video.MirrorVideoThread;
import com.evrebex.maxhub.screensharesdk.windowmanger.WindowHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MirrorHelper {

    private static final String TAG = "MirrorHelper";

    /**
     * RecordVideo
     */
    private static volatile AtomicBoolean sIsRecordVideo = new AtomicBoolean(false);
    /**
     * The default path is built when the class is first loaded, so ScreenShare must already have a
     * context at that point.
     */
    private static volatile String sRecordVideoPath = ScreenShare.getInstance()
            .getContext()
            .getExternalCacheDir() + File.separator + "mirror" + File.separator + "video" + File.separator + "test.h264";

    /**
     * Serves both as the window in which a repeated start is filtered and as the delay before a
     * deferred start.
     */
    private static final int START_INTERVAL = 500;

    /**
     * The server's display size, the target passed to CodecLimit. stopProjection resets it to
     * 1280x720.
     */
    public static volatile int sServerWidth = 1280;
    public static volatile int sServerHeight = 720;

    public static volatile AtomicLong sTotalEncodeDelay = new AtomicLong(0);
    public static volatile Map<Integer, Long> sEncodeTimeMap = new ConcurrentHashMap<>();

    private long mLastStartTime = 0;
    private int mLastWidth;
    private int mLastHeight;
    private Intent resultData;
    private int resultCode;
    private volatile MirrorVideoThread mMirrorVideoManager;
    private volatile MediaProjection mMediaProjection;

    /**
     * True while doStartProjection is reconfiguring the encoder, so onBufferIsFull cannot restart
     * or pause it partway through.
     */
    private volatile AtomicBoolean mIsCallingPauseByStartProjection = new AtomicBoolean(false);

    private MirrorHelper() {

    }

    private static volatile MirrorHelper sInstance;

    /**
     * Does nothing unless the manager reports that mirroring is active. It stores the size so the
     * no-argument startProjection can reuse it.
     */
    private synchronized void doStartProjection(final int width, final int height) {
        RLog.i(TAG, "startProjection " + width + " " + height + "   " + Thread.currentThread());

        if (!ScreenShare.getInstance().getScreenMirrorManager().isMirroring()) {
            RLog.e(TAG, "doStartProjection, Now is not in the mirror");
            return;
        }

        mLastWidth = width;
        mLastHeight = height;
        Resolution resolution = new Resolution(width, height);
        if (mMirrorVideoManager != null && mMirrorVideoManager.isAlive()) {
            RLog.d(TAG, "startProjection");
            // A live encoder is reconfigured in place: pause, set the new resolution, restart,
            // with 20 ms and 10 ms sleeps between the steps. An interrupt only logs and the
            // sequence carries on.
            mMirrorVideoManager.pauseEncode();
            mIsCallingPauseByStartProjection.set(true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                RLog.d(TAG, "doStartProjection: " + e.getMessage());
            }
            mMirrorVideoManager.setEncoderParameter(resolution);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                RLog.d(TAG, "doStartProjection: " + e.getMessage());
            }
            mMirrorVideoManager.restartEncode();
            mIsCallingPauseByStartProjection.set(false);
        } else {
            // First start: the rotation watcher is registered before the thread exists. The
            // recording options are copied only at creation, so a later change only affects the
            // next thread.
            registerRotation();
            mMirrorVideoManager = new MirrorVideoThread(mMediaProjection, resolution);
            if (sIsRecordVideo.get()) {
                mMirrorVideoManager.setIsRecordVideo(true);
                mMirrorVideoManager.setRecordVideoPath(sRecordVideoPath);
            }
            mMirrorVideoManager.start();

            // Audio capture uses the same MediaProjection as video.
            if (MirrorAudioManager.isNeedRecordAudio()) {
                MirrorAudioManager.getInstance().prepareAudioRecorder(mMediaProjection);
            }
        }
    }

    public static MirrorHelper getInstance() {
        // Double-checked locking on the volatile sInstance. After destroyProject nulls it, the
        // next call builds a new instance with default fields.
        if (sInstance == null) {
            synchronized (MirrorHelper.class) {
                if (sInstance == null) {
                    sInstance = new MirrorHelper();
                }
            }
        }
        return sInstance;
    }

    public static String getRecordVideoPath() {
        return sRecordVideoPath;
    }

    public static boolean isRecordVideo() {
        return sIsRecordVideo.get();
    }


    /**
     * -1 means the rotation is still unknown; the first callback replaces it with the configured
     * default.
     */
    private int mCurrentRotation = -1;
    private IRotationWatcher mIRotationWatcher = null;

    private void registerRotation() {
        // Guarded so the watcher is registered only once until unregisterRotation clears it.
        if (mIRotationWatcher == null) {
            mIRotationWatcher = new IRotationWatcher.Stub() {
                @Override
                public void onRotationChanged(int rotation) {
                    RLog.d(TAG, "The rotation is " + rotation + ", is portrait: " + (rotation % 2 == 0));
                    if (ScreenShare.getInstance().getConfig().getForceFixedOrientation()) {
                        RLog.d(TAG, "don't need change orientation");
                        return;
                    }

                    if (mCurrentRotation == -1) {
                        RLog.d(TAG, "init default rotation");
                        mCurrentRotation = ScreenShare.getInstance().getConfig().getScreenDefaultOration();
                    }
                    // 当前旋转方向是否与设备默认方向一致
                    boolean isDefaultOrientation =
                            rotation % 2 == ScreenShare.getInstance().getConfig().getScreenDefaultOration() % 2;

                    // Rotations of the same parity (0 and 2, or 1 and 3) keep the width and
                    // height, so only the angle is recorded. For example, going from 0 to 1
                    // changes parity and falls through to a restart.
                    if (mCurrentRotation % 2 == rotation % 2) {
                        RLog.d(TAG, "No relation Change, only angle change, from " + mCurrentRotation + " to " + rotation);
                        mCurrentRotation = rotation;
                        return;
                    }
                    mCurrentRotation = rotation;

                    if (!ScreenShare.getInstance().getScreenMirrorManager().isScreenMirroring()) {
                        return;
                    }

                    RLog.d(TAG, "onRotationChanged: " + SystemUtil.getRealWidth() + " " + SystemUtil.getRealHeight());
                    int width;
                    int height;
                    // The long side follows the orientation. On a 1080x2340 screen with default
                    // orientation 0, rotation 1 gives width 2340 and height 1080; rotation 0 gives
                    // 1080x2340.
                    if (isDefaultOrientation){
                        width = Math.min(SystemUtil.getRealWidth(),SystemUtil.getRealHeight());
                        height = Math.max(SystemUtil.getRealWidth(),SystemUtil.getRealHeight());
                    } else {
                        width = Math.max(SystemUtil.getRealWidth(),SystemUtil.getRealHeight());
                        height = Math.min(SystemUtil.getRealWidth(),SystemUtil.getRealHeight());
                    }
                    RLog.d(TAG, "OrientationChange width: " + width + ", height: " + height);
                    // CodecLimit fits the screen size to the current server size before
                    // restarting.
                    Resolution encodeResolution = CodecLimit.getEncodeResolution(
                            sServerWidth, sServerHeight, width, height);
                    // Goes through the public startProjection, so the repeat filter also applies
                    // to rotation-driven restarts.
                    startProjection(encodeResolution.getWidth(), encodeResolution.getHeight());
                }
            };
            WindowHelper.getInstance().registerRotationWatcher(mIRotationWatcher);
        }
    }

    public static void setIsRecordVideo(boolean isRecordVideo) {
        sIsRecordVideo.set(isRecordVideo);
    }

    public static void setRecordVideoPath(String recordVideoPath) {
        MirrorHelper.sRecordVideoPath = recordVideoPath;
    }

    private void unregisterRotation() {
        if (mIRotationWatcher != null) {
            WindowHelper.getInstance().unregisterRotationWatcher(mIRotationWatcher);
            mIRotationWatcher = null;
        }
    }

    public void clearMediacodecBuffer() {
        // Has no null check, so it needs a started video thread.
        mMirrorVideoManager.resumeEncoding();
    }

    public synchronized void destroyProject() {
        RLog.d(TAG, "destroy Project");
        // The watcher is removed first so no rotation callback can start a new projection while
        // the teardown runs.
        unregisterRotation();
        stopProjection();

        // Unlike stopProjection, this stops the projection whatever the notification setting is.
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        // 清空单例
        sInstance = null;
    }

    public Resolution getRecorderRes() {
        // Without an encoder thread, it falls back to the size CodecLimit derives from the server
        // size.
        if (mMirrorVideoManager == null) {
            RLog.e(TAG, "mMirrorVideoManager is null , return default res");
            return CodecLimit.getEncodeResolution(sServerWidth, sServerHeight);
        }
        return mMirrorVideoManager.getEncoderRes();
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    public boolean isMediaProjectionExisted() {
        return mMediaProjection != null;
    }

    @Deprecated
    public boolean isMirroring() {
        // True only while the encoder thread exists and is alive.
        return mMirrorVideoManager != null && mMirrorVideoManager.isAlive();
    }

    public void onBufferCountFeedback(int count) {
        if (mMirrorVideoManager != null) {
            mMirrorVideoManager.onBufferCountFeedback(count);
        }
    }

    public void onBufferIsFull(boolean isFull) {
        if (mMirrorVideoManager != null && !mIsCallingPauseByStartProjection.get()) {
            // Acts only when the fullness differs from the current pause state. For example,
            // isFull true while already paused returns at once.
            if (mMirrorVideoManager.getIsPause() == isFull) {
                return;
            }
            if (isFull) {
                mMirrorVideoManager.pauseEncode();
            } else {
                mMirrorVideoManager.restartEncode();
            }
        }
    }

    public void sendKeyFrame() {
        if (mMirrorVideoManager != null) {
            mMirrorVideoManager.sendKeyFrame();
        }
    }

    public void setMediaProjection(MediaProjection mMediaProjection) {
        this.mMediaProjection = mMediaProjection;
    }

    public void setResolution(int width, int height) {
        // Only stores the size used by the no-argument startProjection; it starts nothing.
        this.mLastWidth = width;
        this.mLastHeight = height;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(Intent resultData) {
        this.resultData = resultData;
    }

    public synchronized void startProjection(final int width, final int height) {
        // 短时间内重复调用做容错
        RLog.d(TAG, "startProjection,interval: " + (System.currentTimeMillis() - mLastStartTime));
        // Math.abs keeps the check working if the clock moves backwards. Within 500 ms a repeat of
        // the last started size is dropped. A different size is run 500 ms later on the
        // single-thread executor. mLastWidth and mLastHeight change only when doStartProjection
        // runs, so the comparison is with the last size actually started or set.
        if (Math.abs(System.currentTimeMillis() - mLastStartTime) < START_INTERVAL) {
            if (width == mLastWidth && height == mLastHeight) {
                RLog.e(TAG, "Start projection is too fast");
            } else {
                mLastStartTime = System.currentTimeMillis();
                ThreadUtils.executeBySingleWithDelay(new ThreadUtils.Task<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        MirrorHelper.this.doStartProjection(width, height);
                        return true;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                }, START_INTERVAL, TimeUnit.MILLISECONDS);
            }
        } else {
            mLastStartTime = System.currentTimeMillis();
            doStartProjection(width, height);
        }
    }

    public synchronized void stopProjection() {
        // Returns after destroyProject has cleared the singleton, so a second stop is a no-op.
        if (sInstance == null) {
            return;
        }
        RLog.i(TAG, "stop projection");
        sServerWidth = 1280;
        sServerHeight = 720;
        // The rotation is reset to 0 here, not -1, so the lazy default in the rotation callback is
        // not used again after a stop.
        mCurrentRotation = 0;
        if (mMirrorVideoManager != null) {
            // Waits for the encoder thread to release before dropping the reference.
            mMirrorVideoManager.stopThreadAndWaitForRelease();
            mMirrorVideoManager = null;
        }
        // 无通知时，停投要将SDK端持有的MediaProjection Stop
        if (mMediaProjection != null && !ScreenShare.getInstance().getConfig().isShowNotification()) {
            mMediaProjection.stop();
        }

        // Audio is stopped only when it was set up, which is the same check used at start.
        if (MirrorAudioManager.isNeedRecordAudio()) {
            MirrorAudioManager.getInstance().stop();
        }
    }

    /**
     * Start projection again with the last resolution
     */
    public void startProjection() {
        // Before any start or setResolution, both sizes are the int default 0.
        startProjection(mLastWidth, mLastHeight);
    }
}
