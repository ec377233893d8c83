/*
 * Creates Retrofit instances and ApiService proxies over an OkHttp client with 60-second connect,
 * read and write timeouts. By default each call builds a new client. getService and getService_2
 * turn an ip and port into an http base URL, log it and pass it to getRetrofit, which adds the
 * RxJava2 call adapter along with scalars and Gson converters. getServer uses FastJson instead of
 * Gson and a fixed base URL. The private interceptor builders read network state through
 * ScreenShare's context.
 */
package com.evrebex.maxhub.screensharesdk.common.net

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkAvailableUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManager {

    @JvmStatic
    private fun getOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val file = File(ScreenShare.getInstance().context.cacheDir, "cache")
        //缓存文件大小为50M
        val cacheSize = 50 * 1024 * 1024L
        val cache = Cache(file, cacheSize)
        // None of the built-in defaults apply to the timeouts. Each of connect, read and write may
        // take up to 60 seconds on its own.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getRetrofit(baseUrl: String?, client: OkHttpClient = getOkHttpClient()): Retrofit {
        // A null baseUrl falls back to a fixed default. The scalars converter is registered before
        // Gson, so String and primitive bodies are handled by it and every other type falls
        // through to Gson.
        val retrofit = Retrofit.Builder().baseUrl(baseUrl ?: "https:www.baidu.com/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }

    @JvmStatic
    fun getServer(client: OkHttpClient = getOkHttpClient()): ApiService {
        // Relative paths resolve against this fixed base, so the suspend `@Url` methods are the
        // ones that set their own target here.
        val retrofit = Retrofit.Builder().baseUrl("https:www.baidu.com/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(client)
                .build()
        return retrofit.create(ApiService::class.java)
    }

    @JvmStatic
    fun getService(ip: String, port: Int): ApiService {
        val baseUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag","httpUrl:$baseUrl")
        val retrofit = getRetrofit(baseUrl)
        return retrofit.create(ApiService::class.java)
    }

    @JvmStatic
    inline fun <reified T> getService_2(ip: String, port: Int): T {
        val baseUrl = HttpUrl.Builder().host(ip).port(port).scheme("http").build().toString()
        RLog.e("tag","httpUrl:$baseUrl")
        val retrofit = getRetrofit(baseUrl)
        return retrofit.create(T::class.java)
    }

    /**
     * 提供离线缓存
     */
    @JvmStatic
    private fun addCacheInterceptor(): Interceptor {
        return Interceptor { chain ->
            var request = chain.request()
            // If the check reports no network, the request is forced to come from cache. Under
            // OkHttp's FORCE_CACHE, a request with no cached copy gets a 504 response.
            if (!NetworkAvailableUtil.isNetworkAvailableBySync(ScreenShare.getInstance().context)) {
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            }
            val response = chain.proceed(request)
            if (NetworkAvailableUtil.isNetworkAvailableBySync(ScreenShare.getInstance().context)) {
                val maxAge = 0
                // 有网络时, 不缓存, 最大保存时长为0
                response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .removeHeader("Retrofit")
                    .build()
            } else {
                // 无网络时，设置超时为4周
                val maxStale = 60 * 60 * 24 * 28
                // Here max-stale works out to 60·60·24·28 = 2,419,200 seconds.
                response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .removeHeader("nyn")
                    .build()
            }
            return@Interceptor response
        }
    }

    /**
     * 添加头部拦截器
     */
    @JvmStatic
    private fun addHeaderInterceptor(): Interceptor {
        return Interceptor {
            val originRequest: Request = it.request()
            // The request is rebuilt with its own method and body, so it goes on with the same
            // content it arrived with.
            val newRequest: Request = originRequest.newBuilder()
                .method(originRequest.method, originRequest.body)
                .build()
            it.proceed(newRequest)
        }
    }

    /**
     * 添加添加请求参数拦截器
     */
    @JvmStatic
    private fun addQueryParameterInterceptor(): Interceptor {
        return Interceptor {
            val originRequest: Request = it.request()
            var modifiedParamsUrl: HttpUrl? = null
            // The URL is rebuilt with no changes, so the request keeps its original query
            // parameters.
            originRequest.url.newBuilder()
                .build()
                .also { newHttpUrl ->
                    modifiedParamsUrl = newHttpUrl
                }
            val newRequest: Request = originRequest.newBuilder()
                .url(modifiedParamsUrl!!)
                .build()
            it.proceed(newRequest)
        }
    }
}
