package com.evrebex.maxhub.aircode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads the codes a board shows: the pin code typed in and the QR code scanned.
 * <p>
 * <b>Pin code</b>: 6 or 8 characters of 0-9 and A-Z (read case-blind), a number in base 36, most
 * significant character first. Board addresses are numbered through these blocks in this order:
 * 192.168.0.0/16, 172.16.0.0/12, 10.0.0.0/8, 127.0.0.0/8 (34 668 544 addresses), so 192.168.0.0
 * is 0, 172.16.0.0 is 65 536 and 127.0.0.1 is 17 891 329.
 * <ul>
 * <li>6 characters: the number is the address; the board listens on {@link #DEFAULT_PORT}.</li>
 * <li>8 characters: the number is address * 65 536 + port.</li>
 * </ul>
 * A number past the last address is no pin. For example 127.0.0.1 on the default port is
 * "0ANH1D", and on port 40000 it is "EYNFT8OW".
 * <p>
 * <b>QR code</b>: "aircode:" then the six {@link QrcodeContent} fields in the order of its
 * toString, joined by "/": apIp/localIp/port/ssid/password/version, each URL-encoded (UTF-8) and
 * empty when absent. The addresses are IPv4 or empty. Version "new" is the protocol spoken here;
 * a well-formed code of another version is legal but unsupported.
 */
public class AirCodeManager {

    public static final int DEFAULT_PORT = 7432;

    private static final String PIN_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The address blocks pins number through, each as {first address, size}.
     */
    private static final long[][] PIN_BLOCKS = {
            {0xC0A80000L, 1L << 16},
            {0xAC100000L, 1L << 20},
            {0x0A000000L, 1L << 24},
            {0x7F000000L, 1L << 24},
    };
    private static final String QR_PREFIX = "aircode:";
    private static final String QR_VERSION = "new";

    private AirCodeManager() {
    }

    public static boolean checkPin(String pin) {
        return parsePinCode(pin) != null;
    }

    /**
     * @return the address, or null when pin is no pin code
     */
    public static AirParseResult parsePinCode(String pin) {
        if (pin == null || (pin.length() != 6 && pin.length() != 8)) {
            return null;
        }
        long value = 0;
        for (int i = 0; i < pin.length(); i++) {
            int digit = PIN_DIGITS.indexOf(Character.toUpperCase(pin.charAt(i)));
            if (digit < 0) {
                return null;
            }
            value = value * 36 + digit;
        }
        long index = value;
        int port = DEFAULT_PORT;
        if (pin.length() == 8) {
            index = value >>> 16;
            port = (int) (value & 0xFFFF);
        }
        for (long[] block : PIN_BLOCKS) {
            if (index < block[1]) {
                long address = block[0] + index;
                String ip = (address >>> 24) + "." + ((address >>> 16) & 0xFF) + "."
                        + ((address >>> 8) & 0xFF) + "." + (address & 0xFF);
                return new AirParseResult(ip, port);
            }
            index -= block[1];
        }
        return null;
    }

    /**
     * @return whether qrcode has the shape of a board's QR code (its fields may still be wrong)
     */
    public static boolean checkQrcode(String qrcode) {
        return qrFields(qrcode) != null;
    }

    /**
     * @return whether qrcode is a well-formed board QR code, of any version
     */
    public static boolean isLegalQrcode(String qrcode) {
        return readQrcode(qrcode) != null;
    }

    /**
     * @return the content, or null when qrcode is not legal or its version is not supported
     */
    public static QrcodeContent parseQrcodeContent(String qrcode) {
        QrcodeContent content = readQrcode(qrcode);
        return content != null && QR_VERSION.equals(content.getVersion()) ? content : null;
    }

    private static String[] qrFields(String qrcode) {
        if (qrcode == null || !qrcode.regionMatches(true, 0, QR_PREFIX, 0, QR_PREFIX.length())) {
            return null;
        }
        String[] fields = qrcode.substring(QR_PREFIX.length()).split("/", -1);
        if (fields.length != 6) {
            return null;
        }
        try {
            for (int i = 0; i < fields.length; i++) {
                fields[i] = URLDecoder.decode(fields[i], "UTF-8");
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        return fields;
    }

    private static QrcodeContent readQrcode(String qrcode) {
        String[] fields = qrFields(qrcode);
        if (fields == null || !isIpOrEmpty(fields[0]) || !isIpOrEmpty(fields[1])
                || !fields[2].matches("\\d{1,5}")) {
            return null;
        }
        int port = Integer.parseInt(fields[2]);
        if (port > 0xFFFF) {
            return null;
        }
        return new QrcodeContent(fields[0], fields[1], port, fields[3], fields[4], fields[5]);
    }

    private static boolean isIpOrEmpty(String ip) {
        if (ip.isEmpty()) {
            return true;
        }
        if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : ip.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
