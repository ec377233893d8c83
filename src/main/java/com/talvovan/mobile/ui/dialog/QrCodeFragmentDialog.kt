/*
 * Forwards the QR-code flow's prompts to three lazily built component dialogs: network prompts go
 * to NetDialog, the scan-support prompt goes to ConnectDialog, and GPS, Wi-Fi and permission
 * prompts go to PermissionDialog. Each show method returns the dialog the helper produced, so
 * callers can keep or dismiss it.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.ConnectDialog
import com.talvovan.mobile.ui.dialog.component.NetDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class QrCodeFragmentDialog(context: Context) {

    private val permissionDialog by lazy {
        PermissionDialog(context)
    }
    private val connectDialog by lazy {
        ConnectDialog(context)
    }
    private val netDialog by lazy {
        NetDialog(context)
    }

    /**
     * Accessing all three lazy properties means any helper not yet used is constructed only to be
     * dismissed.
     */
    fun dismiss() {
        permissionDialog.dismiss()
        connectDialog.dismiss()
        netDialog.dismiss()
    }

    /**
     * This method and the one below close a single prompt and leave the other helpers as they are.
     */
    fun dismissNetDialog() {
        netDialog.dismiss()
    }

    fun dismissPermissionDialog() {
        permissionDialog.dismiss()
    }

    fun showAddNetwork(ssid: String, pwd: String): CommonDialog {
        return netDialog.showAddNetwork(ssid, pwd)
    }

    /**
     * Maps to the net helper's showSuccess and passes only the SSID.
     */
    fun showConfigNetworkSuccess(ssid: String): CommonDialog {
        return netDialog.showSuccess(ssid)
    }

    fun showGps(): CommonDialog {
        return permissionDialog.showGps()
    }

    fun showIllegalQrcode(): CommonDialog {
        return netDialog.showIllegalQrcode()
    }

    fun showIllegalQrcodeAndGotoWifiSetting(): CommonDialog {
        return netDialog.showIllegalQrcodeAndGotoWifiSetting()
    }

    /***
     * Connect dialog
     */

    fun showNotSupportScan(): CommonDialog {
        return connectDialog.showNotSupportScan()
    }

    /***
     * Permission dialog
     */

    fun showPermissionDeniedForever(permission: String): CommonDialog {
        return permissionDialog.showPermissionDeniedForever(permission)
    }

    fun showSameNet(ssid: String): CommonDialog {
        return netDialog.showSameNet(ssid)
    }

    fun showWifiDisable(): CommonDialog {
        return permissionDialog.showWifiDisable()
    }
}
