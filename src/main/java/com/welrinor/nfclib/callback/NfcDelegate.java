package com.welrinor.nfclib.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The NFC adapter as the app sees it: support, state, foreground dispatch and status listeners.
 */
public interface NfcDelegate {
    void disableForegroundDispatch(Activity activity);

    void enableForegroundDispatch(Activity activity);

    boolean isEnable();

    boolean isIntentSupportNfc(Intent intent);

    boolean isSupportNfc();

    void makeActivityEnableForeground(Context context);

    void registerNfcStatusListener(INfcStatusListener listener);

    void unRegisterNfcStatusListener(INfcStatusListener listener);

    void release();
}
