/*
 * Holds playback UI state for the video player screen: the play list, current index and uri,
 * play/pause flag, previous/next enablement, volume panel visibility and progress. The device-info
 * and media-cast managers are read from the ScreenShare singleton on each access.
 */
package com.talvovan.mobile.ui.state.menu.video

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.device.DeviceInfoManager
import com.evrebex.maxhub.screensharesdk.media.MediaCastManager
import com.talvovan.mobile.data.bean.MediaFileInfo

class VideoPlayViewModel : ViewModel(){
    companion object {
        private val TAG: String = VideoPlayViewModel::class.java.simpleName
    }

    //播放列表bean
    val playListInfos = MutableLiveData<ArrayList<MediaFileInfo>>(ArrayList())

    //当前播放位置position值
    val currentPlayPosition = MutableLiveData(0)

    //当前播放的uri
    val currentPlayUri = MutableLiveData(Uri.parse(""))

    private val mIsPlay = MutableLiveData<Boolean>(false) // 当前播放暂停状态
    /**
     * Returns the mutable LiveData itself, so callers can write the play state as well as observe
     * it.
     */
    fun isPlay(): MutableLiveData<Boolean> = mIsPlay
    val playFrontBtnEnable = MutableLiveData<Boolean>(false) //上一页按钮是否可以点击
    /**
     * Start values match position 0, with previous disabled and next enabled.
     */
    val playNextBtnEnable = MutableLiveData<Boolean>(true) //下一页按钮是否可以点击
    val volumeControlLayoutVisible = MutableLiveData<Boolean>(false) // 音量控制是否可见
    val currentVideoMaxProgress = MutableLiveData(0) //当前播放视频的最大进度位置
    val currentVideoProgress = MutableLiveData(0) //当前播放视频的进度位置
    val time = MutableLiveData("") // 当前视频已播放时间

    /**
     * A getter that always returns the constant 150.
     */
    val animalTime: Long
        get() = 150;


    //获取设备信息管理类
    val deviceInfoManager: DeviceInfoManager
        get() = ScreenShare.getInstance().deviceInfoManager

    /**
     * 获取媒体控制管理类
     */
    val mediaManager: MediaCastManager
        get() = ScreenShare.getInstance().mediaCastManager


}
