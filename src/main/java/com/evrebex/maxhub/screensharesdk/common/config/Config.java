/*
 * Holds process-wide settings and connection state for screen sharing as static members. Code
 * anywhere in the process reads and writes them through the accessors below. The timeouts and the
 * window count are not final, so any caller can change them at runtime. Nothing here locks or
 * coordinates access.
 */
package com.evrebex.maxhub.screensharesdk.common.config;

/**
 * @ClassName: Config
 * @Description: NewScreenShareSDK: 共享常量
 */

public class Config {
    /**
     * The private constructor blocks instantiation, so all access goes through the static members.
     */
    private Config() {
    }
    // 日志文件名
    public static final String CRASH_LOG_FILE = "crash.log";

    public static final boolean OPEN_PIN_SERVER = false;

    /**
     * The timeouts are in milliseconds, e.g. 6000 means 6 seconds.
     */
    public static int MAX_DIRECT_CONNECT_TIMEOUT = 6000; // 直连时最多等待 6s

    public static int MAX_LOCAL_IP_CONNECT_TIMEOUT = 6000; // 手机连接局域网 wifi 时，最多等待 6s

    public static int MAX_SYNC_WIFI_TIMEOUT = 30000; // 配置wifi超时时间

    // 此属性代表发送端最大可以支持连接的设备数
    private static int sMaxWindowCount = 4;

    /**
     * Stays 0 until setPlatform is called; the meaning of the values is not defined here.
     */
    private static int sPlatform; // 已连接的平台

    private static boolean sIsConnected = false; // 是否已经连接到 max

    private static boolean sIsServerRegistered = false; // server 是否已经注册

    public static int getMaxWindowCount() {
        return sMaxWindowCount;
    }

    /**
     * Stores any int as given, including zero or negative values.
     */
    public static void setMaxWindowCount(int maxWindowCount) {
        sMaxWindowCount = maxWindowCount;
    }

    public static int getConnectedPlatform() {
        return sPlatform;
    }

    public static void setPlatform(int mPlatform) {
        sPlatform = mPlatform;
    }

    public static boolean isConnected() {
        return sIsConnected;
    }

    public static void setIsConnected(boolean isConnected) {
        sIsConnected = isConnected;
    }

    public static boolean isServerRegistered() {
        return sIsServerRegistered;
    }

    public static void setIsServerRegistered(boolean isServerRegistered) {
        sIsServerRegistered = isServerRegistered;
    }
}
