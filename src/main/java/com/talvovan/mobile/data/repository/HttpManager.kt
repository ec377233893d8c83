/*
 * Sends HTTP calls to a device at a given ip and port. For each call it builds a plain http base
 * URL, asks RetrofitManager for a Retrofit bound to it and creates ApiNetService from that. Every
 * request is subscribed on the RxJava io scheduler and observed on the Android main thread, so
 * result callbacks run on the main thread. On success the caller gets the data or true; on error
 * it gets an empty set or false plus a failed ResponseStatus carrying the throwable's message and
 * a ResultSource tag. The Disposable from subscribe is not kept, which is why CheckResult is
 * suppressed, so these requests cannot be cancelled from here.
 */
package com.talvovan.mobile.data.repository

import android.annotation.SuppressLint

import com.evrebex.maxhub.screensharesdk.common.net.RetrofitManager
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.data.response.ResponseStatus
import com.talvovan.mobile.arch.data.response.ResultSource
import com.talvovan.mobile.common.utils.FileUtils2
import com.talvovan.mobile.data.api.ApiNetService
import com.talvovan.mobile.data.bean.AppInfo
import com.talvovan.mobile.data.bean.NetJsonResult
import com.talvovan.mobile.data.bean.TextCommand
import com.google.gson.Gson
import com.google.gson.JsonParser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashSet

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object HttpManager {
    private val TAG = HttpManager::class.java.simpleName

    /**
     * Type code sent to getAppInfoList; it is the only value this code passes.
     */
    private const val TYPE_APP_INFO = 0

    @SuppressLint("CheckResult")
    fun getAppInfos(
        ip: String,
        port: Int, result: ApiResponse.ResultCallback<Set<AppInfo>>
    ) {
        RLog.d(TAG, "getAppInfos, ip: $ip, port: $port")
        val httpUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag", "httpUrl:$httpUrl")
        RetrofitManager.getRetrofit(httpUrl).create(ApiNetService::class.java).getAppInfoList(
            TYPE_APP_INFO
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // The response's data is cast to NetJsonResult, whose des field holds the app list
                // as a JSON array string.
                val netJsonResult = it.data as NetJsonResult
                val des = netJsonResult.des

                val gson = Gson()
                // A HashSet, so entries that are equal under AppInfo's equals collapse into one,
                // and the order from the device is not kept.
                val appInfoList = HashSet<AppInfo>()

                // asJsonArray throws IllegalStateException if des parses to anything other than a
                // JSON array. Gson then maps each element to AppInfo on its own.
                JsonParser().parse(des).asJsonArray.forEach { jsonElement ->
                    val appInfo = gson.fromJson(jsonElement, AppInfo::class.java)
                    appInfo.icon = "http://$ip:$port/${appInfo.icon}"
                    appInfoList.add(appInfo)
                }

                RLog.d(TAG, "getAppList $appInfoList")
                result.onResult(ApiResponse(appInfoList, ResponseStatus()))
            }, {
                // The caller is still called back, with an empty set and a failed status tagged
                // APP_INFO_ERROR. message may be null.
                val message = it.message
                RLog.e(TAG, message)
                result.onResult(
                    ApiResponse(
                        HashSet(),
                        ResponseStatus(
                            message,
                            false,
                            ResultSource.APP_INFO_ERROR
                        )
                    )
                )
            })
    }

    /**
     * 打开应用
     *
     * packName: 包名
     * */
    @SuppressLint("CheckResult")
    fun openApp(
        packName: String,
        ip: String,
        port: Int,
        result: ApiResponse.ResultCallback<Boolean>
    ) {
        RLog.d(TAG, "openApp, packName: $packName, ip: $ip, port: $port")
        val httpUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag", "httpUrl:$httpUrl")
        RetrofitManager.getRetrofit(httpUrl).create(ApiNetService::class.java)
            .openApp(
                packName
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any emitted response counts as success; its content is not inspected.
                result.onResult(ApiResponse(true, ResponseStatus()))
            }, {
                val message = it.message
                RLog.e(TAG, message)
                result.onResult(
                    ApiResponse(
                        false, ResponseStatus(
                            message,
                            false,
                            ResultSource.OPEN_APP_ERROR
                        )
                    )
                )
            })
    }

    /**
     * 卸载应用
     *
     * packName: 包名
     * */
    @SuppressLint("CheckResult")
    fun uninstallApp(
        packName: String,
        ip: String,
        port: Int,
        result: ApiResponse.ResultCallback<Boolean>
    ) {
        RLog.d(TAG, "uninstallApp, packName: $packName, ip: $ip, port: $port")
        val httpUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag", "httpUrl:$httpUrl")
        RetrofitManager.getRetrofit(httpUrl).create(ApiNetService::class.java)
            .uninstallApp(
                packName
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // As with openApp, any response is treated as success without checking its body.
                result.onResult(ApiResponse(true, ResponseStatus()))
            }, {
                val message = it.message
                RLog.e(TAG, message)
                result.onResult(
                    ApiResponse(
                        false, ResponseStatus(
                            message,
                            false,
                            ResultSource.OPEN_APP_ERROR
                        )
                    )
                )
            })
    }

    /**
     * Uploads a recorded audio file as multipart form data, reporting true on any response and
     * false with UPLOAD_RECORD_AUDIO_FILE_ERROR on failure.
     */
    @SuppressLint("CheckResult")
    fun uploadRecordAudioFIle(
        file: File,
        ip: String,
        port: Int,
        result: ApiResponse.ResultCallback<Boolean>
    ) {
        RLog.d(
            TAG,
            "uploadRecordAudioFIle, packName: ${file.absolutePath}, ip: $ip, port: $port"
        )
        // The body streams the file's bytes as application/octet-stream. toMediaTypeOrNull returns
        // null only for a malformed type string, and let just passes the value on.
        val requestBody = "application/octet-stream".toMediaTypeOrNull().let {
            RequestBody.create(
                it,
                file
            )
        }
        val httpUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag", "httpUrl:$httpUrl")
        RetrofitManager.getRetrofit(httpUrl).create(ApiNetService::class.java)
            .uploadFile(
                fileToMultipartBody(file, requestBody)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.onResult(ApiResponse(true, ResponseStatus()))
            }, {
                val message = it.message
                RLog.e(TAG, message)
                result.onResult(
                    ApiResponse(
                        false, ResponseStatus(
                            message,
                            false,
                            ResultSource.UPLOAD_RECORD_AUDIO_FILE_ERROR
                        )
                    )
                )
            })
    }

    /**
     * Sends text wrapped in a TextCommand as a JSON body, reporting false with SEND_TEXT_ERROR on
     * failure.
     */
    @SuppressLint("CheckResult")
    fun uploadText(
        text: String,
        ip: String,
        port: Int,
        result: ApiResponse.ResultCallback<Boolean>
    ) {
        val textCommand = TextCommand(text)
        // Gson serializes the whole TextCommand object, so the body is that object's JSON rather
        // than the raw text.
        val sendText = Gson().toJson(textCommand)
        RLog.d(TAG, "uploadText, text: $sendText, ip: $ip, port: $port")
        val parse = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = parse.let {
            RequestBody.create(
                it, sendText
            )
        }
        val httpUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag", "httpUrl:$httpUrl")
        RetrofitManager.getRetrofit(httpUrl).create(ApiNetService::class.java)
            .sendTextCommand(
                requestBody
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.onResult(ApiResponse(true, ResponseStatus()))
            }, {
                val message = it.message
                RLog.e(TAG, message)
                result.onResult(
                    ApiResponse(
                        false, ResponseStatus(
                            message,
                            false,
                            ResultSource.SEND_TEXT_ERROR
                        )
                    )
                )
            })
    }

    /**
     * Builds a multipart/form-data body with four parts: the file under "voice", plus "name",
     * "md5" and "length" text fields. For example, a 2048-byte rec.amr gives name rec.amr and
     * length 2048. The md5 is computed from the file here, on the calling thread, before the
     * request is subscribed on io.
     */
    private fun fileToMultipartBody(file: File, requestBody: RequestBody): MultipartBody {
        val builder = MultipartBody.Builder()
        val md5 = FileUtils2.getMd5(file)
        builder.addFormDataPart("voice", file.name, requestBody)
        builder.addFormDataPart("name", file.name)
        builder.addFormDataPart("md5", md5)
        builder.addFormDataPart("length", file.length().toString())
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }
}
