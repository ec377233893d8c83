/*
 * Lets callers react when the NFC adapter is switched on or off.
 */
package com.welrinor.nfclib.callback

interface INfcStatusListener {
    fun onNfcStatus(enable:Boolean)
}
