/*
 * Offers a retry or a give-up choice after a failed crash-log upload.
 */
package com.talvovan.mobile.ui.page.home

import com.orhanobut.hawk.Hawk

fun HomeFragment.showUploadCrashFail() {
    val dialog = mDialog.showFeedbackFail()
    dialog.setPositiveListener {
       dialog.setDelayDismiss(50L) {
           uploadCrashLog()
       }
    }
    dialog.setNavigateListener {
        // Clearing this flag stops showSatisfaction from offering the crash upload again.
        Hawk.put("hawk_last_crash", false)
        mDialog.dismiss()
    }
    dialog.setDismissListener {

    }
}
