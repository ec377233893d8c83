/*
 * Holds the menu's do-not-disturb dialog and a private disconnect-confirmation dialog, both built
 * lazily from one context; dismiss closes both, creating either one if it does not exist yet.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.DNDModeDialog

class MenuDialog(context: Context) {
    private val dndModeDialog by lazy { DNDModeDialog(context) }
    private val innerDialog by lazy { InnerDialog(context) }

    fun dismiss() {
        dndModeDialog.dismiss()
        innerDialog.dismiss()
    }

    /**
     * 断开连接确认
     */
    fun showDisconnectCheck(): CommonDialog = innerDialog.showDisconnectCheck()

    /**
     * 开启勿扰模式
     */
    fun showOpenDndModeDialog(): CommonDialog = dndModeDialog.showOpenDndModeDialog()

    /**
     * Private subclass of CommonDialog used only for the disconnect confirmation.
     */
    private inner class InnerDialog(context: Context) : CommonDialog(context) {
        // apply returns this dialog after it is configured and shown, so the public wrapper can
        // return it as a CommonDialog.
        fun showDisconnectCheck() = apply {
            setIcon(R.drawable.ic_question_mark)
                .setContent(R.string.switch_device)
                .setSummary(R.string.switch_device_tip)
                .setPositiveBtn(R.string.confirm, BtnStyle.POSITIVE)
                .setNavigateBtn(R.string.cancel, BtnStyle.NAVIGATE)
                .setDismissAfterClick()
                .show()
        }
    }
}
