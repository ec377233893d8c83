/*
 * Wraps a private CommonDialog subclass that asks the user to confirm a deletion, exposing only
 * the show call and dismissal.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class AppManagerDialog(context: Context) {
    private val innerDialog by lazy { InnerDialog(context) }

    fun dismiss() {
        // Reading the lazy property here creates the inner dialog even if it was never shown.
        innerDialog.dismiss()
    }

    fun showDeleteCheck(): CommonDialog {
        return innerDialog.showDeleteCheck()
    }

    private inner class InnerDialog(context: Context) : CommonDialog(context) {
        fun showDeleteCheck(): InnerDialog {
            // Cancel sits on the positive button and confirm on the navigate button, and the
            // dialog is already shown when it is returned.
            setIcon(R.drawable.ic_question_mark)
                .setContent(R.string.sure_to_delete)
                .setPositiveBtn(R.string.cancel, BtnStyle.POSITIVE)
                .setNavigateBtn(R.string.confirm, BtnStyle.NAVIGATE)
                .setDismissAfterClick(true)
                .show()

            return this
        }
    }
}
