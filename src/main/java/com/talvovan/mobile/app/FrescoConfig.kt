package com.talvovan.mobile.app

import android.content.Context
import android.graphics.Bitmap
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.facebook.cache.common.e
import com.facebook.common.internal.k
import com.facebook.drawee.backends.pipeline.c_2
import com.facebook.imagepipeline.c.t
import com.facebook.imagepipeline.d.i
import java.io.File

/**
 * Fresco的配置
 */
object FrescoConfig {

    private val TAG = FrescoConfig::class.java.simpleName

    fun clearCache() {
        c_2.a().a()
    }

    /**
     * 初始化fresco配置
     */
    fun initFresco(context: Context) {

        // 内存缓存参数
        val imageCacheParam = k {
            // 30 * 1024 * 1024 = 31,457,280 bytes (30 MiB).
            t(
                30 * 1024 * 1024,
                100,
                30 * 1024 * 1024,
                Int.MAX_VALUE,
                Int.MAX_VALUE
            )
        }
        val smallImageCacheParam = k {
            // 20 MiB = 20,971,520 bytes. 16 MiB = 16,777,216 bytes.
            t(
                20 * 1024 * 1024,
                Int.MAX_VALUE,
                20 * 1024 * 1024,
                Int.MAX_VALUE,
                16 * 1024 * 1024
            )
        }

        // The cache directory is a sibling of filesDir under the app data directory. The create
        // result is only logged, and setup continues even when it is false.
        val cachePath = context.filesDir.parent + File.separator + "fresco"
        val result = FileUtils.createOrExistsDir(cachePath)
        RLog.d(
            TAG, "initFresco cache file path: $cachePath, " +
                    "create cache file result : $result"
        )

        // 磁盘的配置
        val diskCacheConfig = c.a.b.a.c_2.m(context).apply {
            p(File(cachePath))
            o("yo_image")
            q(e.b())
            // Long arithmetic gives 104,857,600 bytes. The values below are 52,428,800 and
            // 34,603,008 bytes.
            r(100L * 1024L * 1024L) // 缓存最大值100M
            s(50L * 1024L * 1024L) // 低磁盘的空间最大值50M
            t(33L * 1024L * 1024L)
            u(1) // 版本号
        }.n()

        // 管线配置
        val impileConfig = i.J(context).apply {
            N(true)
            L(imageCacheParam)
            O(smallImageCacheParam)
            P(diskCacheConfig)
            // RGB_565 stores 2 bytes per pixel and has no alpha channel.
            M(Bitmap.Config.RGB_565)
        }.K()

        c_2.c(context, impileConfig)
    }
}
