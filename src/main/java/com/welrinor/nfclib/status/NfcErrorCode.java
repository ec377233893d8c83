package com.welrinor.nfclib.status;

/**
 * Why an NFC read or write failed. The write errors raised by NdefDelegate carry the constant's
 * name in their message, so the message maps back to the code.
 */
public enum NfcErrorCode {
    NOT_WRITEABLE,
    IS_FULL,
    FORMAT_FAIL,
    STAY_AWAY,
    IO_EXCEPTION,
    NOT_SUPPORT_FORMAT,
    NOT_NDEF,
    UNKNOWN,
    READ_EMPTY,
    READ_FAIL,
    NOT_SUPPORT
}
