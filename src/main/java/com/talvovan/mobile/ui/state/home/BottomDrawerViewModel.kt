/*
 * Holds bottom-drawer UI state as LiveData. This covers the open flag, PIN entry text, validity,
 * tip and focus, the auto-filled PIN, and the nearby-discovery fold, refresh and visibility
 * toggles. Connection and discovery objects are not stored, because each getter reads the
 * ScreenShare singleton.
 */
package com.talvovan.mobile.ui.state.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ConnectManager
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.discover.DiscoverManager
import com.talvovan.mobile.domain.request.NsdRequest

class BottomDrawerViewModel : ViewModel() {
    /**
     * A getter with a constant body, so every read returns 150 ms.
     */
    val animationTime: Long
        get() = 150L

    val bottomDrawerOpen = MutableLiveData(true)

    val bottomDrawerOpenPinCodeVisible = MutableLiveData(false)

    val pinCodeConnectButtonEnable = MutableLiveData(false)

    val hasAutoFillPinCode = MutableLiveData(false)

    val pinCodeText = MutableLiveData("")

    val pinCodeRight = MutableLiveData(true)

    val pinCodeTipText = MutableLiveData("")

    val pinCodeEditTextFocusable = MutableLiveData(true)

    val rootVisible = MutableLiveData(false)

    val cleanPinCode = MutableLiveData(false)

    val nearbyDiscoveryFold = MutableLiveData(true)

    /**
     * One NsdRequest is created with the view model and kept for its lifetime.
     */
    val dnsInfoRequest = NsdRequest()

    val nearbyDiscoveryVisible = MutableLiveData(false)

    val nearbyDiscoveryFoldBtnVisible = MutableLiveData(false)

    val nearbyDiscoveryRefreshVisible = MutableLiveData(false)

    val autoPinCodeText = MutableLiveData("")

    /**
     * Get ConnectManager
     */
    val connectManager: ConnectManager
        get() = ScreenShare.getInstance().connectManager!!

    /**
     * Get DiscoverManager
     */
    val discoverManager: DiscoverManager
        get() = ScreenShare.getInstance().discoverManager

    /**
     * The connectManager getter above uses !!, so reading it throws if the singleton has no
     * connect manager.
     */
    val screenShare: ScreenShare
        get() = ScreenShare.getInstance()
}
