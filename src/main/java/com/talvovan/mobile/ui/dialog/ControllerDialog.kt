/*
 * Serves two dialogs from one object: a lazily created PermissionDialog for permanently denied
 * permissions, and a private CommonDialog subclass that asks the user to confirm a shutdown. Each
 * show method returns the dialog it displayed.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class ControllerDialog(context: Context) {
    private val permissionDialog by lazy { PermissionDialog(context) }
    private val innerDialog by lazy { InnerDialog(context) }

    fun dismiss() {
        permissionDialog.dismiss()
    }

    fun showPermissionDeniedForever(permission: String): CommonDialog {
        return permissionDialog.showPermissionDeniedForever(permission)
    }

    fun showShutdownCheck(): CommonDialog {
        return innerDialog.showShutdownCheck()
    }

    private inner class InnerDialog(context: Context) : CommonDialog(context) {
        fun showShutdownCheck(): InnerDialog {
            // Unlike the delete check in AppManagerDialog, confirm is on the positive button and
            // cancel on the navigate button, and the dialog is shown before it is returned.
            setIcon(R.drawable.ic_question_mark)
                .setContent(R.string.are_you_sure)
                .setPositiveBtn(R.string.confirm, BtnStyle.POSITIVE)
                .setNavigateBtn(R.string.cancel, BtnStyle.NAVIGATE)
                .setDismissAfterClick()
                .show()

            return this
        }
    }
}
