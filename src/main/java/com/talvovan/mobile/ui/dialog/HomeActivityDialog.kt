/*
 * Groups the home screen's dialogs behind one object: connection status, unexpected CRCP
 * disconnection, and the safe-mode code prompt with its timeout and error variants. Each of the
 * three component dialogs is created lazily on first access, and every show method returns the
 * displayed CommonDialog so callers can keep working with it.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.ConnectDialog
import com.talvovan.mobile.ui.dialog.component.CrcpDialog
import com.talvovan.mobile.ui.dialog.component.SafeModeDialog

class HomeActivityDialog(context: Context) {
    private val crcpDialog by lazy { CrcpDialog(context) }
    private val connectDialog by lazy { ConnectDialog(context) }
    private val safeModeDialog by lazy { SafeModeDialog(context) }

    fun dismiss() {
        // Touching all three lazy properties builds any component dialog that did not exist yet,
        // only to dismiss it.
        crcpDialog.dismiss()
        connectDialog.dismiss()
        safeModeDialog.dismiss()
    }

    fun dismissSafeModeDialog() {
        safeModeDialog.dismiss()
    }

    /**
     * 连接状态相关
     */
    fun isShowingConnectDialog(): Boolean {
        return connectDialog.isShowing()
    }

    fun showConnectFail(): CommonDialog {
        return connectDialog.showFail()
    }

    fun showConnectSuccess(): CommonDialog {
        return connectDialog.showSuccess()
    }

    fun showConnecting(): CommonDialog {
        return connectDialog.showConnecting()
    }

    fun showCrcpUnexpectedDisconnection(): CommonDialog {
        return crcpDialog.showCrcpUnexpectedDisconnection()
    }

    /**
     * 安全密码
     */
    fun showSafeCodeTimeout(): CommonDialog {
        return safeModeDialog.showSafeCodeTimeout()
    }

    fun showSafeModeDialog(listener: SafeModeDialog.EditTextListener): CommonDialog {
        return safeModeDialog.showSafeModeDialog(listener)
    }

    fun isShowingSafeModeDialog(): Boolean {
        return safeModeDialog.isShowing()
    }

    fun showSafeModeErrorDialog(): CommonDialog {
        return safeModeDialog.showSafeCodeErrorDialog()
    }

    fun translationSafeModeDialog(visible: Boolean) {
        // Forwarded unchanged; what the visible flag changes on screen is decided inside
        // SafeModeDialog.
        safeModeDialog.translationDialog(visible)
    }
}
