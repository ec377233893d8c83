/*
 * Stand-in for the analytics SDK that common/analyze/FridayAnalyzeProxy.java imports (not served by
 * Maven Central; shrunk names as the app calls them): the SDK's log switch.
 */
package com.seewo.fridayreport.d;

public final class f {
    private static volatile boolean logging;

    private f() {
    }

    /** Whether each recorded event is also written to the log. */
    public static void f(boolean logging) {
        f.logging = logging;
    }

    public static boolean isLogging() {
        return logging;
    }
}
