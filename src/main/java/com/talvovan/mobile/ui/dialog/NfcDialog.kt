/*
 * Serves as the NFC flow's dialog: it is itself a CommonDialog for read, write and NFC-state
 * messages, and forwards permission, connection and network prompts to three lazily built child
 * dialogs. Methods written with apply return this dialog, while those written with run return the
 * child's result. Some methods configure and show in one call; others only configure and leave
 * showing to the caller.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.gotoNfcSetting
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.ConnectDialog
import com.talvovan.mobile.ui.dialog.component.NetDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class NfcDialog(context: Context) : CommonDialog(context) {
    private val TAG = "NfcDialog"
    private val permissionDialog by lazy { PermissionDialog(context) }
    private val connectDialog by lazy { ConnectDialog(context) }
    private val netDialog by lazy { NetDialog(context) }

    /**
     * Closes the children before this dialog itself; reading the lazy properties creates any child
     * not yet built.
     */
    override fun dismiss() {
        connectDialog.dismiss()
        permissionDialog.dismiss()
        netDialog.dismiss()
        super.dismiss()
    }

    /**
     * Passes the localized location string as the permission name the permission dialog displays.
     */
    fun gpsNotGranted() =
        permissionDialog.showPermissionDeniedForever(context.getString(R.string.location))

    /**
     * 没有开启GPS
     */
    fun gpsNotOpen() = permissionDialog.showGps()

    /**
     * 没有开启nfc权限
     */
    fun nfcNotOpen() = apply {
        // Only configures this dialog and returns it; the NFC pages that call it show it.
        setContent(R.string.nfc_not_open)
            .setSummary(R.string.goto_nfc_settings)
            .setPositiveBtn(R.string.toOpen)
            .setIcon(R.drawable.ic_error)
            .setNavigateBtn(R.string.cancel)
            .setDismissAfterClick()
            .setNavigateListener {
            }.setPositiveListener {
                gotoNfcSetting(context)
            }
    }

    /**
     * 不支持nfc
     */
    fun nfcNotSupport() = apply {
        // Like nfcNotOpen, configured here and shown by the caller.
        setIcon(R.drawable.ic_error)
            .setContent(R.string.nfc_not_support)
            .setPositiveBtn(R.string.confirm)
    }

    /**
     * NFC读取错误
     */
    fun nfcReadError(msgId: String) = apply {
        // Resolves to the overridden dismiss, so every child dialog and this one are closed before
        // this one is reconfigured as the read-failure message.
        dismiss()
        setIcon(R.drawable.ic_error)
            .setContent(R.string.connect_fail)
            .setSummary(msgId)
            .setPositiveBtn(R.string.confirm)
            .setPositiveListener { this.dismiss() }
            .show()
    }

    /**
     * NFC写入错误
     */
    fun nfcWriteError(msgId: Int) = apply {
        // Same chain as the Int nfcReadError, but with write-failure content and a summary taken
        // from a string resource id.
        setIcon(R.drawable.ic_error)
            .setContent(R.string.write_fail)
            .setSummary(msgId)
            .setPositiveBtn(R.string.confirm)
            .setPositiveListener { this.dismiss() }
            .show()
    }

    /**
     * 提示用户添加网络
     */
    fun showAddNetwork(ssid: String, pwd: String) = run {
        // Clears this dialog and every child first, so only the add-network prompt remains; run
        // returns what NetDialog.showAddNetwork returns rather than this.
        dismiss()
        netDialog.showAddNetwork(ssid, pwd)
    }

    /**
     * 连接中
     */
    fun showConnecting() = run {
        // Same pattern: everything closes, then the connect dialog shows its connecting state.
        dismiss()
        connectDialog.showConnecting()
    }

    /**
     * 连接成功
     */
    fun showSuccess() = run {
        dismiss()
        connectDialog.showSuccess()
    }

    /**
     * 正在写入数据
     */
    fun showWriteLoading() = apply {
        // Uses setProgress in place of an icon and shows the dialog at once; no buttons are set in
        // this chain.
        setProgress()
            .setContent(R.string.writing)
            .setSummary(R.string.nfc_stay_away)
            .setDismissAfterClick()
            .show()
    }


    /**
     * WIFI没有开启
     */
    fun wifiNotOPen() = permissionDialog.showWifiDisable()

    /**
     * 写入成功
     */
    fun writeSuccess() = apply {
        setIcon(R.drawable.ic_success)
            .setContent(R.string.write_success)
            .setSummary(R.string.write_summary)
            .show()
    }

    /**
     * Int overload of nfcReadError with the same flow; the summary comes from a string resource id
     * instead of text passed in.
     */
    fun nfcReadError(msgId: Int) = apply {
        dismiss()
        setIcon(R.drawable.ic_error)
            .setContent(R.string.connect_fail)
            .setSummary(msgId)
            .setPositiveBtn(R.string.confirm)
            .setPositiveListener { this.dismiss() }
            .show()
    }

}
