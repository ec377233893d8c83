package com.welrinor.nfclib.callback;

import android.util.Log;

import com.welrinor.nfclib.status.NfcErrorCode;

/**
 * Start, log and fail callbacks shared by reads and writes. Only onFail must be implemented.
 */
public interface NfcOperationCallback {
    void onFail(NfcErrorCode errorCode, String message);

    default void onLog(String log) {
        Log.i("NfcLib", String.valueOf(log));
    }

    default void onStart() {
    }
}
