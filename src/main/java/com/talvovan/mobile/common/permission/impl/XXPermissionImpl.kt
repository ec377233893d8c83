/*
 * Implements IPermission on top of the XXPermissions library. The two queries delegate straight to
 * it, while request builds one library request covering every given group. The library's
 * OnPermissionCallback results are then passed on to the app's PermissionCallback with the same
 * list and flags.
 */
package com.talvovan.mobile.common.permission.impl

import android.content.Context

import com.talvovan.mobile.common.permission.IPermission
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class XXPermissionImpl : IPermission {
    override fun getDenied(context: Context, vararg permissions: Array<String>): List<String> {
        return XXPermissions.getDenied(context, *permissions)
    }

    override fun isGranted(context: Context, vararg permissions: Array<String>): Boolean {
        return XXPermissions.isGranted(context, *permissions)
    }

    override fun request(
        context: Context,
        callback: IPermission.PermissionCallback,
        vararg permissions: Array<String>
    ) {
        // with(context) starts the request and permission(*permissions) adds every group to it.
        // The outcome arrives later through the anonymous callback below.
        XXPermissions.with(context).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                callback.onGranted(permissions, all)
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                // The library's default handling runs first, then the app callback receives the
                // same denied list and the permanent-denial flag.
                super.onDenied(permissions, never)
                callback.onDenied(permissions, never)
            }
        })
    }
}
