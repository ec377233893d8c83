/*
 * Callback for connection attempts. Implementers must supply onSuccess(String) and onError(String,
 * int), while every other variant is a default no-op, so only the overloads a caller needs are
 * overridden. Having two abstract methods, it cannot be written as a lambda.
 */
package com.evrebex.maxhub.screensharesdk;

import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo;
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo;
import com.evrebex.maxhub.screensharesdk.status.WifiStatus;

/**
 * 服务连接回调
 *
 */
public interface ServerConnectCallback {
    /**
     * 连接成功
     *
     */
    void onSuccess(String connectLinkInfo);

    /**
     * 连接成功，携带连接信息
     *
     */
    default void onSuccess(ConnectionInfo connectionInfo) {
    }

    default void onError(ErrorInfo errorInfo) { }

    default void onError(ConnectionInfo connectionInfo, ErrorInfo errorInfo) {

    }

    /**
     * 错误回调
     *
     */
    void onError(String description, int code);

    default void onError(ConnectionInfo connectionInfo, String description, int errorCode) {
    }

    /**
     * wifi状态发生了变化
     *
     */
    default void onWifiChange(WifiStatus wifiStatus) {
    }

    /**
     * 同步wifi信息
     *
     */
    default void onSyncWifi(String wifiInfo) {
    }

}
