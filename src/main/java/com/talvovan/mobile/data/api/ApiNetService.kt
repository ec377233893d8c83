/*
 * Declares Retrofit POST endpoints, each returning an RxJava Observable that sends its request on
 * subscription. Raw-body calls yield an unparsed ResponseBody; form-encoded app calls send one
 * field and yield a parsed ResponseData.
 */
package com.talvovan.mobile.data.api

import com.evrebex.maxhub.screensharesdk.connection.ResponseData
import com.talvovan.mobile.data.bean.NetJsonResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiNetService {
    @POST("text/upload")
    fun sendTextCommand(@Body body: RequestBody): Observable<ResponseBody>

    @POST("file/voice")
    fun uploadFile(@Body body: MultipartBody): Observable<ResponseBody>

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, ignoring any path
     * in the base URL.
     */
    @FormUrlEncoded
    @POST("/app/list")
    fun getAppInfoList(@Field("type") type: Int): Observable<ResponseData<NetJsonResult>>

    @FormUrlEncoded
    @POST("/app/open")
    fun openApp(@Field("packname") packName: String): Observable<ResponseData<NetJsonResult>>

    @FormUrlEncoded
    @POST("/app/uninstall")
    fun uninstallApp(@Field("packname") packName: String): Observable<ResponseData<NetJsonResult>>
}
