/*
 * Holds UI state for the remote-control screen and passes mirroring and control queries to the
 * ScreenShare singleton. Control status is LiveData, while the animation, button-support and
 * controlled flags are ObservableBoolean/ObservableInt fields that suit data binding. The computed
 * properties re-read the SDK on every access, so nothing is cached here.
 */
package com.talvovan.mobile.ui.state.menu.remotecontrol

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.remotecontrol.RemoteControlManager

class RemoteControlViewModel : ViewModel(){

    //当前远程控制状态,默认闲置中
    val controlStatus = MutableLiveData<RemoteControlStatus>(RemoteControlStatus.IDEL)
    val pickUpAnim = ObservableBoolean(false)
    val expandAnim = ObservableBoolean(false)

    val bottomVisible = ObservableBoolean(false)
    /**
     * homeSupport through markSupport start false, the ObservableBoolean default.
     */
    val homeSupport = ObservableBoolean()
    val backSupport = ObservableBoolean()
    val taskSupport = ObservableBoolean()
    val markSupport = ObservableBoolean()
    val isDeviceControlled = ObservableBoolean(false)
    val controlRes = ObservableInt()
    val controlText = MutableLiveData<String>()


    val isMirror: Boolean get() = ScreenShare.getInstance().screenMirrorManager.isMirroring

    /**
     * 判断当前设备是否支持远程操作
     */
    val isSupportRemoteControl: Boolean get() = ScreenShare.getInstance().connectManager!!.isSupportRemoteController

    fun remoteManager(): RemoteControlManager = ScreenShare.getInstance().remoteControlManager

    fun stopMirror() {
        ScreenShare.getInstance().screenMirrorManager.stopMirror()
    }

}
