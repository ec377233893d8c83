/*
 * Holds title bar state as LiveData for binding and asks the ScreenShare SDK for connection
 * status.
 */
package com.talvovan.mobile.ui.state.titlebar

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ScreenShare

class TitleBarViewModel : ViewModel() {

    val homeViewPage2Title = MutableLiveData("")

    val homeViewPage2TitleVisible = MutableLiveData(false)

    val homeViewPage2TitleTextColor = MutableLiveData(Color.WHITE)

    val leftDrawerBtnVisible = MutableLiveData(true)

    val wifiSwitchVisibleWithFade = MutableLiveData(false)

    val wifiSwitchVisible = MutableLiveData(false)

    /** 表示是否允许弹出网络配置页面 */
    val networkConfigPermissionAllow = MutableLiveData(false)

    /** 状态位，表示从 无网络 -> 有网络 */
    val networkChange = MutableLiveData(false)

    /**
     * Reads isConnected from the SDK on each call; the !! throws if connectManager is null.
     */
    fun isConnected(): Boolean {
        return ScreenShare.getInstance().connectManager!!.isConnected
    }
}
