/*
 * Wraps report submission for observers: requestSubmission hands a ReportInfo to DataRepository,
 * keeps the cancel function it returns, and posts the ApiResponse with postValue, so the callback
 * may arrive on any thread. The LiveData is exposed only through the read-only
 * ProtectedUnPeekLiveData type, and cancel() calls whichever cancel function was stored last.
 */
package com.talvovan.mobile.domain.request

import android.content.Context
import com.evrebex.bugreport.ReportInfo
import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.repository.DataRepository
import com.talvovan.mobile.ui.page.home.HomeFragment
import com.talvovan.mobile.ui.page.home.UploadCrashLogTask
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class SundayRequest : BaseRequest() {

    private val mSubmitResultLiveData = UnPeekLiveData<ApiResponse<Boolean>>()
    /**
     * Replaced on every requestSubmission, so cancel() reaches only the newest submission; it is
     * null until the first request, which makes cancel() a no-op before then.
     */
    private var mCancelSubmission: (() -> Unit)? = null

    /**
     * 取消请求
     */
    fun cancel() {
        mCancelSubmission?.invoke()
    }

    /**
     * 获取提交结果信息
     */
    val submitResultLiveData: ProtectedUnPeekLiveData<ApiResponse<Boolean>>
        get() = mSubmitResultLiveData

    fun requestSubmission(context: Context, info: ReportInfo){
        mCancelSubmission = DataRepository.submitSundayReport(context, info){ apiResponse ->
            mSubmitResultLiveData.postValue(apiResponse)
        }
    }

    /**
     * Submits a crash report with logs; the result arrives on submitResultLiveData like any
     * other submission.
     */
    fun async_uploadCrashLog(type: String, description: String, fragment: HomeFragment) {
        // Builds a fresh task on each call and starts it; this class keeps no handle to the task,
        // so cancel() does not reach it.
        UploadCrashLogTask(type, description, fragment).upload()
    }

    companion object {
        private val TAG = SundayRequest::class.java.simpleName
    }
}
