/*
 * Shows the upload-success dialog, whose positive button simply dismisses it.
 */
package com.talvovan.mobile.ui.page.home

fun HomeFragment.showUploadCrashSuccess() {
    val dialog = mDialog.showFeedbackSuccess()
    dialog.setPositiveListener {
        mDialog.dismiss()
    }.setDismissListener {

    }
}
