/*
 * Builds the network prompts for Wi-Fi switching, invalid QR codes, a shared network and a
 * successful switch. Each method sets the icon, texts and buttons through the inherited
 * CommonDialog builder chain, shows the dialog at once and returns the same instance for further
 * calls. All five turn off outside-touch and back-key dismissal, so the user must close the dialog
 * with one of its buttons.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class NetDialog(context: Context) : CommonDialog(context) {

    /**
     * 弹框：提示切换到指定WIFI，并显示密码
     */
    fun showAddNetwork(ssid: String, pwd: String): NetDialog {
        // The SSID and password are filled into format strings. The navigate button is labelled
        // cancel and its listener only dismisses. No positive-button listener is set here.
        setIcon(R.drawable.ic_wifi).setContent(context.getString(R.string.switch_to_network, ssid))
            .setSummary(context.getString(R.string.switch_to_password, pwd))
            .setPositiveBtn(R.string.goto_settings)
            .setNavigateBtn(R.string.cancel)
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setNavigateListener {
                // 取消，关闭弹框
                dismiss()
            }.show()
        return this
    }

    /**
     * 非法的二维码
     */
    fun showIllegalQrcode(): NetDialog {
        // This method sets no positive button, so the user gets only a cancel action that
        // dismisses the dialog.
        setContent(R.string.legal_qrcode)
            .setIcon(R.drawable.ic_error)
            .setNavigateBtn(R.string.cancel)
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setNavigateListener {
                dismiss()
            }
            .show()
        return this
    }

    /**
     * 非法的二维码，提供手动设置的入口
     */
    fun showIllegalQrcodeAndGotoWifiSetting(): NetDialog {
        // The content is the same as in showIllegalQrcode, with an added positive button that
        // offers manual setup.
        setContent(R.string.legal_qrcode)
            .setIcon(R.drawable.ic_error)
            .setPositiveBtn(R.string.go_manual_setting)
            .setNavigateBtn(R.string.cancel)
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setNavigateListener {
                dismiss()
            }
            .show()
        return this
    }

    /**
     * 相同网络，可以开启共享
     */
    fun showSameNet(ssid: String): NetDialog {
        // 可以开启共享 弹框
        setIcon(R.drawable.ic_success).setNavigateBtn(R.string.next)
            .setContent(R.string.dont_switch).setSummary(R.string.same_network)
            .setPositiveBtn(context.getString(R.string.connect_to, ssid))
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setDismissAfterClick().show()
        // The navigate button is labelled next rather than cancel. No navigate listener is set
        // here; closing on click is configured only through setDismissAfterClick().
        return this
    }

    /**
     * 切换网络成功
     */
    fun showSuccess(ssid: String): NetDialog {
        // This works like showSameNet but shows a success message without a summary line.
        setIcon(R.drawable.ic_success)
            .setContent(R.string.network_config_success).setNavigateBtn(R.string.next)
            .setPositiveBtn(context.getString(R.string.connect_to, ssid))
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setDismissAfterClick().show()
        return this
    }
}
