/*
 * Builds permission and system-switch prompts for a permanently denied permission, disabled Wi-Fi
 * and disabled GPS. Each method configures the inherited CommonDialog, shows it and returns this.
 * None of them turns off outside-touch or back-key dismissal.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class PermissionDialog(context: Context) : CommonDialog(context) {

    /**
     * 权限永久拒绝，提示前往打开相应权限
     */
    fun showPermissionDeniedForever(permission: String): PermissionDialog {
        // The permission name is inserted into the summary text. This is the only method in this
        // file that calls setDismissAfterClick as well as giving cancel a dismiss listener.
        setIcon(R.drawable.ic_error)
            .setContent(context.getString(R.string.permission))
            .setSummary(context.getString(R.string.please_open_xxx_permission, permission))
            .setPositiveBtn(context.getString(R.string.goto_open)).setNavigateBtn(R.string.cancel)
            .setDismissAfterClick()
            .setNavigateListener {
                dismiss()
            }.show()
        return this
    }

    /**
     * The separate setIcon call acts on the same instance that the chain below continues from, so
     * its icon is kept.
     */
    fun showWifiDisable(): PermissionDialog {
        setIcon(R.drawable.ic_error)
        setContent(context.getString(R.string.please_open_wifi))
            .setPositiveBtn(context.getString(R.string.goto_open)).setNavigateBtn(R.string.cancel)
            .setNavigateListener {
                dismiss()
            }.show()
        return this
    }

    /**
     * This has the same structure as showWifiDisable but asks the user to turn on GPS.
     */
    fun showGps(): PermissionDialog {
        setIcon(R.drawable.ic_error)
        setContent(context.getString(R.string.please_open_gps))
            .setPositiveBtn(context.getString(R.string.goto_open))
            .setNavigateBtn(R.string.cancel)
            .setNavigateListener {
                dismiss()
            }
            .show()
        return this
    }
}
