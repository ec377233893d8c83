/*
 * Holds the mirror settings drawer's state as LiveData, seeded from the shared ScreenShare config
 * by initScreenConfig, and writes user choices back into that config before calling
 * applyMirrorChange on the mirror manager. Encoder, quality and orientation changes are applied at
 * once. Frame rate is handled in two steps: makeChoiceFps only updates the LiveData values, and
 * decideFps later copies realFps into the config and applies it. The seekbar value is an offset
 * from a base rate of 20.
 */
package com.talvovan.mobile.ui.state.menu.mirror

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.MirrorQualityControl
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType

class MirrorConfigViewModel:ViewModel() {

    val screenShare: ScreenShare = ScreenShare.getInstance()
    val bottomDrawerConfigVisible = MutableLiveData(false)
    val currentSelectEncoderType=MutableLiveData(EncoderType.MEDIA_CODEC)
    val currentSelectMirrorQualityLevel=MutableLiveData(MirrorQualityControl.Level.LEVEL_720P)
    val seekbarFps=MutableLiveData(0)
    val realFps=MutableLiveData(BASIS_MIRROR_FPS)
    val isLandscapeOration= MutableLiveData(false)
    val bluetoothEnable= MutableLiveData(false)
    val supportBluetooth=MutableLiveData(false)
    val supportChangeOrientation= MutableLiveData(false)
    fun getAnimationTime():Long{ return ANIMATION_TIME }

    /**
     * realFps starts at the base rate, so the !! holds unless null has been set on it.
     */
    fun decideFps(){
        val config = screenShare.config
        config.fps = realFps.value!!
        screenShare.screenMirrorManager.applyMirrorChange()
    }

    /**
     * Uses postValue, so reading these fields right after this call may still return the old
     * defaults. For example, a config fps of 30 gives seekbar 10 and real 30. Orientation counts
     * as landscape when the stored value is odd.
     */
    fun initScreenConfig(context: Context){
        bluetoothEnable.postValue(screenShare.btManager.isConnectedByCheckDevice)
        supportBluetooth.postValue(screenShare.config.isReceiverSupportBluetooth)
        currentSelectEncoderType.postValue(screenShare.config.mirrorEncodeType)
        currentSelectMirrorQualityLevel.postValue(screenShare.config.mirrorQualityLevel)
        seekbarFps.postValue(screenShare.config.fps - BASIS_MIRROR_FPS)
        realFps.postValue(screenShare.config.fps)
        isLandscapeOration.postValue(screenShare.config.screenDefaultOration % 2 == 1)
        supportChangeOrientation.postValue(SystemUtil.isTablet(context))
    }

    /**
     * Seekbar 0 means 20 fps, and 15 means 35. Nothing reaches the mirror until decideFps runs.
     * Uses setValue, so call it on the main thread.
     */
    fun makeChoiceFps(fps:Int){
        seekbarFps.value = fps
        realFps.value=fps+ BASIS_MIRROR_FPS
    }

    /**
     * The LiveData update is posted, but the config is written and applied immediately, so the
     * manager sees the new type before observers do.
     */
    fun requestChangeEncoderType(type:EncoderType){
        currentSelectEncoderType.postValue(type)
        screenShare.config.mirrorEncodeType = type
        screenShare.screenMirrorManager.applyMirrorChange()
    }

    fun requestChangeMirrorQuality(level:MirrorQualityControl.Level){
        currentSelectMirrorQualityLevel.postValue(level)
        screenShare.config.mirrorQualityLevel = level
        screenShare.screenMirrorManager.applyMirrorChange()
    }


    /**
     * Toggles the flag with setValue, so call it on the main thread. The config orientation
     * becomes 1 or 0 only when supportChangeOrientation is true, but applyMirrorChange runs in
     * both cases.
     */
    fun requestChangeOrientation(){
        isLandscapeOration.value= !isLandscapeOration.value!!
        if(supportChangeOrientation.value==true){
                if(isLandscapeOration.value==true) {
                    screenShare.config.screenDefaultOration = 1
                }else screenShare.config.screenDefaultOration = 0
        }
        screenShare.screenMirrorManager.applyMirrorChange()
    }



    companion object {
        private const val ANIMATION_TIME : Long = 300
        /**
         * Added to the seekbar offset to give realFps.
         */
        private const val BASIS_MIRROR_FPS=20
    }
}
