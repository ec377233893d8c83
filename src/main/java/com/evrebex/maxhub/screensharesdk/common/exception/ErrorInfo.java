/*
 * Lists the failures of screen sharing, each with a fixed numeric id. Negative ids are TCP-level
 * errors, 1xx are QR code and PIN errors, 2xx are Wi-Fi and GPS errors, and 3xx are server
 * connection errors; all ids are distinct. Each constant maps to a localized message string. Each
 * constant also carries a mutable error code that replaces the id once it is set. Enum constants
 * are singletons, so setting a code on one affects every place that uses that constant.
 */
package com.evrebex.maxhub.screensharesdk.common.exception;

import android.content.Context;

import com.evrebex.maxhub.mobile.modules.R;

/**
 * @ClassName: ErrorInfo
 * @Description: NewScreenShareSDK:
 */
public enum ErrorInfo {
    // tcp连接错误信息
    BROKEN_CONNECTION(-3),
    WRONG_AUTH_KEY(-5),
    TCP_CONNECT_ERROR(-7),
    CONNECT_TIMEOUT(-12),
    SAFE_MODE_REQUEST_TIMEOUT(-17),
    /*** 未知异常    */
    ERROR_UNKNOWN(0),
    /*** 二维码相关异常    */

    // 解析二维码失败
    ERROR_PARSE_QRCODE(101),

    // 非法二维码
    ERROR_ILLEGAL_QRCODE(102),

    // 不支持的二维码格式
    ERROR_UNSUPPORT_PROTOCOL(103),

    // 输入Pin码有误
    ERROR_PARSE_PIN_CODE(104),

    /*** WIFI相关异常    */
    // WIFI变为其他网络
    ERROR_WIFI_CONFIG_CHANGED(201),

    // WIFI不支持5G
    ERROR_WIFI_NOT_SUPPORT_5G(202),

    // WIFI未开启
    ERROR_WIFI_NOT_ENABLEED(203),

    // WIFI开启失败
    ERROR_WIFI_ENABLE_FAIL(204),

    // WIFI 连接不上
    ERROR_WIFI_CONNECT_FAIL(205),

    // 连接WIFI时间超时
    ERROR_WIFI_CHANGE_FAIL(207),

    // 无网络
    ERROR_WIFI_NO_INTERNET(208),

    // GPS 未开启
    ERROR_GPS_NOT_OPEN(209),

    // GPS 无权限
    ERROR_GPS_NO_PERMISSION(210),

    // android 10不支持
    ERROR_ANDROID_Q_NOT_SUPPORT(211),

    /*** 服务器连接相关异常    */
    // 服务器连接超时
    ERROR_CONNECT_TIMEOUT(301),

    // 没有连接IP
    ERROR_NO_CONNECT_IP(305),

    // 服务器连接失败
    ERROR_CONNECT_FAIL(306);

    /**
     * A sentinel meaning no override has been set; while mErrorCode equals it, getErrorCode falls
     * back to the id. Passing this exact value to setErrorCode clears the override again.
     */
    public static final int DEFAULT_ERROR_CODE = -97531;

    private int mID;

    /**
     * State shared by every holder of the constant, not a per-occurrence value.
     */
    private int mErrorCode = DEFAULT_ERROR_CODE;

    ErrorInfo(int id) {
        this.mID = id;
    }

    /**
     * Only ERROR_CONNECT_FAIL passes through unchanged; null or any other error becomes
     * ERROR_CONNECT_TIMEOUT. For example, TCP_CONNECT_ERROR in gives ERROR_CONNECT_TIMEOUT out.
     */
    public static ErrorInfo genConnectFailError(ErrorInfo currentError) {

        if (currentError != null) {
            if (currentError == ERROR_CONNECT_FAIL) {
                return currentError;
            }
        }
        return ERROR_CONNECT_TIMEOUT;
    }

    /**
     * Scans values() in a linear search and returns null when no id matches. For example,
     * getError(206) returns null because no constant uses 206. Because ids are unique, the first
     * match is the only one.
     */
    public static ErrorInfo getError(int id) {
        ErrorInfo[] errorEnums = values();
        for (ErrorInfo errorCode : errorEnums) {
            if (errorCode.getId() == id) {
                return errorCode;
            }
        }
        return null;
    }

    private boolean isDefaultCode() {
        return mErrorCode == DEFAULT_ERROR_CODE;
    }

    /**
     * Needs a non-null context to resolve the resource. Several constants share one message.
     * BROKEN_CONNECTION, WRONG_AUTH_KEY, TCP_CONNECT_ERROR, CONNECT_TIMEOUT, ERROR_UNKNOWN and
     * ERROR_WIFI_CONNECT_FAIL are not listed, so they fall to the unknown-reason text.
     */
    public String getDescription(Context context) {
        int desId;
        switch (this) {
            case ERROR_PARSE_QRCODE:
            case ERROR_ILLEGAL_QRCODE: {
                desId = R.string.error_parse_data;
                break;
            }
            case ERROR_UNSUPPORT_PROTOCOL: {
                desId = R.string.error_unsupport_qrcode;
                break;
            }
            case ERROR_PARSE_PIN_CODE: {
                desId = R.string.error_parse_pin_code;
                break;
            }
            case ERROR_WIFI_ENABLE_FAIL: {
                desId = R.string.error_wifi_enable_failed;
                break;
            }
            case ERROR_WIFI_CONFIG_CHANGED: {
                desId = R.string.error_wifi_configuration_changed;
                break;
            }
            case ERROR_WIFI_NOT_SUPPORT_5G: {
                desId = R.string.error_wifi_not_support_5G;
                break;
            }
            case ERROR_WIFI_NOT_ENABLEED: {
                desId = R.string.error_wifi_not_enabled;
                break;
            }
            // The user sees the same timeout message for both a timeout and a failed connection.
            case ERROR_CONNECT_TIMEOUT:
            case ERROR_CONNECT_FAIL:
                desId = R.string.error_connect_to_server_timeout;
                break;
            case ERROR_NO_CONNECT_IP:
                desId = R.string.error_lan_ip_is_null;
                break;
            case ERROR_WIFI_NO_INTERNET:
                desId = R.string.wifi_no_internet;
                break;
            case ERROR_WIFI_CHANGE_FAIL:
                desId = R.string.add_network_timeout;
                break;
            case ERROR_GPS_NOT_OPEN:
                desId = R.string.gps_not_open;
                break;
            case ERROR_GPS_NO_PERMISSION:
                desId = R.string.gps_no_permission;
                break;
            case ERROR_ANDROID_Q_NOT_SUPPORT:
                desId = R.string.android_q_not_support;
                break;
            case SAFE_MODE_REQUEST_TIMEOUT:
                desId = R.string.error_crcp_safe_mode_timeout;
                break;
            default:
                desId = R.string.error_unknown_reason;
        }
        return context.getResources().getString(desId);
    }

    /**
     * Returns the override if one is set, otherwise the id. For example, ERROR_CONNECT_FAIL
     * returns 306 until setErrorCode(500) is called, and 500 after that.
     */
    public int getErrorCode() {
        if (!isDefaultCode()) {
            return mErrorCode;
        }
        return getId();
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getId() {
        return mID;
    }

    /**
     * Prints the raw fields, so mErrorCode shows the sentinel -97531 when no override is set.
     */
    @Override
    public String toString() {
        return "ErrorInfo{" +
                "mID=" + mID +
                ", mErrorCode=" + mErrorCode +
                '}';
    }
}
