/*
 * Forwards to a lazily created PermissionDialog to show the notice for a permanently denied
 * permission, passing the permission name through and returning the dialog.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class CameraShareDialog(context: Context) {

    private val permissionDialog by lazy { PermissionDialog(context) }

    fun dismiss() {
        permissionDialog.dismiss()
    }

    fun showPermissionDeniedForever(permission: String): CommonDialog {
        return permissionDialog.showPermissionDeniedForever(permission)
    }
}
