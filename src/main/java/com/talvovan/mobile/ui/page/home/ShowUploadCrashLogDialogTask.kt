/*
 * Shows the crash-log upload prompt. Confirming opens a submitting dialog, whose dismissal cancels
 * the request, and then starts the upload. Declining resets the stored crash flag and closes the
 * prompt.
 */
package com.talvovan.mobile.ui.page.home

import com.orhanobut.hawk.Hawk

/**
 * HomeFragment - 显示上传崩溃日志弹框的任务
 * @property fragment HomeFragment,用于弹框
 */
internal class ShowUploadCrashLogDialogTask(private val fragment: HomeFragment) {

    /**
     * 显示
     */
    fun show() {
        fragment.mDialog.showUploadCrashLog()
            .setOutSideDismiss(false)                   //点击弹框外部不消失
            .setPositiveListener {
                //正在提交崩溃，弹框关闭时取消提交请求
                fragment.mDialog.showSubmitting().setDismissListener { fragment.mState.sundayRequest.cancel() }
                //提交崩溃
                fragment.uploadCrashLog()
            }.setNavigateListener {
                // Only the decline path writes this flag; the upload path leaves it unchanged.
                Hawk.put("hawk_last_crash", false)
                fragment.mDialog.dismiss()
            }
    }

}
