/*
 * Write callback that adds a success signal to the shared operation callback.
 */
package com.welrinor.nfclib.callback

interface INfcWriteListener:NfcOperationCallback {
    fun onSuccess()
}
