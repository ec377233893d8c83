/*
 * Gathers several dialogs behind one object, forwarding each show call to one of four lazily
 * created helpers and returning the dialog shown, so each helper is built only when first used.
 * VideoPlayDialog is a single CommonDialog instance reused for both the waiting and failure
 * states. dismiss closes only the permission and video-play dialogs, and because it reads those
 * lazy properties it creates either one that was not yet built.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.DNDModeDialog
import com.talvovan.mobile.ui.dialog.component.MirrorConflictDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class VideoDialog(context: Context) {

    private val permissionDialog by lazy { PermissionDialog(context) }
    private val videoPlayDialog by lazy { VideoPlayDialog(context) }
    private val mirrorConflictDialog by lazy { MirrorConflictDialog(context) }
    private val dndModeDialog by lazy { DNDModeDialog(context) }

    fun showPermissionDeniedForever(permission: String): CommonDialog {
        return permissionDialog.showPermissionDeniedForever(permission)
    }

    fun showFail(): CommonDialog {
        return videoPlayDialog.showFail()
    }

    fun showWaiting(): CommonDialog {
        return videoPlayDialog.showWaiting()
    }

    fun showMirrorConflict(): CommonDialog {
        return mirrorConflictDialog.showMirrorConflict()
    }

    fun showOpenDndModeFailDialog(): DNDModeDialog {
        return dndModeDialog.showOpenDndModeFailDialog()
    }

    fun showRequestDeniedDialog(): DNDModeDialog {
        return dndModeDialog.showRequestDeniedDialog()
    }

    fun dismiss() {
        permissionDialog.dismiss()
        videoPlayDialog.dismiss()
    }

    /**
     * Both show methods configure this same instance through CommonDialog's chained setters, then
     * show it and return this, so the caller holds the live dialog.
     */
    private inner class VideoPlayDialog(context: Context) : CommonDialog(context) {


        fun showFail(): VideoPlayDialog {
            setIcon(R.drawable.ic_error)
                .setContent(R.string.error_show_video)
                .setPositiveBtn(R.string.cancel, CommonDialog.BtnStyle.POSITIVE)
                .show()
            return this
        }

        /**
         * Differs from showFail by a progress indicator in place of the icon, an added summary
         * line and the NAVIGATE button style.
         */
        fun showWaiting(): VideoPlayDialog {
            setProgress()
                .setContent(R.string.please_waiting)
                .setSummary(R.string.preparing_the_video)
                .setPositiveBtn(R.string.cancel, CommonDialog.BtnStyle.NAVIGATE)
                .show()
            return this
        }
    }

}
