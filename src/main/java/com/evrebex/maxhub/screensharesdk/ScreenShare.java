/*
 * Acts as the process-wide entry point of the screen-sharing SDK. It is a lazily created singleton
 * that holds the application context, a ScreenRequest configuration and the connect listeners.
 * Most feature managers are fetched from the FunConfigManager registry, and several getters first
 * ask CrcpManager whether the matching module is present, throwing a RuntimeException if it is
 * not. The many deprecated getters and setters only forward to getConfig(), and the connect
 * methods set an auth key on CrcpManager before delegating to ConnectManager. When CrcpManager
 * reports a disconnect or an error, the shared listener first tears down the HTTP server, the
 * registry connection and MirrorService, then notifies the ConnectListener once.
 */
package com.evrebex.maxhub.screensharesdk;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evrebex.maxhub.aircode.AirCodeManager;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.bluetooth.BTManager;
import com.evrebex.maxhub.screensharesdk.common.codec.CodecLimit;
import com.evrebex.maxhub.screensharesdk.common.utils.AssetsUtil;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.config.FunConfigManager;
import com.evrebex.maxhub.screensharesdk.config.ScreenRequest;
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.IAirConnectListener;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.LinkCodeEnv;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.LinkCodeParse;
import com.evrebex.maxhub.screensharesdk.device.DeviceInfoManager;
import com.evrebex.maxhub.screensharesdk.discover.DiscoverManager;
import com.evrebex.maxhub.screensharesdk.fileshare.FileTransferReceiverManager;
import com.evrebex.maxhub.screensharesdk.fileshare.FileTransferSenderManager;
import com.evrebex.maxhub.screensharesdk.httpserver.HttpServerManager;
import com.evrebex.maxhub.screensharesdk.media.MediaCastManager;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorService;
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType;
import com.evrebex.maxhub.screensharesdk.notification.NotificationHelper;
import com.evrebex.maxhub.screensharesdk.photo.PhotoCastManager;
import com.evrebex.maxhub.screensharesdk.remotecontrol.RemoteControlManager;

/**
 * 用户发起同屏
 *
 */
public class ScreenShare {

    private static final String TAG = "ScreenShare";
    /**
     * Holds only the application context, set by init or setContext. It stays null until one of
     * them runs, and disconnect skips the ConnectManager while it is null.
     */
    private Context mContext;
    private static volatile ScreenShare sInstance;
    private ScreenRequest mScreenShareConfig;
    /**
     * Starts as IDLE and, in the shown code, changes only through setStatus; the CRCP listener
     * reads it just for logging.
     */
    private ScreenShareStatus mStatus = ScreenShareStatus.IDLE;
    /**
     * Guards init, so a second call logs an error and keeps the first context instead of running
     * setup again.
     */
    private boolean mIsInit = false;
    /**
     * Notified at most once: the CRCP listener clears it after onDisconnect or onError, so it must
     * be set again for the next connection.
     */
    private ConnectListener mConnectListener;
    /**
     * Null until registerAirListener runs; read back through getIAirConnectListener.
     */
    private IAirConnectListener mIAirConnectListener;

    /**
     * constructor
     */
    private ScreenShare() {

    }

    /**
     * Releases the current connection's resources. The photo HTTP server is stopped only when the
     * peer supports photos and the server is running; then this class's CRCP listener is removed,
     * the registry connection is closed and MirrorService is stopped. Because the listener is
     * removed here, CRCP events stop arriving until addCrcpListener is called again.
     */
    private void destroyManager() {
        if(getConnectManager().isSupportPhoto() && HttpServerManager.getInstance().isServerAlive()) {
            HttpServerManager.getInstance().stopServer();
        }

        CrcpManager.getInstance().removeCrcpManagerListener(mCrcpManagerListener);
        FunConfigManager.getInstance().disConnect();
        MirrorService.stopMe(mContext);
    }

    /**
     * One listener object serves both callbacks, so adding and removing the same instance in
     * addCrcpListener and destroyManager pair up exactly.
     */
    CrcpManager.OnCrcpManagerListener mCrcpManagerListener =
            new CrcpManager.OnCrcpManagerListener() {
                @Override
                public void onDisconnected(String ip) {
                    // Cleanup runs before anyone is told, so the ConnectListener is notified only
                    // after the server, registry connection and MirrorService have been released.
                    destroyManager();

                    RLog.d(TAG, "onDisconnected,current status: " + mStatus + ", " +
                            Thread.currentThread());


                    // Locks the same monitor as the synchronized methods such as disconnect and
                    // setStatus, so the read-notify-clear of mConnectListener is not interleaved
                    // with them.
                    synchronized (ScreenShare.this) {

                        // Goes through getConnectManager, which creates and registers a
                        // ConnectManager if none is present, then reads the session's connection
                        // info for the callback.
                        ConnectionInfo connectionInfo = getConnectManager().getConnectSession().getConnectionInfo();

                        if (mConnectListener != null) {
                            mConnectListener.onDisconnect(connectionInfo);
                            // Cleared after use, so a later disconnect or error for the same
                            // connection does not notify this listener a second time.
                            mConnectListener = null;
                        }
                    }

                }

                @Override
                public void onError(String description, int code) {
                    // Same order as onDisconnected: release resources first, then report the
                    // description and code once.
                    destroyManager();
                    RLog.d(TAG, "onError,current status: " + mStatus + ", " +
                            Thread.currentThread());

                    synchronized (ScreenShare.this) {
                        if (mConnectListener != null) {
                            mConnectListener.onError(description, code);
                            mConnectListener = null;
                        }
                    }
                }
            };

    /**
     * 添加监听器
     */
    void addCrcpListener() {
        // Registers the shared listener, which is needed again after every destroyManager because
        // that method removes it. This method is package-private, so only classes in this package
        // can call it.
        CrcpManager.getInstance().addCrcpManagerListener(mCrcpManagerListener);
    }

    /**
     * 获取实例
     */
    public static ScreenShare getInstance() {
        // Double-checked locking: the first check keeps later calls lock-free, the second check
        // inside the lock stops two racing threads from each creating an instance, and the
        // volatile field makes the constructed object visible to other threads.
        if (sInstance == null) {
            synchronized (ScreenShare.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShare();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化，并设置上下文
     *
     * @param context 上下文
     *
     */
    public ScreenShare init(Context context) {
        // Setup runs only once for the singleton; a repeated call logs an error and returns this
        // unchanged.
        if (!mIsInit) {

            // The logger is initialised first so the log calls that follow have a context.
            RLog.init(context);

            RLog.d(TAG, "screenShare init");
            // Only the application context is kept, as in setContext.
            mContext = context.getApplicationContext();
            // Clears the photo cast cache at start-up; destroy clears it again on shutdown.
            PhotoCastManager.deleteCache();
            CodecLimit.initCodecLimit();
            // Reads the SDK version from the bundled assets with the caller's context, used only
            // for this log line.
            RLog.d(TAG, "Sdk version: " + AssetsUtil.getString(context, "version"));

            mIsInit = true;
        } else {
            RLog.e(TAG, "ScreenShare SDK is already initialized！！！");
        }
        // Returns the singleton so configuration calls such as setDebug can be chained.
        return this;
    }

    /**
     * 初始化，并设置上下文和当前的子类Activity
     *
     * @param context 上下文
     * @param currActivity 当前Activity  废弃
     *
     */
    public void init(Context context, Class<?> currActivity) {
        // The activity class is ignored; this behaves exactly like init(context).
        init(context);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isShowNotification() {
        // Like every deprecated accessor below, this only forwards to the ScreenRequest returned
        // by getConfig. The value therefore lives in that object and is lost when setConfig swaps
        // it.
        return getConfig().isShowNotification();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setShowNotification(boolean showNotification, Class<?> notificationActivity) {
        getConfig().setShowNotification(showNotification, notificationActivity);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setNotificationEnable(boolean mNotificationEnable) {
        getConfig().setNotificationEnable(mNotificationEnable);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public Class<?> getNotificationActivity() {
        return getConfig().getNotificationActivity();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isEnableMultiMirror() {
        return getConfig().isEnableMultiMirror();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void enableMultiMirror(boolean mEnableMirror) {
        getConfig().enableMultiMirror(mEnableMirror);
    }

    /**
     * 销毁
     *
     */
    public void destroy() {
        // Disconnects first while the registry still holds the managers, then releases the
        // registry and clears the photo cache.
        disconnect();
        FunConfigManager.getInstance().release();
        PhotoCastManager.deleteCache();
    }

    /**
     * 断开连接
     *
     */
    public synchronized void disconnect() {

        // The ConnectManager is looked up only once a context exists. It is fetched straight from
        // the registry rather than through getConnectManager, so no new manager is created just to
        // be disconnected.
        if (mContext != null) {
            ConnectManager connectManager =
                    FunConfigManager.getInstance().get(ConnectManager.class);
            if (connectManager != null) {
                connectManager.disconnect();
            }
        }

        // Multi-screen connections are closed only when multi-mirror is enabled in the config and
        // a MulScreenConnectManager is registered; getInstance() here returns this same singleton.
        if (getInstance().getConfig().isEnableMultiMirror() && getMulConnectManager() != null) {
            getMulConnectManager().disConnect();
        }

    }

    /**
     * @deprecated
     */
    @Deprecated
    public synchronized boolean isForceEncodeAudioByMediaCodec() {
        return getConfig().isForceEncodeAudioByMediaCodec();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public synchronized ScreenShare setForceEncodeAudioByMediaCodec(boolean forceEncodeAudioByMediaCodec) {
        getConfig().setForceEncodeAudioByMediaCodec(forceEncodeAudioByMediaCodec);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShareStatus getStatus() {
        return mStatus;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public synchronized void setStatus(ScreenShareStatus status) {
        mStatus = status;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean getDebug() {
        return getConfig().getDebug();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setDebug(boolean isDebug) {
        getConfig().setDebug(isDebug);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare enableRecordAudio(boolean enableRecordAudio) {
        getConfig().enableRecordAudio(enableRecordAudio);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isNeedRecordAudio() {
        return getConfig().isNeedRecordAudio();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public int getFps() {
        return getConfig().getFps();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setFps(int fps) {
        getConfig().setFps(fps);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenRequest.FpsControlType getFpsControlType() {
        return getConfig().getFpsControlType();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setFpsControlType(ScreenRequest.FpsControlType fpsControlType) {
        getConfig().setFpsControlType(fpsControlType);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public int getBitRate() {
        return getConfig().getBitRate();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setBitRate(int bitRate) {
        getConfig().setBitRate(bitRate);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean getForceFixedOrientation() {
        return getConfig().getForceFixedOrientation();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setForceFixedOrientation(boolean forceFixedOrientation) {
        getConfig().setForceFixedOrientation(forceFixedOrientation);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public int getOutLength() {
        return getConfig().getOutLength();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setOutResolution(int width, int height) {
        getConfig().setOutResolution(width, height);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public int getScreenDefaultOration() {
        return getConfig().getScreenDefaultOration();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setScreenDefaultOration(int screenDefaultOration) {
        getConfig().setScreenDefaultOration(screenDefaultOration);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setMirrorEncodeType(EncoderType type) {
        getConfig().setMirrorEncodeType(type);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public EncoderType getMirrorEncodeType() {
        return getConfig().getMirrorEncodeType();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean IsMirrorMute() {
        return getConfig().isMirrorMute();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setNotificationListener(NotificationHelper.NotificationListener listener) {
        getConfig().setNotificationListener(listener);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public MirrorQualityControl.Level getMirrorQualityLevel() {
        return getConfig().getMirrorQualityLevel();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setMirrorQualityLevel(MirrorQualityControl.Level level) {
        getConfig().setMirrorQualityLevel(level);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setMirrorMute(boolean isMute) {
        getConfig().setMirrorMute(isMute);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean getIsKillServiceWhenTaskRemove() {
        return getConfig().getIsKillServiceWhenTaskRemove();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setIsKillServiceWhenTaskRemove(boolean isKillServiceWhenTaskRemove) {
        getConfig().setIsKillServiceWhenTaskRemove(isKillServiceWhenTaskRemove);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isEnableBluetooth() {
        return getConfig().isEnableBluetooth();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public ScreenShare setEnableBluetooth(boolean isEnableBluetooth) {
        getConfig().setEnableBluetooth(isEnableBluetooth);
        return this;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isReceiverSupportBluetooth() {
        return getConfig().isReceiverSupportBluetooth();
    }

    /**
     * Creates a default ScreenRequest on first use, so the deprecated accessors never see null.
     * After setConfig(null), the next call builds a fresh default.
     */
    public ScreenRequest getConfig() {
        if (mScreenShareConfig == null) {
            mScreenShareConfig = new ScreenRequest();
        }
        return mScreenShareConfig;
    }

    /**
     * Replaces the whole configuration. Values set earlier through the deprecated setters belong
     * to the old object and are not carried over.
     */
    public void setConfig(ScreenRequest config) {
        this.mScreenShareConfig = config;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isFirstVersion() {
        // Always false, so each connect method below sets an auth key before connecting.
        return false;
    }

    /**
     * @param connectLinkNo 连接的地址
     * @param needRecord 媒体操作是否需要采集对方的音频，true为需要采集
     * @param callback 回调
     *
     * @deprecated
     */
    @Deprecated
    public void connect(String connectLinkNo, boolean needRecord,
            final ServerConnectCallback callback) {
        if (!isFirstVersion()) {
            // The key is set on CrcpManager before delegating, so it is already in place when
            // ConnectManager starts the connection.
            CrcpManager.getInstance().setAuthKey("YOUR_AUTH_KEY");
        }
        getConnectManager().connect(connectLinkNo, needRecord, callback);
    }

    /**
     * @param connectionInfo 连接的实体
     * @param needRecord 媒体操作是否需要采集对方的音频，true为需要采集
     * @param callback 回调
     *
     * @deprecated
     */
    @Deprecated
    public void connect(ConnectionInfo connectionInfo, boolean needRecord,
            final ServerConnectCallback callback) {
        if (!isFirstVersion()) {
            CrcpManager.getInstance().setAuthKey("YOUR_AUTH_KEY");
        }
        getConnectManager().connect(connectionInfo, needRecord, callback);
    }

    /**
     * @param airCode 连接的地址
     * @param callback 回调
     *
     * @deprecated
     */
    @Deprecated
    public void connectByAirCode(String airCode, final ServerConnectCallback callback) {
        if (!isFirstVersion()) {
            // Here the air code itself becomes the auth key, unlike the two connect methods, which
            // pass a fixed string.
            CrcpManager.getInstance().setAuthKey(airCode);
        }
        getConnectManager().connectByAirCode(airCode, callback);
    }

    /**
     * 根据二维码获取连接信息
     *
     */
    public ConnectionInfo getScanConnectionInfo(String qrCode) {
        return getConnectManager().getScanConnectionInfo(qrCode);
    }

    /**
     * 获取当前连接的对象
     *
     */
    @Nullable
    public ConnectManager getConnectManager() {
        // Lazily creates a ConnectManager and registers it under its simple class name, so the
        // shown code always returns an instance and later calls reuse it.
        ConnectManager connectManager = FunConfigManager.getInstance().get(ConnectManager.class);
        if (connectManager == null) {
            connectManager = new ConnectManager();
            FunConfigManager.getInstance().put(ConnectManager.class.getSimpleName(), connectManager);
        }
        return connectManager;
    }

    /**
     * 获取当前连接信息
     *
     */
    public ConnectionInfo getConnectionInfo() {
        // Uses getConnectManager, so calling this before any connection creates and registers a
        // ConnectManager instead of failing at the first step.
        return getConnectManager().getConnectSession().getConnectionInfo();
    }

    /**
     * 获取蓝牙
     *
     */
    @SuppressLint("MissingPermission")
    public BTManager getBtManager() {
        // Plain registry lookup; unlike getConnectManager, no manager is created here.
        return FunConfigManager.getInstance().get(BTManager.class);
    }

    /**
     * 判断当前连接是否已经建立连接
     *
     * @deprecated
     */
    @Deprecated
    public boolean isConnected() {
        return getConnectManager().isConnected();
    }

    /**
     * 是否支持投屏
     *
     * @deprecated
     */
    @Deprecated
    public boolean isSupportMirror() {
        return getConnectManager().isSupportMirror();
    }

    /**
     * 是否支持媒体操作
     *
     * @deprecated
     */
    @Deprecated
    public boolean isSupportMedia() {
        return getConnectManager().isSupportMedia();
    }

    /**
     * 是否支持图片投屏
     *
     * @deprecated
     */
    @Deprecated
    public boolean isSupportPhoto() {
        return getConnectManager().isSupportPhoto();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isSupportRemoteControl() {
        return getConnectManager().isSupportRemoteController();
    }

    /**
     * 是否文件传输
     *
     */
    @Deprecated
    public boolean isSupportFileTransfer() {
        return getConnectManager().isSupportFileTransfer();
    }

    /**
     * 会话审查
     *
     */
    public SessionAuditManager getSessionAuditManager() {
        return FunConfigManager.getInstance().get(SessionAuditManager.class);
    }

    /**
     * 获取相机投屏管理类
     *
     */
    public CameraMirrorManager getCameraMirrorManager() {

        // Throws a RuntimeException when CrcpManager reports the mirror sender module missing,
        // before any registry lookup happens.
        if (!CrcpManager.getInstance().isCrcpHasMirrorClass()) {
            throw new RuntimeException("module:mirror_video_sender not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        // Unlike getScreenMirrorManager, no instance is created here; whatever the registry holds
        // is returned.
        return FunConfigManager.getInstance().get(CameraMirrorManager.class);
    }

    /**
     * 获取录屏投屏管理类
     *
     */
    public ScreenMirrorManager getScreenMirrorManager() {

        if (!CrcpManager.getInstance().isCrcpHasMirrorClass()) {
            throw new RuntimeException("module:mirror_video_sender not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        ScreenMirrorManager screenMirrorManager =
                FunConfigManager.getInstance().get(ScreenMirrorManager.class);

        // Created and registered on the first request, so repeated calls return the same manager.
        if (screenMirrorManager == null) {
            screenMirrorManager = new ScreenMirrorManager();
            FunConfigManager.getInstance().put(ScreenMirrorManager.class.getSimpleName(),
                    screenMirrorManager);
        }

        return screenMirrorManager;
    }

    /**
     * 远控管理类
     *
     */
    public RemoteControlManager getRemoteControlManager() {

        // Throws when CrcpManager reports the remote-control classes missing; otherwise it returns
        // the registered manager without creating one.
        if (!CrcpManager.getInstance().isCrcpHasRemoteClass()) {
            throw new RuntimeException("module:[eventnotifysender|eventnotifyreceiver|mirror_video_receiver|remote_touch_client] not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        RemoteControlManager remoteControlManager =
                FunConfigManager.getInstance().get(RemoteControlManager.class);
        return remoteControlManager;
    }

    public MediaCastManager getMediaCastManager() {
        // Media casting is gated by the same photo-class check as getPhotoCastManager, so both are
        // available together or not at all.
        if (!CrcpManager.getInstance().isCrcpHasPhotoClass()) {
            throw new RuntimeException("module:filesender not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }
        return FunConfigManager.getInstance().get(MediaCastManager.class);

    }

    /**
     * 获取图片投屏管理类
     *
     */
    public PhotoCastManager getPhotoCastManager() {

        if (!CrcpManager.getInstance().isCrcpHasPhotoClass()) {
            throw new RuntimeException("module:PhotoCast not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        return FunConfigManager.getInstance().get(PhotoCastManager.class);
    }

    /**
     * 设备管理类
     *
     */
    public DeviceInfoManager getDeviceInfoManager() {
        return FunConfigManager.getInstance().get(DeviceInfoManager.class);
    }

    /**
     * 扫描管理
     *
     */
    public DiscoverManager getDiscoverManager() {
        return FunConfigManager.getInstance().get(DiscoverManager.class);
    }

    /**
     * 文件传输接收管理类
     *
     */
    public FileTransferReceiverManager getFileTransferReceiverManager() {

        // Sender and receiver share one file-transfer check, so either both getters work or both
        // throw.
        if (!CrcpManager.getInstance().isCrcpHasFileTransferClass()) {
            throw new RuntimeException("module:fileTransfer not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        return FunConfigManager.getInstance().get(FileTransferReceiverManager.class);
    }

    /**
     * 文件传输发送管理类
     *
     */
    public FileTransferSenderManager getFileTransferSenderManager() {

        if (!CrcpManager.getInstance().isCrcpHasFileTransferClass()) {
            throw new RuntimeException("module:fileTransfer not found，" +
                    "please check dependencies{} in build.gradle  or remove this function");
        }

        return FunConfigManager.getInstance().get(FileTransferSenderManager.class);
    }

    /**
     * 校验二维码是否合法
     *
     */
    public boolean isLegalQrcode(String qrcode) {
        // Validation is delegated entirely to AirCodeManager; nothing is parsed or stored here.
        return AirCodeManager.checkQrcode(qrcode);
    }

    /**
     * 多路投屏连接管理类
     *
     */
    public MulScreenConnectManager getMulConnectManager() {
        // Registry lookup without a creation fallback; disconnect uses it to close multi-screen
        // connections.
        return FunConfigManager.getInstance().get(MulScreenConnectManager.class);
    }

    /**
     * 设置链接监听器
     *
     */
    public void setConnectListener(ConnectListener connectListener) {
        // Must be set again after every disconnect or error, because the CRCP listener clears it
        // after notifying.
        mConnectListener = connectListener;
    }

    /**
     * 注册空码监听器
     *
     */
    public void registerAirListener(LinkCodeEnv env, IAirConnectListener iAirConnectListener) {
        // Configures LinkCodeParse with env on every call. A later call replaces the stored
        // listener rather than adding a second one.
        LinkCodeParse.config(env);
        this.mIAirConnectListener = iAirConnectListener;
    }

    public IAirConnectListener getIAirConnectListener() {
        return mIAirConnectListener;
    }

    public void setContext(Context context) {
        // Keeps only the application context, as init does, and context must be non-null. Unlike
        // init, it neither checks mIsInit nor runs the other setup steps.
        mContext = context.getApplicationContext();
        RLog.d(TAG, "set Context");
    }

    public Context getContext() {
        return mContext;
    }

}
