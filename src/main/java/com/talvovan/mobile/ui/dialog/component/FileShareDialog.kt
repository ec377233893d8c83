/*
 * Shows the outgoing file-share states on one CommonDialog instance: the pending request with a
 * cancel button, then the success, refusal, failure, missing-file and storage-permission outcomes.
 * Each method sets its fields and calls show, and only the permission method sets a listener.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

/**
 * 类名称：文件分享弹窗管理器<p>
 *
 */
class FileShareDialog(context: Context) : CommonDialog(context) {
    /**
     * 显示发送文件成功弹窗
     */
    fun showSendFileSuccess(): FileShareDialog {
        // The confirm button has no listener, and dismiss-after-click is off.
        setContent(R.string.file_share_dialog_send_success_content)
            .setIcon(R.drawable.ic_success)
            .setPositiveBtn(R.string.confirm)
            .setDismissAfterClick(false)
            .show()
        return this
    }


    /**
     * 发送文件失败弹窗
     */
    fun showSendFileFail(): FileShareDialog {
        // Same layout as showSendFileBeRefused: an error icon, content, summary and a close button
        // with no listener.
        setIcon(R.drawable.ic_error)
            .setContent(R.string.file_share_dialog_send_fail_content)
            .setSummary(R.string.file_share_dialog_send_or_receive_fail_summary)
            .setPositiveBtn(R.string.close)
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * 对端拒绝发送文件请求弹窗
     */
    fun showSendFileBeRefused(): FileShareDialog {
        setIcon(R.drawable.ic_error)
            .setContent(R.string.file_share_dialog_be_refuse_content)
            .setSummary(R.string.file_share_dialog_be_refuse_summary)
            .setPositiveBtn(R.string.close)
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * 显示推送文件弹窗
     */
    fun showRequesting(): FileShareDialog {
        // Progress indicator with a cancel button that gets no listener here; dismiss-after-click
        // is off.
        setProgress()
            .setContent(R.string.file_share_dialog_requesting_content)
            .setNavigateBtn(R.string.cancel)
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * 显示分享文件不存在
     */
    fun showFileNotExist(): FileShareDialog {
        // The setters are called as separate statements, giving the same layout of error icon, two
        // texts and close button as the failure states.
        setIcon(R.drawable.ic_error)
        setContent(R.string.file_share_fragment_file_not_exit_content)
        setSummary(R.string.file_share_fragment_file_not_exit_summary)
        setPositiveBtn(R.string.close)
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 请求分享时文件存储权限授权失败弹窗
     */
    fun showRequestFileStoragePermissionFail(): FileShareDialog {
        setIcon(R.drawable.ic_error)
        setContent(R.string.file_share_dialog_no_storage_permission)
        setPositiveBtn(R.string.toOpen)
        setNavigateBtn(R.string.close)
        // Close gets an empty listener, while the open button gets none.
        setNavigateListener { }
        setDismissAfterClick(false)
        show()
        return this
    }
}
