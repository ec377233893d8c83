/*
 * Holds camera screen state and forwards mirror start, stop and status queries to the ScreenShare
 * singleton's mirror manager, fetching the instance on each call. The camera controller LiveData
 * has no value until one is set.
 */
package com.talvovan.mobile.ui.state.menu.camera

import androidx.camera.view.CameraController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ScreenShare

class CameraMirrorViewModel : ViewModel() {

    val cameraController = MutableLiveData<CameraController>()
    val cameraSwitchVisible = MutableLiveData(false)

    fun isMirror() = ScreenShare.getInstance().screenMirrorManager.isMirroring

    /*
    启动镜像
    */
    fun startMirror() {
        ScreenShare.getInstance().screenMirrorManager.startMirror()
    }

    /*
    关闭镜像
     */
    fun stopMirror() {
        ScreenShare.getInstance().screenMirrorManager.stopMirror()
    }
}
