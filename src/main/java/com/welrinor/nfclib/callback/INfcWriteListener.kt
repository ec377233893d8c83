package com.welrinor.nfclib.callback

import com.welrinor.nfclib.status.NfcErrorCode

/**
 * Adds a success signal to the shared start, log and fail callbacks.
 */
interface INfcWriteListener:NfcOperationCallback {
    fun onSuccess()
    override fun onFail(errorCode: NfcErrorCode,message:String)
    override fun onLog(log:String)
    override fun onStart()
}
