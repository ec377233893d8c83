/*
 * Shows the feedback submission states (submitting, failure, success) plus a crash-report upload
 * prompt, all on one CommonDialog instance.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class FeedbackDialog(context: Context) :
    CommonDialog(context) {
    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = FeedbackDialog::class.java.simpleName
    }

    fun showFail(): FeedbackDialog {
        // Retry gets an empty listener and cancel gets none; the back key is disabled and
        // dismiss-after-click is off.
        setContent(R.string.submit_fail)
        setIcon(R.drawable.ic_error)
            .setPositiveBtn(R.string.retry)
            .setNavigateBtn(R.string.cancel)
            .setSummary(R.string.retry_tip)
            .setDismissAfterClick(false)
            .setPositiveListener { }
            .setEnableBackKey(false)
            .show()
        return this
    }

    fun showSubmitting(): FeedbackDialog {
        // Logs each entry into the submitting state; this progress state is the only one in the
        // class that enables the back key.
        RLog.i(TAG, "showSubmitting: ")
        setContent(R.string.submitting).setProgress()
            .setEnableBackKey(true).show()
        return this
    }

    fun showSuccess(): FeedbackDialog {
        setContent(R.string.submit_success).setIcon(R.drawable.ic_success)
            .setSummary(R.string.submit_success_tip)
            .setPositiveBtn(R.string.ok)
            .setEnableBackKey(false).show()
        return this
    }

    fun showUploadCrashLog(): FeedbackDialog {
        // The summary is passed as an already resolved String rather than a resource id, and both
        // buttons are given explicit styles.
        setIcon(R.drawable.ic_waring).setContent(R.string.exit_unexpected)
            .setSummary(context.getString(R.string.upload_crash_report_analyse))
            .setPositiveBtn(R.string.upload, BtnStyle.POSITIVE)
            .setNavigateBtn(R.string.close, BtnStyle.NAVIGATE)
            .show()
        return this
    }
}
