/*
 * Holds photo casting playback state: the play list, the current index and URI, and zoom scale and
 * centre values. Getters fetch the device and photo cast managers from ScreenShare on every
 * access.
 */
package com.talvovan.mobile.ui.state.menu.photo

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.device.DeviceInfoManager
import com.evrebex.maxhub.screensharesdk.photo.PhotoCastManager
import com.talvovan.mobile.data.bean.MediaFileInfo

class PhotoPlayViewModel:ViewModel() {
    val playListInfos=MutableLiveData(ArrayList<MediaFileInfo>())
    //当前正在播放的item
    val currentPlayPosition=MutableLiveData(0)
    //当前正在播放的资源uri
    val currentPlayUri=MutableLiveData(Uri.parse(""))

    //图片放大比例
    val zoomImageScale=MutableLiveData(-1.0)
    //图片放大X轴
    val zoomImageCenterX=MutableLiveData(-1.0)
    //图片放大Y轴
    val zoomImageScaleY=MutableLiveData(-1.0)

    //设备管理类
    val deviceInfoManager: DeviceInfoManager
        get() = ScreenShare.getInstance().deviceInfoManager
    //获取图片投屏管理类
    val photoManager: PhotoCastManager
        get() = ScreenShare.getInstance().photoCastManager


    companion object {
        private val TAG = PhotoPlayViewModel::class.java.simpleName
    }
}
