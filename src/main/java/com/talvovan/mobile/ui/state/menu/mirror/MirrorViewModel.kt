/*
 * Exposes the mirror status as LiveData, plus getters that read the Bluetooth manager, quality
 * level and mirror manager from the ScreenShare singleton.
 */
package com.talvovan.mobile.ui.state.menu.mirror

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.MirrorQualityControl
import com.evrebex.maxhub.screensharesdk.ScreenMirrorManager
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.bluetooth.BTManager

class MirrorViewModel:ViewModel() {


    /**
     * Created on first access and seeded from isScreenMirroring as MIRRORED or STOP_MIRRORED,
     * never as a transitional state.
     */
    val mirrorStatus: MutableLiveData<MirrorStatus> by lazy { MutableLiveData(if (mirrorManager.isScreenMirroring) MirrorStatus.MIRRORED else MirrorStatus.STOP_MIRRORED) }

    /**
     * Each getter rereads ScreenShare on every access, so it reflects later config changes rather
     * than a snapshot.
     */
    val btManager:BTManager get() { return ScreenShare.getInstance().btManager}

    val mirrorLevel:MirrorQualityControl.Level get() {return ScreenShare.getInstance().config.mirrorQualityLevel}

    val mirrorManager: ScreenMirrorManager
        get() = ScreenShare.getInstance().screenMirrorManager

    companion object {
        private val TAG = MirrorViewModel::class.java.simpleName
    }
}
