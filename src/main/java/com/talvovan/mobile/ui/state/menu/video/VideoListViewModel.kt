/*
 * Holds UI state for the video list screen and wraps the screen-mirroring calls of the ScreenShare
 * singleton. The permission flag is seeded from Hawk storage, and media loading goes through a
 * lazily built MediaInfoRequest. The list starts by showing progress, with the mirror button
 * disabled.
 */
package com.talvovan.mobile.ui.state.menu.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.request.MediaInfoRequest

import com.orhanobut.hawk.Hawk

class VideoListViewModel : ViewModel(){
    companion object {
        private val TAG : String = VideoListViewModel::class.java.simpleName
    }

    //按钮是否能点击
    val videoMirrorButtonEnable = MutableLiveData(false)
    //是否有存储读取权限
    val storagePermissionAllow by lazy { MutableLiveData(Hawk.get<Boolean>("hawk_storage_permission_allow",false)) }
    //是否有数据
    val hasVideoRes = MutableLiveData(true)
    /**
     * Holds a drawable resource id for the empty-state image, starting with ic_no_permission.
     */
    val imageDrawable = MutableLiveData(R.drawable.ic_no_permission)
    //单选视频
    val selectedVideos = MutableLiveData<ArrayList<MediaFileInfo>>(ArrayList())
    //读取视频文件列表 progress
    val progressVisible = MutableLiveData(true)

    val videoInfoRequest: MediaInfoRequest by lazy { MediaInfoRequest() }

    fun isMirror(): Boolean {
        return ScreenShare.getInstance().screenMirrorManager.isMirroring
    }

    /**
     * 关闭投屏
     */
    fun stopMirror() {
        ScreenShare.getInstance().screenMirrorManager.stopMirror()
    }

}
