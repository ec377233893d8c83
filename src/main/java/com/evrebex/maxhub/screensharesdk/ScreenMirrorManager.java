package com.evrebex.maxhub.screensharesdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.MirrorProtocolService;
import com.evrebex.maxhub.screensharesdk.common.codec.CodecLimit;
import com.evrebex.maxhub.screensharesdk.common.codec.Resolution;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil;
import com.evrebex.maxhub.screensharesdk.config.ScreenRequest;
import com.evrebex.maxhub.screensharesdk.mirror.FloatWindow;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorHelper;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorService;
import com.evrebex.maxhub.screensharesdk.status.MirrorStatus;

/**
 * Mirrors the phone's screen: holds the MediaProjection the user granted, keeps the foreground
 * MirrorService and its notification up to date, and drives MirrorHelper, which captures and
 * encodes the screen.
 * <p>
 * The stream's size comes from three things: the quality level the user picked (480P, 720P or
 * 1080P), capped by the receiver's screen, gives the server size; the phone's screen in its
 * current orientation is fitted into it by CodecLimit.
 */
public class ScreenMirrorManager extends MirrorManager {

    private static final String TAG = "ScreenMirrorManager";

    private final FloatWindow mFloatWindow = new FloatWindow();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The receiver's screen, 0 until it has told it.
     */
    private volatile int mReceiverWidth;
    private volatile int mReceiverHeight;

    /**
     * The user or the system ended the projection: the mirror cannot go on.
     */
    private final MediaProjection.Callback mProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            RLog.d(TAG, "media projection stopped");
            if (isScreenMirroring()) {
                stopMirror();
            }
        }
    };

    public ScreenMirrorManager() {
    }

    /**
     * Starts mirroring with the screen-capture grant the user just gave.
     *
     * @param resultCode the capture intent's result code
     * @param data       the capture intent's result data
     */
    public void startScreenMirror(Context context, int resultCode, Intent data) {
        RLog.d(TAG, "startScreenMirror");
        MirrorHelper mirrorHelper = MirrorHelper.getInstance();
        if (mirrorHelper.isMediaProjectionExisted()) {
            // A new grant replaces the one kept from an earlier mirror.
            mirrorHelper.destroyProject();
            mirrorHelper = MirrorHelper.getInstance();
        }
        mirrorHelper.setResultCode(resultCode);
        mirrorHelper.setResultData(data);
        MirrorService.startMe(context);

        MediaProjectionManager projectionManager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            RLog.e(TAG, "no media projection for result " + resultCode);
            onMirrorFail();
            return;
        }
        mediaProjection.registerCallback(mProjectionCallback, mMainHandler);
        mirrorHelper.setMediaProjection(mediaProjection);
        startMirror();
    }

    public boolean isScreenMirroring() {
        return mStatus == MirrorStatus.MIRRORING;
    }

    @Override
    public boolean isMirroring() {
        return isScreenMirroring();
    }

    /**
     * Starts again with the projection already held (e.g. after a pause, or from the
     * notification).
     */
    @Override
    public void startMirror() {
        if (mService == null) {
            mService = new MirrorProtocolService(this);
        }
        super.startMirror();
    }

    @Override
    public void stopMirror() {
        super.stopMirror();
        refreshNotification();
    }

    @Override
    public void destroyMirror() {
        super.destroyMirror();
        MirrorHelper.getInstance().stopProjection();
        // The debug window belongs to the main thread, whichever thread the mirror ends on.
        mMainHandler.post(mFloatWindow::dismiss);
    }

    /**
     * The connection is gone: the mirror ends, and with it the service and the grant.
     */
    @Override
    public void destroy() {
        super.stopMirror();
        MirrorService.stopMe(ScreenShare.getInstance().getContext());
        MirrorHelper.getInstance().destroyProject();
    }

    /**
     * Applies the current config (quality level, fps, encoder type, default orientation) to a
     * running mirror; the encoder restarts with it. Without a mirror the config waits for the
     * next one.
     */
    public void applyMirrorChange() {
        RLog.d(TAG, "applyMirrorChange");
        updateServerResolution();
        if (isScreenMirroring()) {
            startProjection();
        }
    }

    public FloatWindow getFloatWindow() {
        return mFloatWindow;
    }

    @Override
    public void mirrorSuccess() {
        ScreenShare.getInstance().setStatus(ScreenShareStatus.MIRRORING);
        mStatus = MirrorStatus.MIRRORING;
        super.mirrorSuccess();
        refreshNotification();
        if (ScreenShare.getInstance().getDebug()) {
            mMainHandler.post(() -> mFloatWindow.show(ScreenShare.getInstance().getContext()));
        }
    }

    @Override
    public void onMirrorStartEncode() {
        super.onMirrorStartEncode();
        startProjection();
    }

    @Override
    public void onMirrorStopEncode() {
        super.onMirrorStopEncode();
        MirrorHelper.getInstance().stopProjection();
    }

    @Override
    public void onMirrorExitByServer() {
        super.onMirrorExitByServer();
        refreshNotification();
    }

    @Override
    public void onOutOfRange() {
        super.onOutOfRange();
        refreshNotification();
    }

    @Override
    public void onRequestDenied() {
        super.onRequestDenied();
        refreshNotification();
    }

    @Override
    public void onMirrorFail() {
        super.onMirrorFail();
        refreshNotification();
    }

    @Override
    public void onResolutionChange(int width, int height) {
        RLog.d(TAG, "onResolutionChange " + width + "x" + height);
        mReceiverWidth = width;
        mReceiverHeight = height;
        updateServerResolution();
        if (isScreenMirroring()) {
            startProjection();
        }
    }

    @Override
    public void onBufferCountFeedback(int count) {
        MirrorHelper.getInstance().onBufferCountFeedback(count);
    }

    @Override
    public void onBufferIsFull(boolean isFull) {
        MirrorHelper.getInstance().onBufferIsFull(isFull);
    }

    /**
     * The quality level's size, no larger than the receiver's screen, becomes the server size
     * the encode size is fitted to.
     */
    private void updateServerResolution() {
        MirrorQualityControl.Level level = ScreenShare.getInstance().getConfig().getMirrorQualityLevel();
        int width;
        int height;
        if (level == MirrorQualityControl.Level.LEVEL_480P) {
            width = 854;
            height = 480;
        } else if (level == MirrorQualityControl.Level.LEVEL_720P) {
            width = 1280;
            height = 720;
        } else {
            width = 1920;
            height = 1080;
        }
        if (mReceiverWidth > 0 && mReceiverHeight > 0) {
            width = Math.min(width, mReceiverWidth);
            height = Math.min(height, mReceiverHeight);
        }
        MirrorHelper.sServerWidth = width;
        MirrorHelper.sServerHeight = height;
    }

    /**
     * (Re)starts capture at the size of the screen in its current orientation, fitted to the
     * server size. As in MirrorHelper's rotation watcher, a rotation of the same parity as the
     * configured default orientation takes the short side as width.
     */
    private void startProjection() {
        ScreenRequest config = ScreenShare.getInstance().getConfig();
        WindowManager windowManager = (WindowManager) ScreenShare.getInstance().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int shortSide = Math.min(SystemUtil.getRealWidth(), SystemUtil.getRealHeight());
        int longSide = Math.max(SystemUtil.getRealWidth(), SystemUtil.getRealHeight());
        boolean isDefaultOrientation = rotation % 2 == config.getScreenDefaultOration() % 2;
        Resolution resolution = CodecLimit.getEncodeResolution(MirrorHelper.sServerWidth, MirrorHelper.sServerHeight,
                isDefaultOrientation ? shortSide : longSide, isDefaultOrientation ? longSide : shortSide);
        MirrorHelper.getInstance().startProjection(resolution.getWidth(), resolution.getHeight());
    }

    /**
     * The service shows the notification of the current state; without notifications it runs
     * only while mirroring.
     */
    private void refreshNotification() {
        Context context = ScreenShare.getInstance().getContext();
        if (isScreenMirroring() || ScreenShare.getInstance().getConfig().isShowNotification()) {
            MirrorService.startMe(context);
        } else {
            MirrorService.stopMe(context);
        }
    }
}
