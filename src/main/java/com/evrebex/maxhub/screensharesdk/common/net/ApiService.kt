/*
 * Declares the Retrofit HTTP endpoints that the SDK calls: link-code lookup, report URL,
 * Bluetooth-connect notification, location and client-token requests. The four non-suspend methods
 * return RxJava Observables, while the two suspend methods return their parsed result directly.
 * Relative paths resolve against the base URL of whichever Retrofit instance creates the service,
 * and the `@Url` methods take a full URL per call. RetrofitManager picks the converters that parse
 * these bodies.
 */
package com.evrebex.maxhub.screensharesdk.common.net

import com.evrebex.maxhub.screensharesdk.common.bean.ClientToken
import com.evrebex.maxhub.screensharesdk.common.bean.LinkCodeInfo
import com.evrebex.maxhub.screensharesdk.common.bean.LocationData
import com.evrebex.maxhub.screensharesdk.connection.ResponseData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @GET("/api/user/linkCode/info")
    fun getLinkCodeInfo(@Query("linkCode") linkCode: String): Observable<ResponseData<LinkCodeInfo>>

    @POST("/buz/strategy/ip")
    fun getReportUrl(@Body body: RequestBody): Observable<ResponseData<String>>

    @Headers("Content-Type: application/json")
    @POST("/bluetooth/connect")
    fun notifyBluetoothConnect(@Body body: RequestBody): Observable<ResponseData<String>>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's own path. The
     * slash-prefixed paths above start again from the host root.
     */
    @GET("ip/rest")
    fun getLocationCode(): Observable<LocationData>

    /**
     * 通过连接码获取token
     */
    @FormUrlEncoded
    @POST
    suspend fun accessPinCodeToke(@Url url: String, @Header("Authorization") basic: String, @Field("grant_type") type: String = "client_credentials"): ClientToken

    /**
     * 通过连接码、clientId、token获取连接信息
     */
    @GET
    suspend fun getLinkCodeInfo(@Url path: String,
                                @Header("Authorization") header: String?,
                                @Query("linkCode") linkCode: String): ResponseData<String>

}
