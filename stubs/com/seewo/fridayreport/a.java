/*
 * Stand-in for the analytics SDK that common/analyze/FridayAnalyzeProxy.java imports (not served by
 * Maven Central; shipped shrunk, so these are the shrunk names the app calls): the report's
 * settings and the common parameters sent with every batch.
 */
package com.seewo.fridayreport;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a {
    private static final Map<String, Object> COMMON = new LinkedHashMap<>();
    static volatile String appCode = "";
    static volatile String appKey = "";
    static volatile long intervalMs = 15 * 60 * 1000L;
    static volatile String channel = "";
    static volatile String versionName = "";
    static volatile String model = "";
    static volatile String androidId = "";

    private a() {
    }

    public static void u(String appCode) {
        a.appCode = appCode;
    }

    public static void v(String appKey) {
        a.appKey = appKey;
    }

    /** How often batches go out while automatic sending is on, in milliseconds. */
    public static void B(long intervalMs) {
        a.intervalMs = intervalMs;
    }

    public static void z(String channel) {
        a.channel = channel;
    }

    public static void x(String versionName) {
        a.versionName = versionName;
    }

    public static void w(String model) {
        a.model = model;
    }

    public static void y(String androidId) {
        a.androidId = androidId;
    }

    /** A common parameter; a later value for the same key replaces the earlier one. */
    public static void a(String key, Object value) {
        synchronized (COMMON) {
            COMMON.put(key, value);
        }
    }

    static Map<String, Object> common() {
        synchronized (COMMON) {
            return new LinkedHashMap<>(COMMON);
        }
    }
}
