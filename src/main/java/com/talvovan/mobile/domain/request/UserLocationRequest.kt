/*
 * Fetches a country code from a given URL through DataRepository and posts the result to a
 * LiveData. Cancelling does not stop the fetch; it only keeps that fetch's result from being
 * posted.
 */
package com.talvovan.mobile.domain.request

import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.repository.DataRepository
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import java.util.concurrent.atomic.AtomicBoolean

class UserLocationRequest : BaseRequest() {

    private val mCountryBitCodeLiveData = UnPeekLiveData<ApiResponse<String>>()
    private var mCancelSubmission: (() -> Unit)? = null

    /**
     * 取消请求
     */
    fun cancel() {
        mCancelSubmission?.invoke()
    }

    /**
     * 获取国家代码结果信息
     */
    val countryBitCodeLiveData: ProtectedUnPeekLiveData<ApiResponse<String>>
        get() = mCountryBitCodeLiveData

    /**
     * 获取国家代码
     */
    fun requestCountryBitCode(fetchUrl: String) {
        // Each request gets its own flag, so cancel() marks only the latest request, and an
        // earlier request still posts when it finishes. The atomic flag makes a cancel() on one
        // thread visible to the callback thread.
        val cancelled = AtomicBoolean(false)
        mCancelSubmission = { cancelled.set(true) }
        DataRepository.getCountryBitCode(fetchUrl) { apiResponse  ->
            if (!cancelled.get()) {
                mCountryBitCodeLiveData.postValue(apiResponse )
            }
        }
    }

    companion object {
        private val TAG = UserLocationRequest::class.java.simpleName
    }
}
