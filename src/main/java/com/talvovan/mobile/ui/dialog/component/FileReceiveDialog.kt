/*
 * Drives the file-receive flow on one CommonDialog instance: an incoming request prompt, a
 * progress state that is shown again with each new value, and the success, failure and
 * storage-permission outcomes. Each method sets its fields, calls show and returns the dialog.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

/**
 * 类名称：接收文件弹窗管理器<p>
 *
 */
class FileReceiveDialog(context: Context) : CommonDialog(context) {
    /**
     * 接收文件失败弹窗
     */
    fun showReceiveFileFail(): FileReceiveDialog {
        // The close button closes the dialog.
        setIcon(R.drawable.ic_error)
        setContent(R.string.file_share_dialog_receive_fail_content)
        setSummary(R.string.file_share_dialog_send_or_receive_fail_summary)
        setPositiveBtn(R.string.close)
        setPositiveListener { dismiss() }
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 接收文件成功弹窗
     */
    fun showReceiveFileSuccess(): FileReceiveDialog {
        // Close closes the dialog; the positive button gets no listener here.
        setIcon(R.drawable.ic_success)
            .setContent(R.string.file_share_dialog_receive_success_content)
            .setSummary(R.string.file_share_dialog_receive_success_summary)
            .setPositiveBtn(R.string.file_share_dialog_receive_success_positive_btn_text)
            .setNavigateBtn(R.string.close)
            .setNavigateListener { dismiss() }
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * 接收文件请求弹窗
     */
    fun showReceivedFileShareRequest(): FileReceiveDialog {
        // The receive and refuse buttons get no listeners here, and dismiss-after-click is off.
        setIcon(R.drawable.ic_receive_file_request)
            .setContent(R.string.file_share_dialog_receive_share_request_content)
            .setPositiveBtn(R.string.receive_text)
            .setNavigateBtn(R.string.refuse_text)
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * 正在接收文件弹窗
     */
    fun showReceivingFiles(): FileReceiveDialog {
        // Starts the content text with 0 as the format argument; showReceivingProgress later
        // refills the same string with the current value.
        setProgress().setContent(
            context.getString(
                R.string.file_share_dialog_receiving_files_content,
                0
            )
        )
            .setNavigateBtn(R.string.cancel)
            .show()
        return this
    }

    /**
     * 接收文件进度弹窗，用于更新进度
     */
    fun showReceivingProgress(progress: Int): FileReceiveDialog {
        // Re-applies progress mode and re-formats the content, then calls show again; for example,
        // progress 45 fills the string's argument with 45. Buttons are not touched.
        setProgress().setContent(
            context.getString(
                R.string.file_share_dialog_receiving_files_content,
                progress
            )
        )
        show()
        return this
    }

    /**
     * 请求接收文件存储权限失败弹窗
     */
    fun showRequestFileStoragePermissionFail(): FileReceiveDialog {
        // The open and close buttons have no listeners here, and dismiss-after-click is off.
        setIcon(R.drawable.ic_error)
        setContent(R.string.file_share_dialog_no_storage_permission)
        setPositiveBtn(R.string.toOpen)
        setNavigateBtn(R.string.close)
        setDismissAfterClick(false)
        show()
        return this
    }
}
