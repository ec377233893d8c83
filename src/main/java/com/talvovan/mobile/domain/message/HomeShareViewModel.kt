/*
 * Relays home-screen UI state and commands as LiveData streams of Boolean flags, Int pager values,
 * String texts and ConnectRequest objects. Each stream is a private mutable UnPeekLiveData that
 * only its request method writes, using postValue, and it is read through a
 * ProtectedUnPeekLiveData getter. Producers on any thread can therefore hand values to observers,
 * which run on the main thread.
 */
package com.talvovan.mobile.domain.message

import androidx.lifecycle.ViewModel
import com.talvovan.mobile.data.bean.ConnectRequest
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class HomeShareViewModel : ViewModel() {
    /**
     * No stream has a starting value, so an observer attached before the first matching request
     * call sees nothing.
     */
    private val _bottomDrawerSwitch: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _connectViewPagePosition: UnPeekLiveData<Int> = UnPeekLiveData()
    private val _bottomDrawerVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _connectViewPageTitleTextColor: UnPeekLiveData<Int> = UnPeekLiveData()
    /**
     * Exposed as networkConfigVisible; the getter name drops the Page part of this field name.
     */
    private val _networkConfigPageVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _nearbyDiscoverySwitch: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _safeModeDialogVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _permissionTipVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _permissionTipContent: UnPeekLiveData<String> = UnPeekLiveData()
    private val _refreshHistoryFilesTag: UnPeekLiveData<String> = UnPeekLiveData()
    private val _connectRequest: UnPeekLiveData<ConnectRequest> = UnPeekLiveData()

    val permissionTipContent: ProtectedUnPeekLiveData<String>
        get() = _permissionTipContent

    val permissionTipVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _permissionTipVisible
    val safeModeDialogVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _safeModeDialogVisible

    val nearbyDiscoverySwitch: ProtectedUnPeekLiveData<Boolean>
        get() = _nearbyDiscoverySwitch

    val networkConfigVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _networkConfigPageVisible

    val connectRequest: ProtectedUnPeekLiveData<ConnectRequest>
        get() = _connectRequest


    val connectViewPageTitleTextColor: ProtectedUnPeekLiveData<Int>
        get() = _connectViewPageTitleTextColor

    val bottomDrawerVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _bottomDrawerVisible

    val connectViewPagePosition: ProtectedUnPeekLiveData<Int>
        get() = _connectViewPagePosition

    val bottomDrawerSwitch: ProtectedUnPeekLiveData<Boolean>
        get() = _bottomDrawerSwitch

    val refreshHistoryFilesTag: ProtectedUnPeekLiveData<String>
        get() = _refreshHistoryFilesTag

    /**
     * Only hands the request to observers of connectRequest; this class does not check the request
     * or open any connection itself.
     */
    fun requestConnect(request: ConnectRequest) {
        _connectRequest.postValue(request)
    }

    fun requestSetBottomDrawerSwitch(open: Boolean) {
        _bottomDrawerSwitch.postValue(open)
    }

    fun requestSetBottomDrawerVisible(visible: Boolean) {
        _bottomDrawerVisible.postValue(visible)
    }

    /**
     * Any Int is accepted without a range check, so observers must map it to a valid pager page
     * themselves.
     */
    fun requestSetConnectViewPagePosition(position: Int) {
        _connectViewPagePosition.postValue(position)
    }

    /**
     * The Int is passed through unchanged, with no conversion or check.
     */
    fun requestSetConnectViewPageTitleTextColor(color: Int) {
        _connectViewPageTitleTextColor.postValue(color)
    }

    fun requestSetNetworkConfigVisible(visible: Boolean) {
        _networkConfigPageVisible.postValue(visible)
    }

    fun requestSetNearbyDiscoverySwitch(enabled: Boolean) {
        _nearbyDiscoverySwitch.postValue(enabled)
    }

    fun requestSetSafeModeDialogVisible(visible: Boolean) {
        _safeModeDialogVisible.postValue(visible)
    }

    fun requestSetPermissionTipVisible(visible: Boolean) {
        _permissionTipVisible.postValue(visible)
    }

    /**
     * Text and visibility are separate streams, so posting text alone does not change whether the
     * tip is shown; observers receive the two independently.
     */
    fun requestSetPermissionTipContent(text: String) {
        _permissionTipContent.postValue(text)
    }

    /**
     * Posting the same String again still notifies observers, because LiveData delivers every set
     * value even if it equals the previous one.
     */
    fun requestSetRefreshHistoryFilesTag(text: String) {
        _refreshHistoryFilesTag.postValue(text)
    }
}
