/*
 * Holds home-screen flags for the drawers, network configuration and permission tips as
 * data-binding Observable fields. Network change and tip text are kept as LiveData instead.
 * ScreenShare access goes through getters that read the singleton each time.
 */
package com.talvovan.mobile.ui.state.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ConnectManager
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.domain.request.SundayRequest

class HomeFragmentViewModel : ViewModel() {

    val initTabAndPage = ObservableBoolean(false)

    val isOpenBottomDrawer = ObservableBoolean(true)

    val currentViewPagePosition = ObservableInt(0)

    val bottomDrawerVisible = ObservableBoolean(false)

    val networkConfigVisible = ObservableBoolean(true)

    val networkConfigCheckBoxChecked = ObservableBoolean(false)

    val networkConfigPermissionAllow = ObservableBoolean(false)

    val networkChange = MutableLiveData(false)

    val leftDrawerVisible = ObservableBoolean(false)

    val permissionTipVisible = ObservableBoolean(false)

    val permissionTipContent = MutableLiveData("")

    /**
     * Built on first read, so no SundayRequest exists until something uses it.
     */
    val sundayRequest : SundayRequest by lazy {
        SundayRequest()
    }

    /**
     * Get ConnectManager
     */
    val connectManager: ConnectManager
        get() = ScreenShare.getInstance().connectManager!!

    val screenShare: ScreenShare
        get() = ScreenShare.getInstance()

    /**
     * Constant 150 ms, the same value as BottomDrawerViewModel's animationTime.
     */
    val animationTime: Long
        get() = 150L
}
