/*
 * Sends keyboard text and recorded voice audio to the connected peer and reports whether each
 * upload succeeded. Both methods take the peer address from the ScreenShare connect manager and
 * give the data to DataRepository with a fixed port. Each response is stored in a LiveData for
 * that action.
 */
package com.talvovan.mobile.domain.request

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.repository.DataRepository
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import java.io.File

/**
 *desc : 键盘，语音的结果回调
 */
class ControllerRequest : BaseRequest() {

    private val mUploadRecordAudioFileLiveData: UnPeekLiveData<ApiResponse<Boolean>> = UnPeekLiveData()
    private val mUploadTextLiveData: UnPeekLiveData<ApiResponse<Boolean>> = UnPeekLiveData()

    fun requestUploadRecordAudioFile(file: File) {
        // With no connect manager, nothing is sent and no result is published, so observers simply
        // never hear back.
        ScreenShare.getInstance().connectManager?.apply {
            val address = connectIp
            DataRepository.uploadRecordAudioFIle(file, address, PORT) {
                // The result is assigned through value, so DataRepository must invoke this
                // callback on the main thread.
                mUploadRecordAudioFileLiveData.value = it
            }
        }
    }

    fun requestUploadText(text: String) {
        ScreenShare.getInstance().connectManager?.apply {
            val address = connectIp
            DataRepository.uploadText(text, address, PORT) {
                mUploadTextLiveData.value = it
            }
        }
    }

    companion object {
        private const val PORT = 7433
    }

    val uploadRecordAudioFileResult: ProtectedUnPeekLiveData<ApiResponse<Boolean>>
        get() = mUploadRecordAudioFileLiveData

    val uploadTextLiveResult: ProtectedUnPeekLiveData<ApiResponse<Boolean>>
        get() = mUploadTextLiveData

}
