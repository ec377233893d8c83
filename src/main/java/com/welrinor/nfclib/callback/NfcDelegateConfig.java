package com.welrinor.nfclib.callback;

import android.content.Intent;

import com.welrinor.nfclib.bean.NfcBean;

/**
 * An NfcDelegate that reads and writes the screen-share connection info on NDEF tags.
 */
public interface NfcDelegateConfig extends NfcDelegate {
    /**
     * @param url     the URL the tag opens; the encrypted info is appended as its query
     * @param pkgName the package the tag's Android application record opens
     * @param custom  appended to the URL as a second parameter when not null
     */
    NfcDelegateConfig config(String url, String pkgName, String custom);

    void readNfc(Intent intent, NfcReadListener listener);

    void writeNfc(Intent intent, NfcBean bean, INfcWriteListener listener);
}
