package com.talvovan.mobile.arch.data.response;

/**
 * Where a result came from, or which request failed.
 */
public enum ResultSource {
    NETWORK,
    APP_INFO_ERROR,
    OPEN_APP_ERROR,
    UPLOAD_RECORD_AUDIO_FILE_ERROR,
    SEND_TEXT_ERROR,
    DNS_ERROR_BONJOUR_LOST,
    DNS_ERROR_THROWABLE
}
