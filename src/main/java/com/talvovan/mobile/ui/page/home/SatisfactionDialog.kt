/*
 * Shows the satisfaction dialog, and after it is dismissed offers the crash-log upload when Hawk's
 * last-crash flag is set.
 */
package com.talvovan.mobile.ui.page.home

import com.orhanobut.hawk.Hawk

fun HomeFragment.showSatisfaction() {

    val dialog = mDialog.showSatisfactionDialog()
    dialog.setDismissListener {
        // 判断是否有上次崩溃日志
        val lastIsCrash: Boolean = Hawk.get("hawk_last_crash", false)
        if (lastIsCrash) {
            showUploadCrashLogDialog(0L)
        }
    }
}
