/*
 * Configures Fresco's image pipeline once and offers helpers to clear its caches and resume it.
 * initFresco builds suppliers for the decoded and encoded memory caches and a disk cache config
 * rooted at a fresco directory beside filesDir, then hands the built pipeline config to
 * Fresco.initialize. clearCache and setIntoThreadPool go through Fresco.getImagePipeline, so
 * initFresco has to run first.
 */
package com.talvovan.mobile.app

import android.content.Context
import android.graphics.Bitmap
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.facebook.cache.common.NoOpCacheErrorLogger
import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import java.io.File

/**
 * Fresco的配置
 */
object FrescoConfig {

    private val TAG = FrescoConfig::class.java.simpleName

    fun clearCache() {
        Fresco.getImagePipeline().clearCaches()
    }

    /**
     * Lets the image pipeline hand requests to its thread pool again (undoes a pause).
     */
    fun setIntoThreadPool() {
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().resume()
    }

    /**
     * 初始化fresco配置
     */
    fun initFresco(context: Context) {

        // 内存缓存参数
        val imageCacheParam = Supplier {
            // Arguments are total size, entry count, eviction-queue size, eviction-queue entries
            // and maximum entry size: 30 MiB (31457280 bytes) of decoded bitmaps in at most 100
            // entries, with no limit on single entry size.
            MemoryCacheParams(
                30 * 1024 * 1024,
                100,
                30 * 1024 * 1024,
                Int.MAX_VALUE,
                Int.MAX_VALUE
            )
        }
        val smallImageCacheParam = Supplier {
            // The encoded cache allows 20 MiB in any number of entries, but a single encoded image
            // over 16 MiB is not kept.
            MemoryCacheParams(
                20 * 1024 * 1024,
                Int.MAX_VALUE,
                20 * 1024 * 1024,
                Int.MAX_VALUE,
                16 * 1024 * 1024
            )
        }

        val cachePath = context.filesDir.parent + File.separator + "fresco"
        // The result is only logged; initialization continues even if the directory could not be
        // created.
        val result = FileUtils.createOrExistsDir(cachePath)
        RLog.d(
            TAG, "initFresco cache file path: $cachePath, " +
                    "create cache file result : $result"
        )

        // 磁盘的配置
        val diskCacheConfig = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context).apply {
            // Images are stored under the yo_image folder of that path, capped at 100, 50 or 33
            // MiB depending on how little free disk space remains.
            setBaseDirectoryPath(File(cachePath))
            setBaseDirectoryName("yo_image")
            setCacheErrorLogger(NoOpCacheErrorLogger.getInstance())
            setMaxCacheSize(100L * 1024L * 1024L) // 缓存最大值100M
            setMaxCacheSizeOnLowDiskSpace(50L * 1024L * 1024L) // 低磁盘的空间最大值50M
            setMaxCacheSizeOnVeryLowDiskSpace(33L * 1024L * 1024L)
            setVersion(1) // 版本号
        }.build()

        // 管线配置
        val impileConfig = ImagePipelineConfig.newBuilder(context).apply {
            setDownsampleEnabled(true)
            setBitmapMemoryCacheParamsSupplier(imageCacheParam)
            setEncodedMemoryCacheParamsSupplier(smallImageCacheParam)
            setMainDiskCacheConfig(diskCacheConfig)
            // RGB_565 stores 2 bytes per pixel with no alpha, so a 1000x1000 image takes 2,000,000
            // bytes instead of 4,000,000 with ARGB_8888.
            setBitmapsConfig(Bitmap.Config.RGB_565)
        }.build()

        Fresco.initialize(context, impileConfig)
    }
}
