/*
 * Waits delayTime milliseconds in the calling coroutine, then switches to the main thread to show
 * the crash-log upload dialog on the given HomeFragment.
 */
package com.talvovan.mobile.ui.page.home

import com.talvovan.mobile.common.withMain
import kotlinx.coroutines.delay

/**
 * HomeFragment - 显示上传崩溃日志弹框的延迟任务
 * @property delayTime 延迟执行的时间
 */
internal class ShowUploadCrashLogDelayTask(private val delayTime: Long, private val fragment: HomeFragment) {

    suspend fun execute() {
        delay(delayTime)
        withMain {
            ShowUploadCrashLogDialogTask(fragment).show()
        }
    }

}
