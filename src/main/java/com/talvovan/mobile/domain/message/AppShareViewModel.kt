/*
 * Holds app-level UI and connection flags as Boolean LiveData streams. Each flag lives in a
 * private mutable UnPeekLiveData and is exposed only through a getter typed as the read-only
 * ProtectedUnPeekLiveData, so observers can read and only the request methods can write. Every
 * request method uses postValue, so it can be called from any thread, and the value reaches
 * observers later on the main thread.
 */
package com.talvovan.mobile.domain.message

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class AppShareViewModel : ViewModel() {

    /**
     * None of these streams gets a starting value, so each stays empty until its first request
     * call, and observers receive nothing before then.
     */
    private val _leftDrawerSwitch: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _leftDrawerAllowed: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _leftDrawerBtnVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _networkChange: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _crcpConnected: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _isNfcWritePage: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _autoMirror: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _isSoftInputVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()

    /**
     * Each getter returns the backing object itself, typed as the read-only class, so callers
     * share the same stream but cannot write to it.
     */
    val isSoftInputVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _isSoftInputVisible

    val crcpConnected: ProtectedUnPeekLiveData<Boolean>
        get() = _crcpConnected

    val leftDrawerAllowed: ProtectedUnPeekLiveData<Boolean>
        get() = _leftDrawerAllowed

    val leftDrawerBtnVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _leftDrawerBtnVisible

    val leftDrawerSwitch: ProtectedUnPeekLiveData<Boolean>
        get() = _leftDrawerSwitch

    val networkChange: ProtectedUnPeekLiveData<Boolean>
        get() = _networkChange

    val isAutoMirror: ProtectedUnPeekLiveData<Boolean>
        get() = _autoMirror

    /**
     * Because postValue is used, two calls made before the main thread runs deliver only the later
     * value; posting true and then false in quick succession yields just false.
     */
    fun requestAutoMirror(autoMirror: Boolean) {
        _autoMirror.postValue(autoMirror)
    }

    fun requestSetSoftInputVisible(visible: Boolean) {
        _isSoftInputVisible.postValue(visible)
    }

    fun requestNetworkChange(isChange: Boolean) {
        _networkChange.postValue(isChange)
    }

    fun requestSetCrcpConnected(connect: Boolean) {
        _crcpConnected.postValue(connect)
    }

    fun requestSetLeftDrawerSwitch(open: Boolean) {
        _leftDrawerSwitch.postValue(open)
    }

    fun requestSetLeftDrawerAllowed(allowed: Boolean) {
        _leftDrawerAllowed.postValue(allowed)
    }

    fun requestSetLeftDrawerBtnVisible(visible: Boolean) {
        _leftDrawerBtnVisible.postValue(visible)
    }



    fun requestNfcWritePageState(isInWritePage: Boolean) {
        _isNfcWritePage.postValue(isInWritePage)
    }

    val isInNfcWritePage: ProtectedUnPeekLiveData<Boolean>
        get() = _isNfcWritePage
}
