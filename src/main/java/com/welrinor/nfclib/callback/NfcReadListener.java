package com.welrinor.nfclib.callback;

import com.welrinor.nfclib.bean.NfcBean;
import com.welrinor.nfclib.bean.ScreenNfcInfo;

/**
 * Receives the connection info decrypted from a tag, and what else the tag holds.
 */
public interface NfcReadListener extends NfcOperationCallback {
    void onSuccess(NfcBean bean);

    default void onScreenNfcInfo(ScreenNfcInfo info) {
    }
}
