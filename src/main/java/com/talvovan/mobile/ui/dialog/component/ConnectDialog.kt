/*
 * Presents the Wi-Fi connection states through one CommonDialog instance, each method configuring
 * and displaying it in a single builder chain.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class ConnectDialog(context: Context) : CommonDialog(context) {

    /**
     * The cancel label sits on the positive button but uses the navigate style;
     * dismiss-after-click is left unchanged.
     */
    fun showConnecting(): ConnectDialog {
        setProgress()
            .setContent(R.string.wifi_connecting)
            .setSummary(R.string.connect_need_time)
            .setPositiveBtn(R.string.cancel, BtnStyle.NAVIGATE)
            .show()
        return this
    }

    fun showSuccess(): ConnectDialog {
        setContent(R.string.connect_success)
            .setIcon(R.drawable.ic_success)
            .show()
        return this
    }

    /**
     * Sets only the icon and a close button, with no content text; the close listener is an empty
     * lambda.
     */
    fun showFail(): ConnectDialog {
        setIcon(R.drawable.ic_error)
            .setPositiveBtn(R.string.close)
            .setDismissAfterClick(false)
            .setPositiveListener { }
            .show()
        return this
    }

    /**
     * With outside taps and the back key both turned off, the close listener's dismiss() is the
     * way out offered here.
     */
    fun showNotSupportScan(): ConnectDialog {
        setIcon(R.drawable.ic_error)
            .setContent(R.string.connect_fail)
            .setSummary(R.string.not_support_scan_content)
            .setPositiveBtn(R.string.close)
            .setOutSideDismiss(false)
            .setEnableBackKey(false)
            .setPositiveListener { dismiss() }
            .show()
        return this
    }
}
