/*
 * Holds home-screen UI state as two LiveData flags for the left drawer, starting closed and with
 * opening allowed, and exposes the screen-share SDK singleton and its connection manager to
 * observers.
 */
package com.talvovan.mobile.ui.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.ConnectManager
import com.evrebex.maxhub.screensharesdk.ScreenShare

class HomeActivityViewModel : ViewModel() {
    // 打开左菜单侧边抽屉
    val openLeftDrawer = MutableLiveData(false)
    // 允许左边侧边抽屉打开
    val allowLeftDrawerOpen = MutableLiveData(true)

    /**
     * ScreenShare SDK 相关
     */
    // ScreenShare SDK 实例
    val screenShare: ScreenShare = ScreenShare.getInstance()
    // 链接管理实例
    val connectManager: ConnectManager = ScreenShare.getInstance().connectManager!!
}
