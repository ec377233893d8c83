/*
 * Routes each data request to the helper that serves it and passes results back through
 * ApiResponse.ResultCallback. Media lists come from MediaDataHelper, device discovery from Nsd,
 * remote app and upload calls from HttpManager, feedback reports from SundayHelper, and the
 * country code from CountryBitCode. getMediaInfo queries on the calling thread and calls back
 * before it returns; the other calls leave the timing of the callback to their helper. getNsdInfo
 * and submitSundayReport return the () -> Unit their helper produces, so the caller can keep it
 * and invoke it later.
 */
package com.talvovan.mobile.data.repository

import android.annotation.SuppressLint
import android.content.Context

import com.evrebex.bugreport.ReportInfo
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.data.response.ResponseStatus
import com.talvovan.mobile.data.bean.AppInfo
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo
import com.talvovan.mobile.data.repository.log.SundayHelper
import com.talvovan.mobile.data.repository.nearbydiscovery.Nsd
import com.talvovan.mobile.domain.request.CountryBitCode

import java.io.File

/**
 * 获取数据的仓库，将各类数据请求分发给对应的数据来源，并以回调的方式返回结果。
 * */
object DataRepository {
    private val TAG = DataRepository::class.java.simpleName

    /**
     * 获取国家编码。
     * */
    fun getCountryBitCode(
        fetchUrl: String, result: ApiResponse.ResultCallback<String>
    ) {
        CountryBitCode.getCountryBitCode(fetchUrl, result)
    }

    /**
     * 获取本地媒体文件列表
     * @param context 用于查找数据库以及访问文件等的 Context
     * @param mediaType
     * 1：视频，3：图片，其他：视频
     * */
    fun getMediaInfo(
        mediaType: Int, context: Context, result: ApiResponse.ResultCallback<ArrayList<MediaFileInfo>>
    ) {
        // The lookup runs synchronously on the caller's thread, so call this off the main thread
        // if the media query is slow. The list is always wrapped with a default ResponseStatus().
        result.onResult(
            ApiResponse(
                when (mediaType) {
                    // Types 1 and 2 and every unmatched value all query videos, and only 3 queries
                    // photos. For example, mediaType 0 or 7 still yields the video list.
                    1 -> MediaDataHelper.getLocalVideoInfos(context)
                    2 -> {
                        MediaDataHelper.getLocalVideoInfos(context)
                    }
                    3 -> MediaDataHelper.getLocalPhotoInfos(context)
                    else -> MediaDataHelper.getLocalVideoInfos(context)
                }, ResponseStatus()
            )
        )
    }

    /**
     * 查找 WiFi 的设备。
     * */
    @SuppressLint("CheckResult")
    fun getNsdInfo(result: ApiResponse.ResultCallback<NearbyDiscoveryInfo>): () -> Unit {
        // Converts each report from Nsd's two-argument callback into one ApiResponse for the
        // caller. The returned function is exactly the one Nsd.startNsd returns.
        return Nsd.startNsd { responseData: NearbyDiscoveryInfo, responseStatus: ResponseStatus ->
            result.onResult(
                ApiResponse(
                    responseData, responseStatus
                )
            )
        }
    }

    /**
     * 获取安装的应用
     * */
    fun getAppInfo(ip: String, port: Int, result: ApiResponse.ResultCallback<Set<AppInfo>>) {
        HttpManager.getAppInfos(ip, port, result)
    }

    /**
     * 打开应用
     *
     * packName: 包名
     * */
    fun openApp(packName: String, ip: String, port: Int, result: ApiResponse.ResultCallback<Boolean>) {
        HttpManager.openApp(packName, ip, port, result)
    }

    /**
     * 卸载应用
     *
     * packName: 包名
     * */
    fun uninstallApp(
        packName: String, ip: String, port: Int, result: ApiResponse.ResultCallback<Boolean>
    ) {
        HttpManager.uninstallApp(packName, ip, port, result)
    }

    /**
     * Forwards to HttpManager, which sends the file as a multipart form together with its name,
     * md5 and length.
     */
    fun uploadRecordAudioFIle(
        file: File, ip: String, port: Int, result: ApiResponse.ResultCallback<Boolean>
    ) {
        HttpManager.uploadRecordAudioFIle(file, ip, port, result)
    }

    /**
     * Forwards to HttpManager, which wraps the text in a JSON TextCommand before sending it.
     */
    fun uploadText(
        text: String, ip: String, port: Int, result: ApiResponse.ResultCallback<Boolean>
    ) {
        HttpManager.uploadText(text, ip, port, result)
    }

    /**
     * 提交面板反馈问题
     * @param context 面板端上下文
     * @param info 上报信息
     */
    fun submitSundayReport(
        context: Context, info: ReportInfo, result: ApiResponse.ResultCallback<Boolean>
    ): () -> Unit {
        // The helper reports a status code, and only exactly 200 maps to true. For example, 201 or
        // 500 both give false, always with a default ResponseStatus.
        return SundayHelper.submitReport(context, info) {
            result.onResult(ApiResponse(it == 200, ResponseStatus()))
        }
    }

}
