/*
 * Gives the app one entry point for permissions, offering predefined permission groups plus check,
 * list and request calls. Each call is forwarded unchanged to a single shared implementation
 * instance, so changing the backing library only touches iPermission.
 */
package com.talvovan.mobile.common.permission

import android.content.Context
import android.os.Build
import android.os.Environment

import com.talvovan.mobile.common.permission.impl.XXPermissionImpl

object PermissionHelper {
    /**
     * Typed as the concrete class rather than IPermission, but only interface methods are called
     * on it.
     */
    private val iPermission: XXPermissionImpl = XXPermissionImpl()

    val LOCATION_PERMISSION: Array<String> = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    val CAMERA_PERMISSION: Array<String> = arrayOf(
        android.Manifest.permission.CAMERA
    )
    val STORAGE_PERMISSION: Array<String> = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val AUDIO_PERMISSION: Array<String> = arrayOf(
        android.Manifest.permission.RECORD_AUDIO
    )

    /**
     * On API 30 and above, this returns only whether the app has all-files access and ignores
     * STORAGE_PERMISSION. Below 30, both read and write storage permissions must be granted.
     */
    fun checkStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else isGranted(context, STORAGE_PERMISSION)
    }

    fun getDenied(context: Context, vararg permissions: Array<String>): List<String> {
        // The spread operator passes each group as its own vararg element, so the grouping reaches
        // the implementation intact.
        return iPermission.getDenied(context, *permissions)
    }

    fun isGranted(context: Context, vararg permissions: Array<String>): Boolean {
        return iPermission.isGranted(context, *permissions)
    }

    fun request(
        context: Context,
        callback: IPermission.PermissionCallback,
        vararg permissions: Array<String>
    ) {
        iPermission.request(context, callback, *permissions)
    }
}
