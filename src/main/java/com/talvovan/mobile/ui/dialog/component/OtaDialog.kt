/*
 * Runs the in-app update flow as one dialog whose content is rebuilt for each step: checking, new
 * version found, already latest, downloading with progress, and download failed. The init block
 * registers update and download listeners on the OtaUpdateManager singleton, and each callback
 * switches to scopeMain(vm) before changing the dialog. Download size and state live in the
 * companion object, so every instance shares them, while the two flags belong to one instance. A
 * version check must report a new version before a download starts, because that callback sets
 * mApkSize, the total used in the progress text.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkAvailableUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.ota.MengyouUpdateInfo
import com.talvovan.mobile.common.ota.OtaUpdateManager
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.common.utils.FloatFormatUtils
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

class OtaDialog(context: Context) : CommonDialog(context) {

    /**
     * Set to true only when the manager reports that the new version has finished downloading; the
     * update button then installs instead of starting another download.
     */
    var mHasDownload: Boolean = false
    /**
     * Marks a check the user started, so a "no new version" result shows a dialog only for that
     * check; it is cleared after that dialog is shown.
     */
    var mCheckPositive = false

    companion object {
        private val TAG = OtaDialog::class.java.simpleName
        /**
         * Package size in megabytes, set only by setNewVersionInfo; until a version is found it
         * stays 0 and the progress text shows a total of zero.
         */
        @JvmField
        var mApkSize = 0f
        /**
         * Moves from UNCHECK to UNSTART when a check finishes or a download fails, to DOWNLOADING
         * on start, to PAUSE on pause and to FINISH when the download completes.
         */
        var sDownloadState = DownloadState.UNCHECK
    }

    init {
        OtaUpdateManager.getInstance().apply {
            setUpdateListener(object : OtaUpdateManager.UpdateListener {
                override fun onNewVersionComplete() {
                    RLog.d(
                        TAG,
                        "new version download completed"
                    )
                    // The state is set before the switch to the main scope, while the flag and the
                    // dialog change inside it; showing the found-version dialog again makes its
                    // update button install the package.
                    sDownloadState = DownloadState.FINISH
                    scopeMain(vm) {
                        mHasDownload = true
                        showNewVersionFind()
                    }
                }
                override fun onNewVersionFound(info: MengyouUpdateInfo?) {
                    RLog.d(TAG, "new version was found！")
                    // Runs before the dialog is shown, so the size is ready for the downloading
                    // summary.
                    setNewVersionInfo(info)
                    FridayAnalyzeProxy.onEvent("update_new_version")
                    scopeMain(vm) {
                        showNewVersionFind()
                    }
                }

                override fun onUpgradeNoVersion() {
                    sDownloadState = DownloadState.UNSTART
                    RLog.d(
                        TAG,
                        "now is latest version！"
                    )
                    scopeMain(vm) {
                        // A background check from checkVersion leaves this flag false, so it stays
                        // silent when no update exists.
                        if (mCheckPositive) {
                            showLatestVersion()
                            mCheckPositive = false
                        }
                    }
                }
            })

            setDownloadListener(object : OtaUpdateManager.DownloadListener {
                override fun onDownloadProgress(downloadFileSize: Float) {
                    RLog.d(
                        TAG,
                        "now progress is $downloadFileSize , apk size is $mApkSize, vm is $vm"
                    )
                    scopeMain(vm) {
                        // Reported progress is capped at the total: 12.5 MB reported against a
                        // 12.3 MB package shows the total on both sides.
                        if (downloadFileSize > mApkSize) {
                            vm.summary.value = "${FloatFormatUtils.formatOneDecimal(
                                mApkSize
                            )}MB / ${FloatFormatUtils.formatOneDecimal(mApkSize)}MB"
                        } else {
                            vm.summary.value = "${FloatFormatUtils.formatOneDecimal(
                                downloadFileSize
                            )}MB / ${FloatFormatUtils.formatOneDecimal(mApkSize)}MB"
                        }
                    }
                }

                override fun onDownloadFinish() {
                    sDownloadState = DownloadState.FINISH
                    scopeMain(vm) {
                        dismiss()
                        // The dialog is dismissed and the code waits 500 ms before starting the
                        // install.
                        delay(500)
                        installApk()
                    }
                }

                override fun onDownloadError() {
                    sDownloadState = DownloadState.UNSTART
                    scopeMain(vm) {
                        // pauseDownload sets the state to PAUSE, so after an error the state ends
                        // as PAUSE rather than the UNSTART set above.
                        pauseDownload()
                        showOTAFail()
                    }
                }
            })
        }
    }


    /**
     * 新版本软件已经下载结束，进行安装
     */
    internal fun installApk() {
        OtaUpdateManager.getInstance().install(context)
    }

    private fun setNewVersionInfo(info: MengyouUpdateInfo?) {
        if (info == null) {
            return
        }
        RLog.d(TAG, "onNewVersionFound  $info")
        sDownloadState = DownloadState.UNSTART
        // fileSize is divided by 1024 twice, so 10,485,760 gives 10.0.
        mApkSize = info.fileSize / 1024f / 1024f
    }

    private fun restartDownload() {
        // Called by the retry button in the failure dialog.
        sDownloadState = DownloadState.DOWNLOADING
        startDownload()
    }

    /**
     * 下载中状态，开始下载了
     */
    private fun startDownload() {
        // When the network is down, this shows a toast and returns; the dialog and the download do
        // not start.
        if (!NetworkAvailableUtil.isNetworkAvailableBySync(context)) {
            ToastUtils.showRes(context, R.string.network_useless)
            return
        }
        scopeMain(vm) {
            showOTADownloading()
        }
        FridayAnalyzeProxy.onEvent("APP_UPDATE_START")
        sDownloadState = DownloadState.DOWNLOADING
        OtaUpdateManager.getInstance().startDownload()
    }

    fun beginCheckingVersion() {
        // The flag is set before the network test, so it stays set even when this call returns
        // early offline.
        mCheckPositive = true
        if (!NetworkAvailableUtil.isNetworkAvailableBySync(context)) {
            ToastUtils.showText(
                context,
                context.getString(R.string.network_useless)
            )
            return
        }
        OtaUpdateManager.getInstance().checkUpdate()
        // The check runs first, then the progress dialog opens; the result callback later replaces
        // it with the found-version or latest-version content.
        setProgress()
            .setContent(R.string.update_checking)
            .setNavigateBtn(R.string.cancel)
            .setDismissAfterClick()
            .setNavigateListener { }
            .show()
    }

    fun checkVersion() {
        // Builds for the Google channel skip this background check entirely.
        if (!ChannelUtils2.isGoogleChannel()) {
            RLog.d(TAG, "checkUpdate")
            if (!NetworkAvailableUtil.isNetworkAvailableBySync(context)) {
                RLog.w("网络不可用")
                return
            }
            OtaUpdateManager.getInstance().checkUpdate()
        }
    }

    fun exit() {
        // Detaches this dialog from the shared update manager.
        OtaUpdateManager.getInstance().unregister()
    }

    /**
     * 暂停下载
     */
    fun pauseDownload() {
        RLog.d(TAG, "pause download")
        FridayAnalyzeProxy.onEvent("APP_UPDATE_PAUSE")
        sDownloadState = DownloadState.PAUSE
        OtaUpdateManager.getInstance().pauseDownload()
    }

    /**
     * 当前版本已是最新版
     */
    fun showLatestVersion() {
        RLog.d(TAG, "show latest version dialog")
        setIcon(R.drawable.ic_version_update)
            .setContent(R.string.tip_lastest_version)
            .setPositiveBtn(R.string.confirm)
            .setDismissAfterClick()
            .setPositiveListener { }
            .show()
    }

    /**
     * 发现新版本时
     */
    fun showNewVersionFind() {
        RLog.d(TAG, "show new version find dialog")
        setIcon(R.drawable.ic_version_update)
            .setContent(R.string.update_newfound)
            .setSummary(R.string.tip_please_update)
            .setPositiveBtn(R.string.tip_update)
            .setNavigateBtn(R.string.tip_update_exit_application)
            .setDismissAfterClick()
            .setNavigateListener {
                //直接退出
                scopeIo(vm) {
                    FridayAnalyzeProxy.onEvent("update_click_exit")
                    delay(1_000)
                    exitProcess(0)
                }
            }
            .setPositiveListener {
                FridayAnalyzeProxy.onEvent("update_click_update")
                // The first tap downloads the package; after onNewVersionComplete has set the
                // flag, a tap installs it.
                if (!mHasDownload) {
                    startDownload()
                } else {
                    installApk()
                }
            }
            .show()
    }

    fun showOTADownloading() {
        RLog.d(TAG, "show downloading dialog")
        setProgress()
            .setContent(R.string.tip_ota_downloading)
            .setSummary("0MB / ${FloatFormatUtils.formatOneDecimal(mApkSize)}MB")
            .show()
    }

    fun showOTAFail() {
        RLog.d(TAG, "show ota fail dialog")
        setIcon(R.drawable.ic_error)
            .setContent(R.string.text_download_fail)
            .setSummary(R.string.retry_tip)
            .setPositiveBtn(R.string.retry)
            .setNavigateBtn(R.string.cancel)
            .setNavigateListener {
                FridayAnalyzeProxy.onEvent("update_click_fail_cancel")
            }
            .setPositiveListener {
                FridayAnalyzeProxy.onEvent("update_click_fail_retry")
                // Retry marks the state as DOWNLOADING, then repeats the network check and opens
                // the downloading dialog again.
                restartDownload()
            }
            .setDismissAfterClick()
            .show()
    }

    /**
     * 下载状态的枚举
     */
    enum class DownloadState {
        /**
         * 未检查
         */
        UNCHECK,

        /**
         * 未开始
         */
        UNSTART,

        /**
         * 下载中
         */
        DOWNLOADING,

        /**
         * 暂停下载
         */
        PAUSE,

        /**
         * 完成下载
         */
        FINISH
    }

}
