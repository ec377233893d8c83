/*
 * Handles the receiving side of file sharing. It registers a listener with the screen-share SDK's
 * receiver manager and uses one shared dialog to ask the user whether to accept an incoming batch.
 * It then secures storage permission, agrees or refuses, and reports progress, failure and
 * success. Accepting runs through checkStoragePermissionForAgreeRequest and the permission flows
 * to agreeFileReceiveRequest, which is where the SDK is finally told to agree. Saved paths collect
 * in mNewReceivedFiles until the batch finishes and are then appended to a history list persisted
 * in Hawk. initFileShareReceiverManager must be called before any callback can arrive, and the
 * callbacks post all dialog work to the main looper.
 */
package com.talvovan.mobile.ui.state.fileshare

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.fileshare.FileTransferReceiverManager
import com.evrebex.maxhub.screensharesdk.fileshare.model.FileInfoWrapper
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.utils.FileOpenUtils
import com.talvovan.mobile.common.utils.FilePathUtils
import com.talvovan.mobile.data.repository.fileshare.FileReceiveDataManager
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.dialog.component.FileReceiveDialog
import com.talvovan.mobile.ui.page.menu.fileshare.GetContentFromFileSharePath
import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.FileNotFoundException

/**
 * 文件共享接收
 */
class FileReceiver(val mActivity: AppCompatActivity, val mHomeEvent: HomeShareViewModel) {
    // SDK 里的文件分享接收管理器
    private var mFileShareReceiverManager: FileTransferReceiverManager? = null

    // 文件传输接收时取消
    private var mCancelWhenReceiving = false

    // 是否已跳转到设置页请求存储权限
    var mRequestStoragePermissionInSettings = false

    /**
     * A single dialog instance, created on first use, is reused for the request, permission,
     * progress and result screens of every batch.
     */
    private val mDialog: FileReceiveDialog by lazy {
        FileReceiveDialog(mActivity)
    }

    /**
     * Holds the current batch: it is saved on request, cleared on refuse, and used both to compute
     * total progress and to cancel.
     */
    private val mFileReceiveDataManager = FileReceiveDataManager()

    // 新接受到的文件
    private val mNewReceivedFiles: ArrayList<String> by lazy {
        // Save paths of the files finished in the current batch; the list is emptied when its
        // paths move into history.
        ArrayList<String>()
    }

    // 历史文件
    private var mHistoryFiles: ArrayList<String> = Hawk.get("hawk_history_files", ArrayList<String>())

    /**
     * Main-looper handler; SDK callbacks post through it so that dialogs are touched only on the
     * main thread.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Resets the receiving data and then hands the manager the saved batch; if the manager was
     * never set, the SDK is not told anything.
     */
    private fun agreeRequest() {
        mFileReceiveDataManager.initReceivingData()
        mFileShareReceiverManager?.agreeRequest(mFileReceiveDataManager.receivingFiles)
    }

    /**
     * Clears the saved batch by passing null, then tells the SDK that the request was refused.
     */
    private fun refuseRequest() {
        mFileReceiveDataManager.saveCurrentReceivingFiles(null)
        mFileShareReceiverManager?.refuseRequest()
    }

    /**
     * Calculate total receiving progress.
     * 计算总接受进度
     */
    private fun calculateTotalReceivingProgress(filePath: String, progress: Double): Int {
        // Turns one file's progress into the batch total shown in the dialog; the weighting is
        // done by FileReceiveDataManager.
        return mFileReceiveDataManager.calculateReceivingProgress(filePath, progress)
    }

    /**
     * 取消正在接收的文件
     */
    private fun cancelReceiveFiles() {
        val receivingFiles = mFileReceiveDataManager.receivingFiles
        // With no saved batch there is nothing to cancel, so the SDK is not called.
        if (receivingFiles != null) {
            mFileShareReceiverManager?.cancelReceiveFile(receivingFiles)
        }
    }

    /**
     * Check storage permission for agree or show dialog.<br>
     * If no permission, request "MANAGE_EXTERNAL_STORAGE"
     */
    fun checkStorageForAgreeOrShowDialog() {
        // Runs again after returning from the all-files-access settings page. If permission is
        // still missing, the positive button repeats the request on Android 11 and above or opens
        // app settings below it, and the negative button refuses the batch.
        if (PermissionHelper.checkStoragePermission(mActivity)) {
            RLog.i("$TAG[FILE_SHARE]", "Request ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION result:OK")
            agreeFileReceiveRequest()
        } else {
            RLog.i("$TAG[FILE_SHARE]", "Request ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION result:Refuse")
            mDialog.showRequestFileStoragePermissionFail().setPositiveListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestStoragePermissionForAgreeRequest()
                } else {
                    // The flag is set only just before opening app settings; nothing in this class
                    // clears it.
                    mRequestStoragePermissionInSettings = true
                    gotoPermissionSetting(mActivity)
                }
            }.setNavigateListener {
                refuseRequest()
            }
        }
    }

    /**
     * Registered while FileReceiver is constructed, since the Activity Result API requires
     * registration before the activity reaches STARTED. The result code is ignored and permission
     * is simply checked again.
     */
    private val mRequestManageAllFilesAccessLauncher: ActivityResultLauncher<Intent> =
        mActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            checkStorageForAgreeOrShowDialog()
        }

    // [Start request file receive permission and dialog]
    // [请求文件接受权限和弹窗]
    private fun requestStoragePermissionForAgreeRequest() {
        // On Android 11 and above, all-files access is granted from a system settings page, and
        // the launcher above brings control back through checkStorageForAgreeOrShowDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            mRequestManageAllFilesAccessLauncher.launch(intent)
        } else {
            // Below Android 11, the runtime storage permission is requested and its outcome is
            // handled by the callbacks below.
            PermissionHelper.request(mActivity, object : IPermission.PermissionCallback {
                override fun onDenied(
                    permissions: List<String>?,
                    never: Boolean
                ) {
                    RLog.e("$TAG[FILE_SHARE]", "Can't get all storage permission")
                    mDialog.showRequestFileStoragePermissionFail()
                        .setPositiveListener {
                            // When never is true, the flag is set and the user is sent to app
                            // settings. Otherwise the same runtime request is repeated, which can
                            // loop for as long as the user keeps denying.
                            if (never) {
                                mRequestStoragePermissionInSettings = true
                                gotoPermissionSetting(mActivity)
                            } else {
                                requestStoragePermissionForAgreeRequest()
                            }
                        }.setNavigateListener {
                            refuseRequest()
                        }
                }

                override fun onGranted(
                    permissions: List<String>?,
                    all: Boolean
                ) {
                    // A partial grant neither agrees nor refuses, so nothing further happens for
                    // this batch.
                    if (all) {
                        agreeFileReceiveRequest()
                    }
                }
            }, PermissionHelper.STORAGE_PERMISSION)
        }
    }

    /**
     * Agrees with the SDK first, then switches the dialog to the receiving screen.
     */
    private fun agreeFileReceiveRequest() {
        agreeRequest()
        // Cancelling from the progress dialog marks the batch, so onReceivedFinished still records
        // saved files but shows no result dialog.
        mDialog.showReceivingFiles().setNavigateListener {
            // 标记为接收过程中取消，接收结束时不再弹出结果
            mCancelWhenReceiving = true
            cancelReceiveFiles()
            mDialog.dismiss()
        }
    }

    private val mGetFileFromFileSharePathLauncher: ActivityResultLauncher<String> =
        mActivity.registerForActivityResult(
            GetContentFromFileSharePath()
        ) { uri: Uri? ->
            val file = FilePathUtils.getFileFromUri(mActivity, uri)
            try {
                FileOpenUtils.openFile(mActivity, file)
            } catch (e: Exception) {
                RLog.e(TAG, "There is no app can open this file")
                e.printStackTrace()
            }
        }

    /**
     * Record received files.
     * 记录接受的文件
     */
    private fun recordReceivedFiles() {
        // Nothing is written or announced when the batch saved no files.
        if (mNewReceivedFiles.size > 0) {
            // Paths are appended without removing duplicates, and the whole list is rewritten
            // under the same Hawk key so that it persists.
            mHistoryFiles.addAll(mNewReceivedFiles)
            Hawk.put("hawk_history_files", mHistoryFiles)
            mNewReceivedFiles.clear()

            // 记录后，通知刷新历史文件
            mHomeEvent.requestSetRefreshHistoryFilesTag("")
        }
    }

    /**
     * Dismiss receiver dialog.
     * 关闭接受对话框
     */
    fun dismissReceiverDialog() {
        mDialog.dismiss()
    }

    /**
     * Init FileShareReceiverManager and save path.
     * 初始化文件共享接受管理器
     */
    fun initFileShareReceiverManager() {
        // Calling this again replaces the manager reference and registers the same listener again.
        mFileShareReceiverManager = ScreenShare.getInstance().fileTransferReceiverManager
        mFileShareReceiverManager?.setFileTransferReceiverManagerListener(fileReceiverListener)

        // Set receive path.
        // 设置接受的文件存储路径
        try {
            // A FileNotFoundException while creating the directory is only logged, and the
            // listener stays registered.
            mFileShareReceiverManager?.setSaveDir(FilePathUtils.createExternalDir("FileShare"))
            RLog.i("[FILE_SHARE]", "Set file share receive path success")
        } catch (e: FileNotFoundException) {
            RLog.e("[FILE_SHARE]", "Set file share receive path fail")
        }
    }

    /**
     * Runs when the user taps accept. With permission it agrees at once; otherwise the
     * version-specific request runs and agrees only once permission is granted.
     */
    private fun checkStoragePermissionForAgreeRequest() {
        if (PermissionHelper.checkStoragePermission(mActivity)) {
            // [Dialog for file receiving progress.]
            // [弹出一个展示文件接受进度的弹窗]
            agreeFileReceiveRequest()
        } else {
            // Request the permission and handle the result
            requestStoragePermissionForAgreeRequest()
        }
    }

    /**
     * 文件接收回调
     */
    private val fileReceiverListener: FileTransferReceiverManager.FileTransferReceiverManagerListener =
        object : FileTransferReceiverManager.FileTransferReceiverManagerListener {
            /**
             * 请求接收对方要共享的文件
             */
            override fun onAcceptRequest(fileInfoWrappers: List<FileInfoWrapper>?) {
                // A new request clears any cancel mark from the previous batch, so its result
                // dialog can show again.
                mCancelWhenReceiving = false
                // A null list ignores the request entirely: no dialog, no saved batch and no
                // analytics.
                if (fileInfoWrappers != null) {
                    mFileReceiveDataManager.saveCurrentReceivingFiles(fileInfoWrappers)
                    // Falls back to an empty device name when the SDK reports no connection, so
                    // the summary then carries only the file count, for example 3.
                    val deviceName =
                        if (ScreenShare.getInstance().isConnected) ScreenShare.getInstance().deviceInfoManager.deviceName else ""
                    val fileCount = fileInfoWrappers.size
                    val summary = mActivity.getString(R.string.file_share_dialog_receive_share_request_summary, deviceName, fileCount)
                    mHandler.post {
                        mDialog.showReceivedFileShareRequest().setSummary(summary).setPositiveListener {
                            checkStoragePermissionForAgreeRequest()
                            // 上报用户点击接收文件的行为
                            FridayAnalyzeProxy.onEvent("receive_file_sending")
                        }.setNavigateListener {
                            refuseRequest()
                            mDialog.dismiss()
                            // 上报用户点击拒绝接收文件的行为
                            FridayAnalyzeProxy.onEvent("refuse_file_sending")
                        }
                    }

                    // 埋点：上报对方发来文件
                    val params = HashMap<String, Any>()
                    params["num_of_files"] = fileInfoWrappers.size
                    params["fs_device_type"] = "手机" // 接收端为手机
                    FridayAnalyzeProxy.onEvent("receive_file_request", params)
                }
            }

            // Only the dialog is dismissed; the saved batch is left as it is.
            override fun onCancelBeforeResponse() {
                // Sender cancels sending before the receiver responds
                mHandler.post {
                    mDialog.dismiss()
                }
            }

            override fun onReceivedProgressUpdated(filePath: String?, progress: Double) {
                // Progress with no path is dropped. Otherwise the total is computed on the
                // callback thread, and only the dialog update is posted.
                if (filePath != null) {
                    val totalProgress = calculateTotalReceivingProgress(filePath, progress)
                    mHandler.post {
                        mDialog.showReceivingProgress(totalProgress)
                    }
                }
            }

            override fun onReceivedError(filePath: String?, errorCode: Int) {
                // 文件接受失败 上报埋点
                val params = HashMap<String, Any>()
                // The size is reported only when the file exists; an exception while measuring
                // simply leaves file_size out.
                if (FileUtils.isFileExists(filePath)) {
                    var fileSize = 0.0
                    try {
                        // Converts bytes to MiB and truncates to two decimals rather than
                        // rounding. For example, 1,234,567 bytes gives 1.1773…, which times 100 is
                        // 117.73, toInt gives 117, and the result is 1.17.
                        fileSize = File(filePath).length() * 1.0 / 1024 / 1024
                        fileSize = (fileSize * 100).toInt() / 100.0
                        params["file_size"] = fileSize
                    } catch (e: Exception) {
                        RLog.e(TAG, "onReceivedError: $e")
                    }
                }
                params["fs_device_type"] = "手机" // 接收端为手机
                params["error_code"] = errorCode.toString()
                FridayAnalyzeProxy.onEvent("fail_receive_file", params)
            }

            /**
             * @param savePath 当文件接受成功时才会返回其保存路径。
             */
            override fun onReceivedStateChanged(
                filePath: String?,
                state: Int,
                savePath: String?
            ) {
                // state 3: 文件接收成功
                if (state == 3 && savePath != null) {
                    // Only state 3 with a non-null save path adds the file to the batch; other
                    // states are ignored here.
                    RLog.i("$TAG[FILE_SHARE]", "Received new file,save path:$savePath")
                    mNewReceivedFiles.add(savePath)
                }
            }

            override fun onReceivedFinished(hasError: Boolean) {
                // History is recorded before the cancel check, so files saved before a user cancel
                // still reach history.
                recordReceivedFiles()

                if (mCancelWhenReceiving) {
                    return
                }

                // 在 UI 线程更新弹窗
                mHandler.post {
                    // hasError covers the whole batch; on success, the dialog offers to open a
                    // received file through the picker launcher.
                    if (hasError) {
                        mDialog.showReceiveFileFail()
                    } else {
                        mDialog.showReceiveFileSuccess().setPositiveListener {
                            mGetFileFromFileSharePathLauncher.launch("*/*")
                            // 埋点：打开文件
                            FridayAnalyzeProxy.onEvent("open_directory")
                        }
                    }
                }
            }
        }

    companion object {
        private val TAG = FileReceiver::class.java.simpleName
    }
}
