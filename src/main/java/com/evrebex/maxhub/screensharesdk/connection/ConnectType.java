package com.evrebex.maxhub.screensharesdk.connection;

/**
 * How the user picked the receiver: scanned QR code, nearby discovery, NFC tag or typed pin code.
 */
public enum ConnectType {
    QR_CODE,
    NSD,
    NFC_CODE,
    PIN_CODE
}
