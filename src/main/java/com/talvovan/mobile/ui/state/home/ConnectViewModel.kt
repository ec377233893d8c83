/*
 * Keeps camera-permission tip and scan-switch visibility as LiveData, plus the home pager
 * position. ScreenShare managers are read through getters on each access.
 */
package com.talvovan.mobile.ui.state.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ConnectManager
import com.evrebex.maxhub.screensharesdk.ScreenShare

class ConnectViewModel : ViewModel() {
    companion object {
        const val ANIMATION_TIME = 300L
    }

    val cameraPermissionTipVisible = MutableLiveData(false)

    val scanSwitchVisible = MutableLiveData(false)

    /**
     * Get ConnectManager
     */
    val connectManager: ConnectManager
        get() = ScreenShare.getInstance().connectManager!!

    /**
     * A plain var, so changing it notifies no observer.
     */
    var currentHomeViewPagePosition: Int = 0

    val screenShare: ScreenShare
        get() = ScreenShare.getInstance()
}
