/*
 * Reads a string from the application's manifest meta-data. It falls back to defaultValue when
 * package info is not found, when the app has no meta-data bundle, or when the key is missing.
 */
package com.talvovan.mobile.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object MetaDataUtil {
    /**
     * 获取 meta-data 中的字符串
     */
    fun getMetaString(context: Context, metaKey: String, defaultValue: String = ""): String {
        var appInfo: ApplicationInfo? = null
        try {
            appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (appInfo != null && appInfo.metaData != null) {
            // Bundle.getString returns defaultValue if the key is absent or maps to null.
            return appInfo.metaData.getString(metaKey, defaultValue)
        }
        return defaultValue
    }

}
