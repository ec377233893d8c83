/*
 * Formats the first bytes of an array as space-separated two-digit uppercase hex for log lines.
 */
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder;

/**
 * Hex dumps for decoder logs.
 */
public class ByteUtils {

    private ByteUtils() {
    }

    /**
     * For example {0, 0, 0, 1, 103} with maxLen 4 gives "00 00 00 01"; null gives "null".
     */
    public static String byteArrayToStr(byte[] data, int maxLen) {
        if (data == null) {
            return "null";
        }
        // A maxLen above the array length prints the whole array; zero gives an empty string.
        int length = Math.min(data.length, maxLen);
        StringBuilder builder = new StringBuilder(length * 3);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // The 0xFF mask makes a negative byte such as -1 print as "FF" instead of "FFFFFFFF".
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }
}
