/*
 * Delegates to a lazily created PermissionDialog to show the Wi-Fi-disabled notice and to dismiss
 * it, returning the shown dialog to the caller.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class BottomDrawerFragmentDialog(context: Context) {

    private val permissionDialog by lazy { PermissionDialog(context) }

    fun dismiss() {
        permissionDialog.dismiss()
    }

    fun showWifiDisable(): CommonDialog {
        return permissionDialog.showWifiDisable()
    }
}
