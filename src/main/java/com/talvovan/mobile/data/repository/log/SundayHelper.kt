package com.talvovan.mobile.data.repository.log

import android.content.Context
import com.evrebex.bugreport.ReportInfo
import com.evrebex.bugreport.ReportManager
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends a feedback or crash report to the report service: with the log folder zipped by
 * [LogProcess] when the report asks for the log. The service's address and the app's id and
 * secret are the system properties [PROPERTY_URL], [PROPERTY_APP_ID] and [PROPERTY_APP_SECRET];
 * without an address the upload fails at once (ReportPoster's -1201).
 */
object SundayHelper {
    private val TAG = SundayHelper::class.java.simpleName

    const val PROPERTY_URL = "screenshare.report.url"
    const val PROPERTY_APP_ID = "screenshare.report.appId"
    const val PROPERTY_APP_SECRET = "screenshare.report.appSecret"

    private const val CONTENT_PATH = "/report"
    private const val FILE_PATH = "/report/file"

    /**
     * @param onResult the final status, 200 for success; called on a background thread, never
     * after the returned cancel function ran
     * @return cancels the upload
     */
    fun submitReport(context: Context, info: ReportInfo, onResult: (Int) -> Unit): () -> Unit {
        val cancelled = AtomicBoolean(false)
        val baseUrl = System.getProperty(PROPERTY_URL)?.trimEnd('/')
        val manager = ReportManager.getInstance()
        manager.setConfig(
            System.getProperty(PROPERTY_APP_ID, ""),
            System.getProperty(PROPERTY_APP_SECRET, ""),
            baseUrl?.plus(CONTENT_PATH),
            baseUrl?.plus(FILE_PATH)
        )
        val upload = {
            if (!cancelled.get()) {
                manager.upload(info) { type, status ->
                    RLog.i(TAG, "report upload ended at $type with $status")
                    if (!cancelled.get()) onResult(status)
                }
            }
        }
        if (info.isHasLog) {
            val logZip = LogProcess()
            logZip.setTaskInfoListener(object : AsnyTask.OnTaskInfoListener {
                override fun onTaskStart() {}

                override fun onTasking(vararg params: Any?) {}

                override fun onTaskSuccess(vararg params: Any?) {
                    info.uploadFile = File(params[0] as String)
                    upload()
                }

                override fun onTaskFailed() {
                    // No log to zip: the report still goes, without it.
                    RLog.w(TAG, "log zip failed, report sent without the log")
                    info.setHasLog(false)
                    upload()
                }
            })
            logZip.doTaskSync()
        } else {
            upload()
        }
        return {
            cancelled.set(true)
            manager.cancel()
        }
    }
}
