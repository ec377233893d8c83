/*
 * Holds the SDK's settings as plain fields whose defaults are set where they are declared. The
 * getters and setters do no range checks, so any value a caller sets is stored as given.
 * setOutResolution keeps only the longer side of the pair it gets. setNotificationListener is the
 * one setter whose value goes not into this object but into the NotificationHelper singleton. No
 * method here starts or changes a mirror; a setting matters only once something reads it from this
 * object.
 */
package com.evrebex.maxhub.screensharesdk.config;

import com.evrebex.maxhub.screensharesdk.MirrorQualityControl;
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType;
import com.evrebex.maxhub.screensharesdk.notification.NotificationHelper;

/**
 * The SDK's settings: notification, mirroring (frame rate, bit rate, resolution, orientation,
 * encoder, quality, sound) and connection options. ScreenShare hands it out through getConfig();
 * the mirror pipeline reads it when a mirror starts or is re-applied.
 */
public class ScreenRequest {

    /** How the mirror's frame rate is held: by the OpenGL frame pump that feeds the encoder. */
    public enum FpsControlType {
        /**
         * The only constant, so the default and any non-null value given to setFpsControlType are
         * the same.
         */
        OPENGL_CONTROL
    }

    /**
     * The notification is shown by default, and mNotificationActivity stays null until
     * setShowNotification passes one.
     */
    private boolean mShowNotification = true;
    private Class<?> mNotificationActivity;
    private boolean mEnableMultiMirror;
    private boolean mForceEncodeAudioByMediaCodec;
    private boolean mDebug;
    /**
     * Audio recording is on by default.
     */
    private boolean mNeedRecordAudio = true;
    /**
     * 30 frames per second by default.
     */
    private int mFps = 30;
    private FpsControlType mFpsControlType = FpsControlType.OPENGL_CONTROL;
    /**
     * 4 * 1024 * 1024, that is 4,194,304, by default.
     */
    private int mBitRate = 4 * 1024 * 1024;
    private boolean mForceFixedOrientation;
    /**
     * The longest output side, 1920 by default; only setOutResolution changes it.
     */
    private int mOutLength = 1920;
    private int mScreenDefaultOration;
    /**
     * The default encoder is MEDIA_CODEC and the default quality is LEVEL_1080P.
     */
    private EncoderType mMirrorEncodeType = EncoderType.MEDIA_CODEC;
    private MirrorQualityControl.Level mMirrorQualityLevel = MirrorQualityControl.Level.LEVEL_1080P;
    private boolean mMirrorMute;
    /**
     * True by default.
     */
    private boolean mIsKillServiceWhenTaskRemove = true;
    private boolean mEnableBluetooth;
    /**
     * Readable only through isReceiverSupportBluetooth; false by default.
     */
    private boolean mReceiverSupportBluetooth;
    /**
     * Hotspot connection is off by default.
     */
    private boolean mUseApConnect;

    public boolean isShowNotification() {
        return mShowNotification;
    }

    /**
     * Replaces both the flag and the activity, so passing null for the activity clears any
     * activity set before.
     */
    public void setShowNotification(boolean showNotification, Class<?> notificationActivity) {
        mShowNotification = showNotification;
        mNotificationActivity = notificationActivity;
    }

    public void setNotificationEnable(boolean notificationEnable) {
        // Changes only the flag and keeps the activity set by setShowNotification.
        mShowNotification = notificationEnable;
    }

    public Class<?> getNotificationActivity() {
        return mNotificationActivity;
    }

    public boolean isEnableMultiMirror() {
        return mEnableMultiMirror;
    }

    public void enableMultiMirror(boolean enableMultiMirror) {
        mEnableMultiMirror = enableMultiMirror;
    }

    public boolean isForceEncodeAudioByMediaCodec() {
        return mForceEncodeAudioByMediaCodec;
    }

    public void setForceEncodeAudioByMediaCodec(boolean forceEncodeAudioByMediaCodec) {
        mForceEncodeAudioByMediaCodec = forceEncodeAudioByMediaCodec;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void enableRecordAudio(boolean enableRecordAudio) {
        mNeedRecordAudio = enableRecordAudio;
    }

    public boolean isNeedRecordAudio() {
        return mNeedRecordAudio;
    }

    public int getFps() {
        return mFps;
    }

    public void setFps(int fps) {
        // Stored as given; zero or negative values are not rejected here.
        mFps = fps;
    }

    public FpsControlType getFpsControlType() {
        return mFpsControlType;
    }

    public void setFpsControlType(FpsControlType fpsControlType) {
        mFpsControlType = fpsControlType;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public void setBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    public boolean getForceFixedOrientation() {
        return mForceFixedOrientation;
    }

    public void setForceFixedOrientation(boolean forceFixedOrientation) {
        mForceFixedOrientation = forceFixedOrientation;
    }

    /** The longer side of the mirror's output resolution. */
    public int getOutLength() {
        return mOutLength;
    }

    public void setOutResolution(int width, int height) {
        // Only the longer side is kept: setOutResolution(1280, 720) and setOutResolution(720,
        // 1280) both store 1280, and the orientation of the pair is lost.
        mOutLength = Math.max(width, height);
    }

    public int getScreenDefaultOration() {
        return mScreenDefaultOration;
    }

    public void setScreenDefaultOration(int screenDefaultOration) {
        mScreenDefaultOration = screenDefaultOration;
    }

    public EncoderType getMirrorEncodeType() {
        return mMirrorEncodeType;
    }

    public void setMirrorEncodeType(EncoderType mirrorEncodeType) {
        mMirrorEncodeType = mirrorEncodeType;
    }

    public MirrorQualityControl.Level getMirrorQualityLevel() {
        return mMirrorQualityLevel;
    }

    public void setMirrorQualityLevel(MirrorQualityControl.Level mirrorQualityLevel) {
        mMirrorQualityLevel = mirrorQualityLevel;
    }

    public boolean isMirrorMute() {
        return mMirrorMute;
    }

    public void setMirrorMute(boolean mirrorMute) {
        mMirrorMute = mirrorMute;
    }

    public void setNotificationListener(NotificationHelper.NotificationListener listener) {
        // Nothing is stored in this object: the listener goes straight to the NotificationHelper
        // singleton, whichever ScreenRequest instance passes it.
        NotificationHelper.getInstance().setNotificationListener(listener);
    }

    public boolean getIsKillServiceWhenTaskRemove() {
        return mIsKillServiceWhenTaskRemove;
    }

    public void setIsKillServiceWhenTaskRemove(boolean isKillServiceWhenTaskRemove) {
        mIsKillServiceWhenTaskRemove = isKillServiceWhenTaskRemove;
    }

    public boolean isEnableBluetooth() {
        return mEnableBluetooth;
    }

    public void setEnableBluetooth(boolean enableBluetooth) {
        // Independent of mReceiverSupportBluetooth: setting this does not change what
        // isReceiverSupportBluetooth returns.
        mEnableBluetooth = enableBluetooth;
    }

    public boolean isReceiverSupportBluetooth() {
        return mReceiverSupportBluetooth;
    }

    public boolean isUseApConnect() {
        return mUseApConnect;
    }

    public void setUseApConnect(boolean useApConnect) {
        mUseApConnect = useApConnect;
    }
}
