/*
 * Asks the connected screen-share peer for its installed apps, or asks it to open or uninstall
 * one, and publishes each answer as an ApiResponse. Each call reads the peer address from the
 * ScreenShare connect manager and passes it with a fixed port to DataRepository. The callback
 * result goes into a LiveData for that action, which is read through the matching Protected
 * getter.
 */
package com.talvovan.mobile.domain.request

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.bean.AppInfo
import com.talvovan.mobile.data.repository.DataRepository
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class AppInfoRequest : BaseRequest() {
    private val mAppInfoLiveData: UnPeekLiveData<ApiResponse<Set<AppInfo>>> = UnPeekLiveData()
    private val mOpenAppResultLiveData: UnPeekLiveData<ApiResponse<Boolean>> = UnPeekLiveData()
    private val mUninstallAppResultLiveData: UnPeekLiveData<ApiResponse<Boolean>> = UnPeekLiveData()

    fun requestAppInfos() {
        // If there is no connect manager, the call returns without doing anything, and observers
        // receive no response at all.
        ScreenShare.getInstance().connectManager?.apply {
            val address = connectIp
            DataRepository.getAppInfo(address, PORT) {
                // The result is assigned through value rather than posted, so the repository
                // callback must run on the main thread.
                mAppInfoLiveData.value = it
            }
        }
    }

    fun requestOpenApp(packName: String) {
        ScreenShare.getInstance().connectManager?.apply {
            val address = connectIp
            DataRepository.openApp(packName, address, PORT) {
                mOpenAppResultLiveData.value = it
            }
        }
    }

    fun requestUninstallApp(packName: String) {
        ScreenShare.getInstance().connectManager?.apply {
            val address = connectIp
            DataRepository.uninstallApp(packName, address, PORT) {
                mUninstallAppResultLiveData.value = it
            }
        }
    }

    companion object {
        /**
         * Listing, opening and uninstalling all use this same port; ControllerRequest declares its
         * own copy of the value.
         */
        private const val PORT = 7433
    }

    val appInfoLiveData: ProtectedUnPeekLiveData<ApiResponse<Set<AppInfo>>>
        get() = mAppInfoLiveData

    val openAppResult: ProtectedUnPeekLiveData<ApiResponse<Boolean>>
        get() = mOpenAppResultLiveData

    val uninstallAppResult: ProtectedUnPeekLiveData<ApiResponse<Boolean>>
        get() = mUninstallAppResultLiveData
}
