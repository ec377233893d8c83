/*
 * Drives a client's connection to a screen-share receiver from a QR code, a pin or link code, or a
 * prepared ConnectionInfo, and reports the result to a ServerConnectCallback and the global
 * air-connect listener. Each entry point fills a ConnectionInfo and sets both the local
 * ConnectStatus and the global ScreenShareStatus to CONNECTING. It then hands off to
 * connectToServerInternal, which runs one blocking ConnectSession attempt in a SimpleRxTask. On
 * failure, shouldTryAgain allows one switch to the other route, either a Wi-Fi sync onto the
 * receiver's AP or a plain LAN attempt, before showConnectFail resets status to IDLE. The feature
 * checks are valid only while mStatus is CONNECTED.
 */
package com.evrebex.maxhub.screensharesdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrebex.maxhub.aircode.AirCodeManager;
import com.evrebex.maxhub.aircode.AirParseResult;
import com.evrebex.maxhub.aircode.QrcodeContent;
import com.evrebex.maxhub.crcp.info.DeviceInfo;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.base.NetInfo;
import com.evrebex.maxhub.screensharesdk.common.bean.LinkCodeInfo;
import com.evrebex.maxhub.screensharesdk.common.config.Config;
import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo;
import com.evrebex.maxhub.screensharesdk.common.task.SimpleRxTask;
import com.evrebex.maxhub.screensharesdk.common.utils.GpsUtils;
import com.evrebex.maxhub.screensharesdk.common.utils.GsonUtil;
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkUtil;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil;
import com.evrebex.maxhub.screensharesdk.connection.ConnectSession;
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo;
import com.evrebex.maxhub.screensharesdk.connection.PinCodeInfo;
import com.evrebex.maxhub.screensharesdk.connection.SessionException;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.IAirConnectListener;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.LinkCodeParse;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.LinkCodeParseResult;
import com.evrebex.maxhub.screensharesdk.connection.wifi.IConnectWifiListener;
import com.evrebex.maxhub.screensharesdk.connection.wifi.WifiConnector;
import com.evrebex.maxhub.screensharesdk.notification.NotificationHelper;
import com.evrebex.maxhub.screensharesdk.status.ConnectStatus;
import com.evrebex.maxhub.screensharesdk.status.WifiStatus;

/**
 * 连接服务端管理类
 */
public class ConnectManager implements IManager {
    private static final String TAG = "ConnectManager";

    // 连接状态
    private ConnectStatus mStatus = ConnectStatus.IDLE;

    /**
     * Created once in the constructor and reused for every attempt, cancel and disconnect, so each
     * connection attempt works on the same session object.
     */
    private ConnectSession mConnectSession;

    // 连接任务
    private SimpleRxTask mSimpleRxTask;

    // 是否还可以重试
    private volatile boolean shouldTryAgain = true;
    /**
     * Replaced by every connect call that passes the busy check. A later failure or success
     * therefore reaches the most recent caller, and a null callback makes the background attempt
     * fail at once.
     */
    private ServerConnectCallback mCallback;

    // wifi连接
    private WifiConnector mWifiConnector;
    /**
     * Used only to ask whether the device supports the 5 GHz band, which decides the error shown
     * on a final failure.
     */
    private WifiManager mWifiManager;

    /**
     * Set by the link-code parse result and passed to the air-connect listener on failure. Each
     * connect entry point clears it first, so a stale link code is never reported.
     */
    private LinkCodeInfo mLinkInfo;
    /**
     * Passed to every failure callback together with the error. It can be set by
     * getScanConnectionInfo without starting a connection.
     */
    private ConnectionInfo mConnectionInfo;
    private ConnectionInfo mInfo;

    /**
     * Needs ScreenShare to already hold a Context, because the WifiManager is looked up here.
     */
    public ConnectManager() {
        mWifiConnector = new WifiConnector();
        mWifiManager = NetworkUtil.getWifiManager(ScreenShare.getInstance().getContext());
        mConnectSession = new ConnectSession();
    }

    /**
     * 取消之前的连接任务
     */
    private void cancelConnectingTask() {
        // Cancels only a task that exists, is not already cancelled and is still running. A
        // finished task is left in the field and is simply overwritten by the next attempt.
        if (null != mSimpleRxTask && !mSimpleRxTask.isCancelled() && mSimpleRxTask.isRunning()) {
            RLog.i(TAG, "取消之前的连接");
            mSimpleRxTask.cancel();
            mSimpleRxTask = null;
        }
    }

    /**
     * type selects the session's connect mode: 1 is used by the LAN path and 2 by the AP path and
     * the no-internet retry. syncApWhenFail chooses the fallback route when shouldTryAgain is
     * still true.
     */
    private void connectToServerInternal(ConnectionInfo info, int type, int timeoutInMs, boolean syncApWhenFail) {
        // Any running attempt is cancelled first, so at most one SimpleRxTask is live and its
        // onCancelled aborts the shared session's connect.
        cancelConnectingTask();
        ScreenShare.getInstance().setStatus(ScreenShareStatus.CONNECTING);
        mStatus = ConnectStatus.CONNECTING;

        mSimpleRxTask = new SimpleRxTask<Integer, ConnectionInfo>() {

            @Override
            protected void onCancelled() {
                RLog.w(TAG, "取消连接服务");
                mConnectSession.cancelConnect();
            }

            @Override
            protected ConnectionInfo doInBackground() throws SessionException, InterruptedException {
                ConnectSession session = mConnectSession;
                // A null callback is turned into a connect-fail error, so it flows through onError
                // like any other failure instead of connecting silently.
                if (mCallback == null) {
                    throw new SessionException(ErrorInfo.genConnectFailError(ErrorInfo.ERROR_CONNECT_FAIL));
                }
                // Only a SafeModeConnectCallback is handed to the session. Every other callback
                // type gets null here.
                if (mCallback instanceof SafeModeConnectCallback) {
                    session.blockToConnectToServer(info, type, timeoutInMs, (SafeModeConnectCallback) mCallback);
                } else {
                    session.blockToConnectToServer(info, type, timeoutInMs, null);
                }
                // Returns the same info it was given, so onSuccess reports the ConnectionInfo that
                // was attempted.
                return info;
            }

            @Override
            protected void onError(Throwable e) {
                // Stays null for non-SessionException errors. The final branch below then falls
                // back to ERROR_UNKNOWN rather than using it.
                ErrorInfo error = null;
                if (e instanceof SessionException) {
                    error = ((SessionException) e).getErrorInfo();
                    if (error == ErrorInfo.SAFE_MODE_REQUEST_TIMEOUT) {
                        // 安全模式超时，不需要再检查其他方式连接了
                        shouldTryAgain = false;
                    }
                }
                // A single fallback: the chosen route starts a new attempt, and the flag is
                // cleared so that attempt's own failure goes to the final-failure branch.
                if (shouldTryAgain) {
                    RLog.w(TAG, "连接异常!");
                    // Set only by a LAN attempt from connect() when AP connect is configured. It
                    // moves to a Wi-Fi sync onto the receiver's AP; otherwise the same info is
                    // retried on the LAN route without sync.
                    if (syncApWhenFail) {
                        syncWifiToApAndConnectOnAp(info);
                    } else {
                        // 切换方式连接
                        connectToServerOnLan(info, false);
                    }
                    shouldTryAgain = false;
                } else {
                    // Final failure: the reported error is chosen in order. No 5 GHz support comes
                    // first, then SessionException details, then unknown.
                    mStatus = ConnectStatus.IDLE;
                    RLog.e(TAG, "连接异常!", e);
                    if (!mWifiManager.is5GHzBandSupported()) {
                        // 不支持 5G 频带，提示切至 2.4G 连接
                        showConnectFail(ErrorInfo.ERROR_WIFI_NOT_SUPPORT_5G);
                    } else if (e instanceof SessionException) {
                        // 判断 wifi 是否能联网
                        boolean hasSsid = info != null && !TextUtils.isEmpty(info.getSsid());
                        // The session's own error is reported when safe mode was used, when there
                        // is no SSID, or when the phone is on neither the target SSID nor the AP
                        // IP. The no-internet path is taken only when the phone appears to be on
                        // the receiver's network and the connect still failed.
                        if ((mCallback != null && mCallback instanceof SafeModeConnectCallback)
                                || !hasSsid
                                || (!info.getSsid().equals(NetworkUtil.getWifiName(ScreenShare.getInstance().getContext()))
                                && !NetworkUtil.isConnectAp(info.getApIp()))) {
                            // 因为安全模式连接是连接成功后服务端弹窗检查，因此不需要进行是否连接上网络的判断
                            showConnectFail(error);
                        } else {
                            // showConnectFail sets mStatus to IDLE but leaves the ScreenShare
                            // status for this error. CONNECTING is restored before retrying with
                            // type 2. A failed type 2 attempt is not retried again, and the
                            // ScreenShare status is set to IDLE instead.
                            ErrorInfo err = ErrorInfo.ERROR_WIFI_NO_INTERNET;
                            showConnectFail(err);
                            if (type != 2) {
                                ScreenShare.getInstance().setStatus(ScreenShareStatus.CONNECTING);
                                mStatus = ConnectStatus.CONNECTING;
                                // 使用 crcp 方式连接投屏码或者二维码
                                connectToServerInternal(info, 2, timeoutInMs, syncApWhenFail);
                                RLog.i(TAG, "onError crcp 连接失败，继续尝试");
                            } else {
                                ScreenShare.getInstance().setStatus(ScreenShareStatus.IDLE);
                            }
                        }
                    } else {
                        showConnectFail(ErrorInfo.ERROR_UNKNOWN);
                    }
                }
            }

            @Override
            protected void onSuccess(ConnectionInfo info) {
                RLog.i(TAG, "服务连接成功 info : " + info);
                showConnectSuccess(info);
            }
        };

        // Starts the task; the result arrives later through onSuccess or onError.
        mSimpleRxTask.start();
    }

    /**
     * 连接到服务端（连接服务端方式是AP）
     *
     * @param info connection info
     * @see #connectToServerOnLan
     */
    private void connectToServerOnAp(ConnectionInfo info) {
        RLog.d(TAG, "connectToServerOnAp info:" + info);
        // AP route: type 2, no further AP sync on failure, and the sync timeout from Config.
        connectToServerInternal(info, 2, Config.MAX_SYNC_WIFI_TIMEOUT, false);
    }

    /**
     * 连接到服务端（连接服务端方式是Lan）
     *
     * @param info             connect info
     * @param syncApWhenFailed 是否在失败的情况下同步AP走AP方式连接
     * @see #connectToServerOnAp(ConnectionInfo)
     */
    private void connectToServerOnLan(ConnectionInfo info, boolean syncApWhenFailed) {
        RLog.d(TAG, "connectToServerOnLan info:" + info);
        // LAN route: type 1. Whether a failure falls back to an AP Wi-Fi sync depends on the
        // caller's flag.
        connectToServerInternal(info, 1, Config.MAX_SYNC_WIFI_TIMEOUT, syncApWhenFailed);
    }

    /**
     * 主动取消连接及网络
     */
    public void cancelConnectTaskAndRemoveNet() {
        // Does nothing unless an attempt is in progress. In that case it also deletes the Wi-Fi
        // network through WifiConnector, unlike cancelConnectingSession.
        if (mStatus == ConnectStatus.CONNECTING) {
            mStatus = ConnectStatus.IDLE;
            ScreenShare.getInstance().setStatus(ScreenShareStatus.IDLE);
            cancelConnectingTask();
            if (mWifiConnector != null) {
                mWifiConnector.deleteWifi();
            }
        }
    }

    /**
     * 主动取消连接
     */
    public void cancelConnectingSession() {
        // Link-code parsing is cancelled even when no connection is in progress. The status reset
        // and task cancel below happen only while CONNECTING.
        LinkCodeParse.cancel();
        RLog.i(TAG, "cancelConnectingSession: " + ScreenShare.getInstance().getStatus() + ", connectStatus: " + mStatus);
        if (mStatus == ConnectStatus.CONNECTING) {
            mStatus = ConnectStatus.IDLE;
            ScreenShare.getInstance().setStatus(ScreenShareStatus.IDLE);
            cancelConnectingTask();
            // A Wi-Fi sync task can exist only when AP connect is configured, so it is cancelled
            // only in that case.
            if (ScreenShare.getInstance().getConfig().isUseApConnect()) {
                cancelSyncWifiTask();
            }
        }
    }

    /**
     * 取消同步wifi任务
     */
    private void cancelSyncWifiTask() {
        if (mWifiConnector != null) {
            mWifiConnector.cancel();
        }
    }

    /**
     * 取消二维码内容解析
     */
    public void cancelLinkCodeParse() {
        RLog.d(TAG, "cancelLinkCodeParse");
        LinkCodeParse.cancel();
    }

    /**
     * 检查 pin 码是否合法
     *
     * @param pin pin 码内容
     * @return true 合法， false 不合法
     */
    public boolean checkPin(String pin) {
        // Empty or null input is rejected here, so AirCodeManager.checkPin only ever sees a
        // non-empty string.
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        return AirCodeManager.checkPin(pin);
    }

    /**
     * 连接二维码内容
     *
     * @param qrCodeContent 二维码扫码内容
     * @param useAp         是否使用ap连接
     * @param callback      连接回调
     * @see #getScanConnectionInfo(String)
     */
    public synchronized void connect(String qrCodeContent, boolean useAp, ServerConnectCallback callback) {
        // Returns early if a connection is already in progress. Otherwise the callback is
        // stored before validation, so QR errors reach it, and the overload below replaces it again.
        if (mStatus == ConnectStatus.CONNECTING) {
            RLog.d(TAG, "connect qrcode, Already in the connection!!!");
            return;
        }
        mLinkInfo = null;
        mCallback = callback;
        if (TextUtils.isEmpty(qrCodeContent)
                || !AirCodeManager.checkQrcode(qrCodeContent)) {
            // 非法二维码，提示用户
            showConnectFail(ErrorInfo.ERROR_ILLEGAL_QRCODE);
            return;
        }
        // A QR code can pass checkQrcode and still yield no content. isLegalQrcode then separates
        // an unsupported protocol from an illegal code.
        QrcodeContent content = AirCodeManager.parseQrcodeContent(qrCodeContent);
        if (content == null) {
            RLog.i(TAG, "qrcode 内容为空!");
            if (AirCodeManager.isLegalQrcode(qrCodeContent)) {
                RLog.i(TAG, "二维码错误,不支持协议:" + ErrorInfo.ERROR_UNSUPPORT_PROTOCOL);
                showConnectFail(ErrorInfo.ERROR_UNSUPPORT_PROTOCOL);
            } else {
                RLog.i(TAG, "二维码不合法! " + ErrorInfo.ERROR_ILLEGAL_QRCODE);
                showConnectFail(ErrorInfo.ERROR_ILLEGAL_QRCODE);
            }
            return;
        }
        RLog.i(TAG, "qrcode 内容:" + content.toString());

        // A QR connection authenticates with a fixed key, while connectByAirCode uses the entered
        // code itself as the key.
        CrcpManager.getInstance().setAuthKey("MAXHUB");
        ConnectionInfo info = ConnectionInfo.transformQrcodeContent(content);
        mConnectionInfo = info;
        connect(info, useAp, callback);
    }

    /**
     * 通过传屏码连接
     *
     * @param airCode  传屏码
     * @param callback 连接回调
     */
    public synchronized void connectByAirCode(String airCode, ServerConnectCallback callback) {
        // mLinkInfo is cleared and the empty check runs before the busy check. An empty code
        // throws even while another connection is in progress.
        mLinkInfo = null;
        if (TextUtils.isEmpty(airCode)) {
            throw new NullPointerException("pinCode can not be null or empty");
        }
        // The busy check sits before the status change, so a second call during an attempt leaves
        // the running one untouched.
        if (mStatus == ConnectStatus.CONNECTING) {
            RLog.d(TAG, "connectByAirCode, Already in the connection!!!");
            return;
        }
        ScreenShare.getInstance().setStatus(ScreenShareStatus.CONNECTING);
        mStatus = ConnectStatus.CONNECTING;
        mCallback = callback;
        // Starts with no fallback allowed, so a failed pin connection goes straight to the
        // final-failure handling in onError.
        shouldTryAgain = false;
        // The raw code becomes the auth key even when it is a link code that is later resolved to
        // a different pin.
        CrcpManager.getInstance().setAuthKey(airCode);

        // 通过传屏码连接
        if (AirCodeManager.checkPin(airCode)) {
            parseAirCodeAndConnect(airCode);
        } else {
            // A code that is not a valid pin is treated as a link code. It is resolved
            // asynchronously, and its priAirCode is connected as a pin.
            LinkCodeParse.parse(airCode, (success, info, errorMsg) -> {
                mLinkInfo = info;
                // info is read only when success is true, and a successful parse with an empty
                // priAirCode is still reported as a pin-code parse failure.
                if (success && !TextUtils.isEmpty(info.getPriAirCode())) {
                    parseAirCodeAndConnect(info.getPriAirCode());
                } else {
                    showConnectFail(ErrorInfo.ERROR_PARSE_PIN_CODE);
                }
            });
        }
    }

    /**
     * 连接投屏设备
     *
     * @param useAp    是否优先使用AP
     * @param callback 连接回调
     * @param info     连接信息
     */
    public synchronized void connect(ConnectionInfo info, boolean useAp, ServerConnectCallback callback) {
        // Also reached from the QR overload, which has already stored the same callback and info
        // before calling here.
        mLinkInfo = null;
        if (mStatus == ConnectStatus.CONNECTING) {
            RLog.d(TAG, "connect, Already in the connection!!!");
            return;
        }
        mConnectionInfo = info;
        ScreenShare.getInstance().setStatus(ScreenShareStatus.CONNECTING);
        mStatus = ConnectStatus.CONNECTING;

        mCallback = callback;
        mInfo = info;

        // If Wi-Fi is off, ensureWifiEnabled reports the failure and resets status, so the early
        // return leaves nothing CONNECTING.
        if (!ensureWifiEnabled()) {
            return;
        }

        String currentWifiName = NetworkUtil.getWifiName(ScreenShare.getInstance().getContext());
        RLog.d(TAG, "连接信息: " + info);

        // Fallback is allowed by default and withdrawn below whenever only one address is known,
        // since there is then no second route.
        shouldTryAgain = true;
        // With no LAN IP and no AP IP there is nothing to dial, so the call fails before any route
        // is chosen.
        if (TextUtils.isEmpty(info.getIp()) && TextUtils.isEmpty(info.getApIp())) {
            showConnectFail(ErrorInfo.ERROR_NO_CONNECT_IP);
            return;
        }

        // Example: ip "" with apIp set clears shouldTryAgain here. The next step copies apIp into
        // ip and forces the AP route; a non-empty SSID keeps it, so that info goes straight to an
        // AP connect with no fallback.
        if (TextUtils.isEmpty(info.getApIp()) || TextUtils.isEmpty(info.getIp())) {
            shouldTryAgain = false;
        }

        if (TextUtils.isEmpty(info.getIp())) {
            info.setIp(info.getApIp());
            useAp = true;
        }

        // The AP route needs an SSID to compare with or sync to, so without one the LAN route is
        // forced.
        if (TextUtils.isEmpty(info.getSsid())) {
            useAp = false;
        }

        // Without an AP IP both the AP route and the fallback are ruled out, overriding the
        // caller's useAp.
        if (TextUtils.isEmpty(info.getApIp())) {
            shouldTryAgain = false;
            useAp = false;
        }

        // Overwrites any auth key set by connectByAirCode, because connections made here always
        // use the fixed key.
        CrcpManager.getInstance().setAuthKey("MAXHUB");
        Context context = ScreenShare.getInstance().getContext();

        // The AP route connects directly when the phone is already on the receiver's SSID, syncs
        // Wi-Fi first when AP connect is configured, and otherwise makes a LAN attempt with no
        // fallback.
        if (useAp) {
            // Ap 连接
            if (!TextUtils.isEmpty(info.getSsid()) && info.getSsid().equals(currentWifiName)) {
                connectToServerOnAp(info);
            } else if (ScreenShare.getInstance().getConfig().isUseApConnect()) {
                syncWifiToApAndConnectOnAp(info);
            } else {
                shouldTryAgain = false;
                connectToServerOnLan(info, false);
            }
            return;
        }
        // A non-system app targeting Android 10 or later gets no fallback on the LAN route;
        // isNeedConnectWifi returns false for such an app.
        if (!SystemUtil.isSystemApp(context)
                && SystemUtil.getAppTargetSdkVersion(context) >= Build.VERSION_CODES.Q) {
            shouldTryAgain = false;
        }
        // A LAN failure falls back to an AP Wi-Fi sync only when AP connect is configured and
        // shouldTryAgain survived the checks above.
        connectToServerOnLan(info, ScreenShare.getInstance().getConfig().isUseApConnect());
    }

    /**
     * 销毁连接，退出跨网段服务
     */
    @Override
    public void destroy() {
        disconnect();
    }

    /**
     * 取消所有连接任务，并断开连接
     */
    public void disconnect() {
        // cancelConnectingSession resets status only while CONNECTING, so status is forced to IDLE
        // again here to also cover a CONNECTED session before it is closed.
        cancelConnectingSession();
        mStatus = ConnectStatus.IDLE;
        ScreenShare.getInstance().setStatus(ScreenShareStatus.IDLE);
        // Closes the shared session object that was used for every connect attempt.
        getConnectSession().disconnect();
    }

    /**
     * 获取连接的接收端ip
     *
     * @return ip
     */
    public String getConnectIp() {
        // Decides by the global ScreenShare connection state, while getConnectedIp decides by this
        // class's mStatus.
        if (ScreenShare.getInstance().isConnected()) {
            return mConnectSession.getConnectedIp();
        }
        return "";
    }

    /**
     * 获取连接会话
     *
     * @return 连接会话
     */
    public ConnectSession getConnectSession() {
        return mConnectSession;
    }

    /**
     * 获取连接状态
     *
     * @return 连接状态
     * @see ConnectStatus#IDLE
     * @see ConnectStatus#CONNECTING
     * @see ConnectStatus#CONNECTED
     */
    public ConnectStatus getConnectStatus() {
        return mStatus;
    }

    /**
     * 获取连接后的ip
     *
     * @return ip
     */
    public String getConnectedIp() {
        if (isConnected()) {
            return mConnectSession.getConnectedIp();
        }
        return "";
    }

    /**
     * 获取当前接收端的设备名
     *
     * @return 设备名
     */
    public String getDeviceName() {
        // The name comes from the receiver's device info for the current CRCP session, falling
        // back to the name of the current Wi-Fi network when that is missing or empty.
        DeviceInfo info = CrcpManager.getInstance().getDeviceInfoOffer().getDeviceInfo(CrcpManager.getInstance().getSessionId());
        if (info != null && !TextUtils.isEmpty(info.getDeviceName())) {
            return info.getDeviceName();
        }
        return NetworkUtil.getWifiName(ScreenShare.getInstance().getContext());
    }

    /**
     * 获取投屏码回调接口
     *
     * @return 返回 IAirConnectListener
     */
    public IAirConnectListener getLinkCodeListener() {
        return ScreenShare.getInstance().getIAirConnectListener();
    }

    /**
     * 获取接收端的网络信息
     *
     * @return NetInfo 或者 null （接收端没有返回或者返回的数据解析错误）
     * @see NetInfo
     */
    public NetInfo getReceiverNetInfo() {
        // 获取接收端的网络信息
        if (ScreenShare.getInstance().isConnected()) {
            // Any exception while reading or parsing the property is logged and treated like an
            // absent value, so the method returns null.
            try {
                NetInfo netInfo;
                String netInfoStr = CrcpManager.getInstance().getDeviceInfoOffer().getProperty(CrcpManager.getInstance().getSessionId(), "NetInfo");
                if (!TextUtils.isEmpty(netInfoStr)) {
                    netInfo = GsonUtil.GsonToBean(netInfoStr, NetInfo.class);
                    RLog.i(TAG, "getReceiverNetInfo: " + netInfo);
                    return netInfo;
                }
            } catch (Exception e) {
                RLog.i(TAG, "getReceiverNetInfo: " + e.toString());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据二维码内容，组装ConnectionInfo
     *
     * @param qrCodeContent 二维码内容
     * @return ConnectionInfo
     */
    public ConnectionInfo getScanConnectionInfo(String qrCodeContent) {
        // Unlike connect(String, ...), invalid input is never reported to a callback: empty input
        // throws and an invalid code returns null.
        if (TextUtils.isEmpty(qrCodeContent)) {
            throw new NullPointerException("qrCode can not be null or empty");
        }

        if (!AirCodeManager.checkQrcode(qrCodeContent)) {
            return null;
        }

        QrcodeContent content = AirCodeManager.parseQrcodeContent(qrCodeContent);
        if (content == null) {
            RLog.i(TAG, "qrcode 内容为空!");
            if (AirCodeManager.isLegalQrcode(qrCodeContent)) {
                RLog.i(TAG, "二维码错误,不支持协议:" + ErrorInfo.ERROR_UNSUPPORT_PROTOCOL);
            } else {
                RLog.i(TAG, "二维码不合法! " + ErrorInfo.ERROR_ILLEGAL_QRCODE);
            }
            return null;
        }
        RLog.i(TAG, "qrcode 内容:" + content.toString());

        // Side effect: the parsed info becomes mConnectionInfo, which later failure callbacks
        // report.
        ConnectionInfo info = ConnectionInfo.transformQrcodeContent(content);
        mConnectionInfo = info;
        return info;
    }

    /**
     * 判断是否连接上接收端
     *
     * @return true 已连接， false 未连接
     */
    public boolean isConnected() {
        // Reflects only this class's mStatus, which becomes CONNECTED solely through
        // showConnectSuccess.
        return mStatus == ConnectStatus.CONNECTED;
    }

    /**
     * 是否支持应用管理
     *
     * @return 支持返回true， 不支持返回false
     */
    public boolean isSupportAppManager() {
        boolean result = false;
        if (isConnected()) {
            String osName = ScreenShare.getInstance().getDeviceInfoManager().getProperty("osName");
            // Case-insensitive match, so a receiver reporting "android" also counts as supporting
            // app management.
            if (osName.equalsIgnoreCase("Android")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 是否支持文件传输
     *
     * @return 支持返回true， 不支持返回false
     */
    public boolean isSupportFileTransfer() {
        // Both the sender and the receiver file-transfer services must be offered by the server.
        boolean result = isConnected() &&
                CrcpManager.getInstance().getServerServices().contains("file_transfer.sender") &&
                CrcpManager.getInstance().getServerServices().contains("file_transfer.receiver");
        return result;
    }

    /**
     * 是否支持投屏视频
     *
     * @return 支持返回true， 不支持返回false
     */
    public boolean isSupportMedia() {
        boolean result = false;
        if (isConnected()) {
            result = CrcpManager.getInstance().getServerServices().contains("media_transfer.s");
        }
        return result;
    }

    /**
     * 是否支持镜像
     *
     * @return 支持返回true， 不支持返回false
     */
    public boolean isSupportMirror() {
        boolean result = false;
        if (isConnected()) {
            result = CrcpManager.getInstance().getServerServices().contains("video_mirror.c");
        }
        return result;
    }

    /**
     * 是否支持投屏照片
     *
     * @return 支持返回true， 不支持返回false
     */
    public boolean isSupportPhoto() {
        boolean result = false;
        if (isConnected()) {
            result = CrcpManager.getInstance().getServerServices().contains("photo_transfer.s");
        }
        return result;
    }

    /**
     * 是否支持远程控制
     *
     * @return true 支持， false 不支持
     */
    public boolean isSupportRemoteController() {
        // Remote control requires the server to offer both remote input and its video mirror
        // service.
        boolean support = isConnected() &&
                CrcpManager.getInstance().getServerServices().contains("remote_input.s") &&
                CrcpManager.getInstance().getServerServices().contains("video_mirror.s");
        return support;
    }

    /**
     * 解析二维码内容
     *
     * @param linkCode 二维码内容
     * @param result   解析结果回调
     * @see LinkCodeParseResult#onParseResult(boolean, LinkCodeInfo, String)
     */
    public void parseLinkCode(@NonNull String linkCode, @NonNull LinkCodeParseResult result) {
        LinkCodeParse.parse(linkCode, result);
    }

    /**
     * 解析传屏码，获取 ip 和 端口号
     *
     * @param pinCode 传屏码
     * @return PinCodeInfo
     */
    public PinCodeInfo parsePinCode(String pinCode) {
        PinCodeInfo pinCodeInfo = new PinCodeInfo();
        // Returns an empty PinCodeInfo instead of null for every rejected input. Example: "12345"
        // has 5 characters and never reaches checkPin.
        if (TextUtils.isEmpty(pinCode) || pinCode.length() < 6) {
            return pinCodeInfo;
        }
        boolean check = AirCodeManager.checkPin(pinCode);
        if (!check) {
            return pinCodeInfo;
        }
        // Reached only after checkPin succeeded; the parsed IP and port are copied without the
        // zero checks used by isValidAirParseResult.
        AirParseResult result = AirCodeManager.parsePinCode(pinCode);
        pinCodeInfo = new PinCodeInfo(result.getIp(), result.getPort());
        return pinCodeInfo;
    }

    /**
     * 检查返回的投屏码解析后连接
     *
     * @param pinCode 投屏码
     */
    private void parseAirCodeAndConnect(String pinCode) {
        // 传屏码解析
        mConnectionInfo = new ConnectionInfo();
        // mConnectionInfo is reset to an empty info first, so a parse failure reports an empty
        // ConnectionInfo rather than a previous one.
        if (AirCodeManager.checkPin(pinCode)) {
            AirParseResult result = AirCodeManager.parsePinCode(pinCode);
            // A pin that passes checkPin can still decode to an unusable address, which is
            // reported as a pin-code parse error.
            if (isValidAirParseResult(result)) {
                RLog.i(TAG, "传屏码:" + pinCode + "/result:" + result.getIp() + ":" + result.getPort());
                mConnectionInfo = ConnectionInfo.transformAirCodeContent(result);
                connectToServerOnLan(mConnectionInfo, false);
            } else {
                showConnectFail(ErrorInfo.ERROR_PARSE_PIN_CODE);
            }
        } else {
            RLog.e(TAG, "传屏码:" + pinCode + ", parse error!!!");
            showConnectFail(ErrorInfo.ERROR_PARSE_PIN_CODE);
        }
    }

    /**
     * 连接失败
     *
     * @param errorInfo 错误信息
     */
    private void showConnectFail(ErrorInfo errorInfo) {
        // errorInfo must be non-null because getId is called on it. Local status always returns to
        // IDLE, but the global status stays unchanged for the no-internet error so a follow-up
        // attempt can keep it.
        mStatus = ConnectStatus.IDLE;
        if (errorInfo.getId() != ErrorInfo.ERROR_WIFI_NO_INTERNET.getId()) {
            ScreenShare.getInstance().setStatus(ScreenShareStatus.IDLE);
            mStatus = ConnectStatus.IDLE;
        }
        String errorMsg = errorInfo.getDescription(ScreenShare.getInstance().getContext());
        // The code is read before the check below writes it back, so callers get the id as the
        // code in every case.
        int errorCode = errorInfo.getId();
        // An error with no code gets its id as the code. This writes to the passed ErrorInfo
        // object, so the change stays for later uses of it.
        if (errorInfo.getErrorCode() == 0) {
            errorInfo.setErrorCode(errorInfo.getId());
        }
        RLog.e(TAG, "连接失败: " + errorMsg + " " + errorInfo.getErrorCode());

        // The global listener is notified first with the last link-code info, which can be null,
        // and then all four onError overloads of the callback run in turn.
        if (getLinkCodeListener() != null) {
            getLinkCodeListener().onConnectFail(mLinkInfo, errorMsg, errorCode);
        }
        if (null != mCallback) {
            mCallback.onError(errorMsg, errorCode);
            mCallback.onError(mConnectionInfo, errorMsg, errorCode);
            mCallback.onError(errorInfo);
            mCallback.onError(mConnectionInfo, errorInfo);
        }
    }

    /**
     * 连接成功
     *
     * @param info 连接信息
     */
    private void showConnectSuccess(ConnectionInfo info) {
        mStatus = ConnectStatus.CONNECTED;
        ScreenShare.getInstance().setStatus(ScreenShareStatus.CONNECTED);
        // The SSID names the receiver when present; otherwise getDeviceName asks the CRCP session
        // or falls back to the phone's Wi-Fi name.
        String deviceName = info.getSsid();
        if (deviceName == null) {
            deviceName = getDeviceName();
        }
        NotificationHelper.getInstance().init(deviceName);

        if (getLinkCodeListener() != null) {
            getLinkCodeListener().onSuccess(deviceName);
        }
        RLog.i(TAG, "showConnectSuccess");
        // The global CRCP listener is added only after a successful connect and before the
        // callback runs.
        ScreenShare.getInstance().addCrcpListener();

        if (null != mCallback) {
            mCallback.onSuccess(deviceName);
            mCallback.onSuccess(info);
        }
    }

    /**
     * 判断传屏码解析是否成功
     *
     * @param result 传屏码解析结果
     * @return true 解析成功，false 解析失败
     */
    private boolean isValidAirParseResult(AirParseResult result) {
        if (result == null || TextUtils.isEmpty(result.getIp())) {
            return false;
        }
        String ip = result.getIp();
        return !"0".equals(ip) && !"0.0.0.0".equals(ip) && result.getPort() != 0;
    }

    /**
     * 确保wifi开启
     *
     * @return true 已开启， false 未开启
     */
    private boolean ensureWifiEnabled() {
        // Reports ERROR_WIFI_NOT_ENABLEED through showConnectFail before returning false, so
        // callers only need to stop.
        if (!NetworkUtil.isWifiEnabled(ScreenShare.getInstance().getContext())) {
            showConnectFail(ErrorInfo.ERROR_WIFI_NOT_ENABLEED);
            return false;
        }
        return true;
    }

    /**
     * 是否需要连接Wifi
     *
     * @return true需要，false不需要
     */
    private boolean isNeedConnectWifi() {
        // Example: a non-system app targeting API 29 on an Android 10 device gets false, and
        // syncWifiToApAndConnectOnAp then fails with ERROR_ANDROID_Q_NOT_SUPPORT.
        Context context = ScreenShare.getInstance().getContext();
        // 是否是系统应用，或者 Target SDK 为 29 以下
        return SystemUtil.isSystemApp(context)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || SystemUtil.getAppTargetSdkVersion(context) < Build.VERSION_CODES.Q;
    }

    /**
     * 使用传屏码ap连接
     *
     * @param info 连接信息
     * @see #connectToServerOnAp(ConnectionInfo)
     */
    private void syncWifiToApAndConnectOnAp(ConnectionInfo info) {
        RLog.i(TAG, "syncWifiToApAndConnectOnAp info:" + info);

        Context context = ScreenShare.getInstance().getContext();

        // The checks run in order: location must be on, the location permission granted, and Wi-Fi
        // switching allowed; the first one missing is the only error reported.
        if (!GpsUtils.isOpen(context)) {
            showConnectFail(ErrorInfo.ERROR_GPS_NOT_OPEN);
            return;
        }

        if (GpsUtils.isLeakPermission(context)) {
            showConnectFail(ErrorInfo.ERROR_GPS_NO_PERMISSION);
            return;
        }
        if (!isNeedConnectWifi()) {
            showConnectFail(ErrorInfo.ERROR_ANDROID_Q_NOT_SUPPORT);
            return;
        }

        // 连接 wifi
        mWifiConnector.connect(info, mWifiManager, new IConnectWifiListener() {
            @Override
            public void onFail(int code, String reason) {
                RLog.i(TAG, "SyncWifiTask onStart: " + reason);
                // A Wi-Fi sync failure is blamed on missing 5 GHz support when the device lacks
                // it, and otherwise on a changed Wi-Fi configuration.
                if (!mWifiManager.is5GHzBandSupported()) {
                    // 不支持 5G 频带，提示切至 2.4G 连接
                    showConnectFail(ErrorInfo.ERROR_WIFI_NOT_SUPPORT_5G);
                } else {
                    showConnectFail(ErrorInfo.ERROR_WIFI_CONFIG_CHANGED);
                }
            }

            @Override
            public void onStart(String wifiName) {
                RLog.i(TAG, "SyncWifiTask onStart: " + wifiName);
            }

            @Override
            public void onSuccess(String ssid) {
                RLog.i(TAG, "SyncWifiTask onStart: " + ssid);
                // After joining the receiver's network, a type 2 connect is made with no further
                // AP sync, so a failure there does not start another Wi-Fi sync.
                connectToServerInternal(info, 2, Config.MAX_SYNC_WIFI_TIMEOUT, false);
            }

            @Override
            public void onWifiChange(WifiStatus status) {
                // Wi-Fi state changes during the sync go only to the current callback, if one is
                // set.
                if (mCallback != null) {
                    mCallback.onWifiChange(status);
                }
            }
        });
    }

}
