/*
 * Wraps a lazily built do-not-disturb dialog and a permission dialog that share one context; each
 * show method forwards to one of them and returns its result.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.DNDModeDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class MirrorDialog(context: Context) {
    private val dndModeDialog by lazy { DNDModeDialog(context) }
    private val permissionDialog by lazy { PermissionDialog(context) }

    /**
     * Only the permission dialog is touched, so only it is created here if it was not built yet.
     */
    fun dismiss() {
        permissionDialog.dismiss()
    }

    /**
     *勿扰模式开启失败
     */
    fun showOpenDndModeFailDialog() = dndModeDialog.showOpenDndModeFailDialog()

    /**
     * 权限被禁止，允许弹框
     * @param permission 哪个权限未开启，用于显示
     */
    fun showPermissionDeniedForever(permission: String): CommonDialog =
        permissionDialog.showPermissionDeniedForever(permission)

    /**
     * 请求拒绝弹框
     */
    fun showRequestDeniedDialog() = dndModeDialog.showRequestDeniedDialog()
}
