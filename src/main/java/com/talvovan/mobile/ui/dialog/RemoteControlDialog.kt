/*
 * Is itself the remote-control dialog: each show method rewrites this one instance through the
 * builder chain and shows it, and every method except showControlReplace returns it. Only the
 * mirror conflict prompt lives in a separate, lazily built dialog. Because the methods share one
 * window, a later call reconfigures the window that an earlier call may still be showing.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.MirrorConflictDialog

class RemoteControlDialog(context: Context) : CommonDialog(context) {

    private val mirrorConflictDialog by lazy {
        MirrorConflictDialog(context)
    }

    /**
     * The confirm button's listener calls this dialog's own dismiss, so the failure notice closes
     * itself.
     */
    fun showControlFail(): RemoteControlDialog {
        setIcon(R.drawable.ic_error)
            .setContent(R.string.control_fail)
            .setPositiveBtn(R.string.confirm)
            .setPositiveListener {
                dismiss()
            }
            .also {
                it.show()
            }
        return this
    }

    /**
     * A null name falls back to the unknown-device string before formatting. Unlike the other
     * methods this one returns nothing, so callers cannot chain on it.
     */
    fun showControlReplace(name: String?) {
        setIcon(R.drawable.ic_waring)
            .setContent(
                context.getString(
                    R.string.remotecontrol_touch_replace,
                    name ?: context.getString(R.string.unkonwn_device)
                )
            )
            .setPositiveBtn(R.string.confirm)
            .setPositiveListener {
                dismiss()
            }
            .also {
                it.show()
            }
    }

    fun showExit(): RemoteControlDialog {
        setIcon(R.drawable.ic_waring)
            .setContent(R.string.close)
            .setSummary(R.string.close_remote_control)
            .setNavigateBtn(R.string.cancel)
            .setPositiveBtn(R.string.confirm)
            .setDismissAfterClick()
            .setNavigateListener {
                // Default dismiss
            }
            .also {
                it.show()
            }
        return this
    }

    /**
     * The default text comes from a different R class than the other resources in this file;
     * callers may pass any string resource id.
     */
    fun showLoading(resId: Int = com.evrebex.maxhub.log.R.string.loading): RemoteControlDialog {
        setProgress()
            .setContent(resId)
            .also {
                it.show()
            }
        return this
    }

    /**
     * Returns the separate MirrorConflictDialog rather than this instance, so its handle is
     * distinct from this dialog's.
     */
    fun showMirrorConflict(): CommonDialog {
        return mirrorConflictDialog.showMirrorConflict()
    }

    fun showNotSupport(): RemoteControlDialog {
        setIcon(R.drawable.ic_error)
            .setContent(R.string.server_not_support_function)
            .setPositiveBtn(R.string.confirm)
            .setDismissAfterClick()
            .setPositiveListener {
                // Default dismiss
            }
            .also {
                it.show()
            }
        return this
    }

    /**
     * A null name is replaced before formatting the occupied string. The no button dismisses this
     * dialog, and this method sets no listener on the yes button.
     */
    fun showOccupied(name: String?): RemoteControlDialog {
        setIcon(R.drawable.ic_waring)
            .setContent(R.string.apply_control)
            .setSummary(
                context.getString(
                    R.string.occupied_control_device,
                    name ?: ""
                )
            )
            .setPositiveBtn(R.string.yes)
            .setNavigateBtn(R.string.no)
            .setNavigateListener {
                dismiss()
            }
            .also {
                it.show()
            }
        return this
    }
}
