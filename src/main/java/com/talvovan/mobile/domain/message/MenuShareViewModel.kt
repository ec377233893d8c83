/*
 * Shares menu-side state as LiveData streams: Boolean flags, permission-tip text and an AppInfo
 * selected for deletion. Writes go only through the request methods, which use postValue and may
 * run on any thread. Readers get read-only ProtectedUnPeekLiveData views of the same objects.
 */
package com.talvovan.mobile.domain.message

import androidx.lifecycle.ViewModel
import com.talvovan.mobile.data.bean.AppInfo
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class MenuShareViewModel : ViewModel() {

    private val _mirrorConfigVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _permissionTipVisible: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _permissionTipContent: UnPeekLiveData<String> = UnPeekLiveData()
    private val _cameraMirror: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _mediaProjectionSuccess: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private val _appManagerDeleteAppInfo: UnPeekLiveData<AppInfo> = UnPeekLiveData()


    val appManagerDeleteAppInfo: ProtectedUnPeekLiveData<AppInfo>
        get() = _appManagerDeleteAppInfo

    /**
     * Only relays the AppInfo; this method does not remove anything itself, and any action is left
     * to whoever observes appManagerDeleteAppInfo.
     */
    fun requestSetAppManagerDeleteAppInfo(appInfo: AppInfo) {
        _appManagerDeleteAppInfo.postValue(appInfo)
    }

    val cameraMirror: ProtectedUnPeekLiveData<Boolean>
        get() = _cameraMirror

    val mediaProjectionSuccess: ProtectedUnPeekLiveData<Boolean>
        get() = _mediaProjectionSuccess


    val mirrorConfigVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _mirrorConfigVisible

    val permissionTipContent: ProtectedUnPeekLiveData<String>
        get() = _permissionTipContent

    val permissionTipVisible: ProtectedUnPeekLiveData<Boolean>
        get() = _permissionTipVisible

    fun requestSetCameraMirror(isMirror: Boolean) {
        _cameraMirror.postValue(isMirror)
    }

    /**
     * A false value is delivered just like true, so observers see failed projections as well as
     * successful ones.
     */
    fun requestSetMediaProjectionSuccess(success: Boolean) {
        _mediaProjectionSuccess.postValue(success)
    }

    fun requestSetMirrorConfigVisible(visible: Boolean) {
        _mirrorConfigVisible.postValue(visible)
    }

    /**
     * Visibility and text are independent streams here, the same as the matching pair in
     * HomeShareViewModel, which holds its own separate instances.
     */
    fun requestSetPermissionTipVisible(visible: Boolean) {
        _permissionTipVisible.postValue(visible)
    }

    fun requestSetPermissionTipContent(text: String) {
        _permissionTipContent.postValue(text)
    }
}
