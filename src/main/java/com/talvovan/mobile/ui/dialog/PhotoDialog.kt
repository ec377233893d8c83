/*
 * Groups the photo-related prompts behind one object: each show method forwards to one of four
 * lazily built dialog helpers and returns the dialog that helper configured. The photo failure and
 * waiting prompts come from the private PhotoPlayDialog. Permission, mirror conflict and
 * do-not-disturb prompts come from the component dialogs. Each helper is created on first use and
 * then reused, so repeated calls reconfigure the same instance.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.DNDModeDialog
import com.talvovan.mobile.ui.dialog.component.MirrorConflictDialog
import com.talvovan.mobile.ui.dialog.component.PermissionDialog

class PhotoDialog(context: Context) {

    private val permissionDialog by lazy {
        PermissionDialog(context)
    }
    private val photoDialog by lazy {
        PhotoPlayDialog(context)
    }
    private val mirrorConflictDialog by lazy {
        MirrorConflictDialog(context)
    }
    private val dndModeDialog by lazy {
        DNDModeDialog(context)
    }

    /**
     * Reading these lazy properties builds the permission and photo dialogs even if they were
     * never shown; the mirror conflict and DND dialogs are not touched here.
     */
    fun dismiss() {
        permissionDialog.dismiss()
        photoDialog.dismiss()
    }

    fun showFail(): CommonDialog {
        return photoDialog.showFail()
    }

    fun showMirrorConflict(): CommonDialog {
        return mirrorConflictDialog.showMirrorConflict()
    }

    fun showOpenDndModeFailDialog(): DNDModeDialog {
        return dndModeDialog.showOpenDndModeFailDialog()
    }

    fun showPermissionDeniedForever(permission: String): CommonDialog {
        return permissionDialog.showPermissionDeniedForever(permission)
    }

    fun showRequestDeniedDialog(): DNDModeDialog {
        return dndModeDialog.showRequestDeniedDialog()
    }

    fun showWaiting(): CommonDialog {
        return photoDialog.showWaiting()
    }


    /**
     * Both methods reconfigure this one shared instance and return it, so a caller's waiting
     * handle and failure handle refer to the same dialog.
     */
    private inner class PhotoPlayDialog(context: Context) : CommonDialog(context) {
        fun showFail(): PhotoPlayDialog {
            setIcon(R.drawable.ic_error)
                .setContent(R.string.error_show_photo)
                .setPositiveBtn(R.string.cancel, BtnStyle.POSITIVE)
                .also {
                    it.show()
                }
            return this
        }

        fun showWaiting(): PhotoPlayDialog {
            setProgress()
                .setContent(R.string.please_waiting)
                .setSummary(R.string.download_photo_now)
                .setPositiveBtn(R.string.cancel, BtnStyle.NAVIGATE)
                .also {
                    it.show()
                }
            return this
        }
    }
}
