/*
 * Declares NfcCallbacks as a class with no members or state.
 */
package com.welrinor.nfclib.callback

class NfcCallbacks
