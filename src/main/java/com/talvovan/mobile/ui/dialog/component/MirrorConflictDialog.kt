/*
 * Shows one error dialog offering to disconnect another mirroring session or cancel.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class MirrorConflictDialog(context: Context) : CommonDialog(context) {
    /**
     * 显示镜像冲突弹窗
     */
    fun showMirrorConflict(): MirrorConflictDialog {
        // Cancel's listener is an empty lambda, disconnect has no listener, and
        // dismiss-after-click is off.
        setIcon(R.drawable.ic_error)
            .setContent(R.string.mirring).setSummary(R.string.disconnect_other_mirror)
            .setPositiveBtn(R.string.disconnect_mirror)
            .setNavigateBtn(R.string.cancel)
            .setDismissAfterClick(false)
            .setNavigateListener { }
            .show()
        return this
    }
}
