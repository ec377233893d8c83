/*
 * Fetches a country code from an endpoint at a base URL chosen by the caller and returns it
 * through a callback as an ApiResponse. The request runs on an IO thread, and the callback runs on
 * the main thread for both success and failure.
 */
package com.talvovan.mobile.domain.request

import android.annotation.SuppressLint
import com.evrebex.maxhub.screensharesdk.common.net.ApiService
import com.evrebex.maxhub.screensharesdk.common.net.RetrofitManager
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.data.response.ResponseStatus
import com.talvovan.mobile.arch.data.response.ResultSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CountryBitCode  {
    private val TAG = CountryBitCode::class.java.simpleName

    /**
     * The Disposable returned by subscribe is not kept, which the lint suppression allows, so the
     * caller cannot cancel the request once it has started.
     */
    @SuppressLint("CheckResult")
    fun getCountryBitCode(fetchUrl:String,result: ApiResponse.ResultCallback<String>) {
        RetrofitManager.getRetrofit(fetchUrl) .create(ApiService::class.java).getLocationCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe (
                {
                    result.onResult(ApiResponse(it.getCountryBitCode(),ResponseStatus("getcountryBitCode success",true,ResultSource.NETWORK)))
                },
                {
                    RLog.e(TAG, "error:$it")
                    // On failure the data is the literal text "error" with a false status, so
                    // callers must check the status rather than the string.
                    result.onResult(ApiResponse("error",ResponseStatus("getcountryBitCode faile",false,ResultSource.NETWORK)))
                }
            )
    }
}
