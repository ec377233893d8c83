/*
 * Holds photo list screen state: mirror button enablement, storage permission, presence of video
 * resources, the placeholder drawable, selected photos and progress visibility. It also offers
 * helpers that query or stop the shared mirror manager.
 */
package com.talvovan.mobile.ui.state.menu.photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.request.MediaInfoRequest

import com.orhanobut.hawk.Hawk

/**
 * 图片列表相关的 逻辑
 */
class PhotoListViewModel: ViewModel() {
    val photoMirrorButtonEnable=MutableLiveData(false)

    /**
     * Read from Hawk on first access, defaulting to false; this class never writes changes back to
     * Hawk.
     */
    val storagePermissionAllow: MutableLiveData<Boolean> by lazy { MutableLiveData( Hawk.get("hawk_storage_permission_allow",false) ) }

    val hasVideoRes=MutableLiveData(true)

    val imageDrawable=MutableLiveData(R.drawable.ic_no_permission)

    /**
     * Changing this list in place does not notify observers; only setting a new value does.
     */
    val selectedPhotos=MutableLiveData(ArrayList<MediaFileInfo>())

    val progressVisible=MutableLiveData(true)

    fun isMirror():Boolean{ return ScreenShare.getInstance().screenMirrorManager.isMirroring }

    fun stopMirror(){ ScreenShare.getInstance().screenMirrorManager.stopMirror() }


    /**
     * Created lazily on first use.
     */
    val photoInfoRequest: MediaInfoRequest by lazy { MediaInfoRequest() }

    companion object {
        private val TAG = PhotoListViewModel::class.java.simpleName
    }
}
