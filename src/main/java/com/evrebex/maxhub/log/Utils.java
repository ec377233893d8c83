package com.evrebex.maxhub.log;

import android.util.Log;

/**
 * Small string helpers for the log format strategies.
 */
final class Utils {

    private Utils() {
    }

    /**
     * Name of a android.util.Log priority, for example Log.WARN gives "WARN". Values outside the
     * Log constants give "UNKNOWN".
     */
    static String logLevel(int value) {
        switch (value) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * True for null and for a zero-length sequence.
     */
    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Compares the characters, so a String and a StringBuilder with the same text are equal. Two
     * nulls are equal; null and non-null are not.
     */
    static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
