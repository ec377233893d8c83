/*
 * Declares the permission contract that app code uses: list the denied permissions, check that all
 * are granted, or request them and get the result through PermissionCallback. Each vararg element
 * is a whole permission group, and onDenied does nothing unless it is overridden.
 */
package com.talvovan.mobile.common.permission

import android.content.Context

interface IPermission {
    fun getDenied(context: Context, vararg permissions: Array<String>): List<String>
    fun isGranted(context: Context, vararg permissions: Array<String>): Boolean
    fun request(context: Context, callback: PermissionCallback, vararg permissions: Array<String>);

    interface PermissionCallback {
        /**
         * 已获取权限
         *
         * @param all         是否全部授予了
         */
        fun onGranted(permissions: List<String>?, all: Boolean)

        /**
         * 未获取权限
         * @param never 权限是否被永久拒绝了
         */
        fun onDenied(permissions: List<String>?, never: Boolean) {}
    }
}
