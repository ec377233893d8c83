/*
 * Loads lists of local photo or video files through DataRepository and publishes them to a single
 * shared LiveData.
 */
package com.talvovan.mobile.domain.request

import android.content.Context
import com.talvovan.mobile.arch.domain.request.BaseRequest
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.data.repository.DataRepository
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import java.util.ArrayList

class MediaInfoRequest : BaseRequest() {
    /**
     * Photos and videos share this stream, so a response does not say which type it holds; if both
     * are requested, observers get whichever answer is assigned last.
     */
    private val mMediaInfoLiveData: UnPeekLiveData<ApiResponse<ArrayList<MediaFileInfo>>> =
        UnPeekLiveData()


    fun requestPhotos(context: Context) {
        // media type code used for photos
        DataRepository.getMediaInfo(
            3, context
        ) {
            // Assigned through value, so the repository must deliver the result on the main
            // thread.
            mMediaInfoLiveData.value = it
        }
    }

    fun requestVideos(context: Context) {
        // media type code used for videos
        DataRepository.getMediaInfo(
            1, context
        ) {
            mMediaInfoLiveData.value = it
        }
    }


    val mediaInfoLiveData: ProtectedUnPeekLiveData<ApiResponse<ArrayList<MediaFileInfo>>>
        get() = mMediaInfoLiveData

}
