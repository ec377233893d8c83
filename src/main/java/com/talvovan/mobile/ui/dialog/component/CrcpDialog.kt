/*
 * Shows an error dialog for an unexpected disconnection. Its single acknowledge button has an
 * empty listener, and dismiss-after-click and outside-tap dismissal are both off.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class CrcpDialog(context: Context) : CommonDialog(context) {
    fun showCrcpUnexpectedDisconnection(): CrcpDialog {
        setIcon(R.drawable.ic_error)
            .setPositiveBtn(R.string.get_it)
            .setContent(R.string.crcp_disconnect_tip_content)
            .setOutSideDismiss(false)
            .setDismissAfterClick(false)
            .setPositiveListener { }
            .show()
        return this
    }
}
