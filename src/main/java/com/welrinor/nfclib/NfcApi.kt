/*
 * Holds process-wide NFC objects behind static accessors. inject must run first: it stores the
 * application context and creates and initialises the screen delegate. After that the NDEF
 * delegate is built lazily on first request, and release tears both delegates down.
 */
package com.welrinor.nfclib

import android.annotation.SuppressLint
import android.content.Context
import com.welrinor.nfclib.callback.NfcDelegate
import com.welrinor.nfclib.callback.NfcDelegateConfig
import com.welrinor.nfclib.impl.AbsNfcDelegate
import com.welrinor.nfclib.impl.ScreenNdefImpl

@SuppressLint("StaticFieldLeak")
object NfcApi {

    private var context: Context? = null
    private var screenNfc: ScreenNdefImpl? = null
    private var ndefNfc: NfcDelegate? = null

    @JvmStatic
    fun getNedfNfc(): NfcDelegate {
        if (context == null)
            throw  RuntimeException("context is null,you need to use inject(context) method")
        if (ndefNfc == null) {
            // Built once and then reused; release clears it, so the next call creates a new
            // delegate and registers a new receiver.
            ndefNfc = AbsNfcDelegate().init(context!!)
        }
        return ndefNfc!!
    }

    @JvmStatic
    fun getScreenNfc(): NfcDelegateConfig {
        if (context == null)
            throw  RuntimeException("context is null,you need to use inject(context) method")
        // Non-null here because inject sets this delegate together with the context.
        return screenNfc!!
    }

    @JvmStatic
    fun inject(context: Context?) {
        if (context != null) {
            // The application context is kept so the static field never holds an activity.
            this.context = context.applicationContext
            val impl = ScreenNdefImpl()
            screenNfc = impl
            impl.init(context.applicationContext)
        }

    }

    @JvmStatic
    fun release() {
        ndefNfc?.release()
        ndefNfc = null
        screenNfc?.release()
    }
}
