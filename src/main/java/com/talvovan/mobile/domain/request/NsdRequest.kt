/*
 * Starts network service discovery through DataRepository, publishes each result it reports, and
 * keeps the function that stops the session.
 */
package com.talvovan.mobile.domain.request

import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo
import com.talvovan.mobile.data.repository.DataRepository
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 *desc : Nsd
 */
class NsdRequest : BaseRequest() {
    /**
     * The stop function returned by getNsdInfo, which is null before the first start and after
     * stopNsd. Starting again overwrites it without calling the previous one.
     */
    private var mNsdSession: (() -> Unit)? = null
    private val mNsdLiveData: UnPeekLiveData<ApiResponse<NearbyDiscoveryInfo>> = UnPeekLiveData()

    fun requestNsd() {
        mNsdSession = DataRepository.getNsdInfo() {
            mNsdLiveData.value = it
        }
    }

    fun stopNsd() {
        mNsdSession?.let {
            it()
        }
        // Clearing the field makes a second stopNsd call do nothing.
        mNsdSession = null
    }

    val nsdLiveData: ProtectedUnPeekLiveData<ApiResponse<NearbyDiscoveryInfo>>
        get() = mNsdLiveData


}
