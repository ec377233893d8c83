/*
 * Groups the home screen's permission, satisfaction and feedback dialogs behind one object,
 * creating each child dialog lazily from the same context on first use. Each show method forwards
 * to the matching child and hands back the CommonDialog that child returns.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.FeedbackDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog
import com.talvovan.mobile.ui.dialog.component.SatisfactionDialog

class HomeFragmentDialog(context: Context) {
    private val permissionDialog by lazy { PermissionDialog(context) }
    private val satisfactionDialog by lazy { SatisfactionDialog(context) }
    private val feedbackDialog by lazy { FeedbackDialog(context) }

    /**
     * Reading each lazy property here builds any child dialog not yet created, so this closes all
     * three, including ones never shown.
     */
    fun dismiss() {
        permissionDialog.dismiss()
        satisfactionDialog.dismiss()
        feedbackDialog.dismiss()
    }

    val isSatisfactionShowing get() = satisfactionDialog.isShowing()

    /**
     * Forwards keyboard visibility to the satisfaction dialog only while it is on screen;
     * otherwise the change is dropped.
     */
    fun onSatisfactionSoftInputVisibleChange(visible: Boolean) {
        if (satisfactionDialog.isShowing()){
            satisfactionDialog.onSatisfactionSoftInputVisibleChange(visible)
        }
    }
    fun showFeedbackFail(): CommonDialog = feedbackDialog.showFail()
    fun showFeedbackSuccess(): CommonDialog = feedbackDialog.showSuccess()
    fun showGps(): CommonDialog = permissionDialog.showGps()
    fun showPermissionDeniedForever(permission: String): CommonDialog =
        permissionDialog.showPermissionDeniedForever(permission)

    /**
     * 满意度弹框
     */
    fun showSatisfactionDialog(): CommonDialog = satisfactionDialog.showSatisfactionDialog()
    fun showSubmitting(): CommonDialog = feedbackDialog.showSubmitting()
    fun showUploadCrashLog(): CommonDialog = feedbackDialog.showUploadCrashLog()
    fun showWifiDisable(): CommonDialog = permissionDialog.showWifiDisable()
}
