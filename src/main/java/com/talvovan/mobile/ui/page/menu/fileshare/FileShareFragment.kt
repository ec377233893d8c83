/*
 * Lets the user pick local files and send them through FileTransferSenderManager, with one reused
 * FileShareDialog showing the request, progress and outcome. Adding a file first checks storage
 * permission: Android 11+ goes through the all-files-access settings page, older versions use a
 * runtime request. Picked URIs are loaded into mState, whose fileInfos list backs both the adapter
 * and the analytics sizes. The main button acts according to mState.pageState. Sender callbacks
 * are posted to the main looper before they touch the dialog, and
 * mRequestStoragePermissionInSettings carries a pending settings visit over to onResume.
 */
package com.talvovan.mobile.ui.page.menu.fileshare

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.fileshare.FileTransferSenderManager
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.adapter.FileShareAdapter
import com.talvovan.mobile.ui.adapter.HistoryFileAdapter
import com.talvovan.mobile.ui.dialog.component.FileShareDialog
import com.talvovan.mobile.ui.state.fileshare.FileShareViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

class FileShareFragment : BaseFragment() {
    private lateinit var mHomeEvent: HomeShareViewModel
    private lateinit var mState: FileShareViewModel
    /**
     * Sender callbacks post their dialog updates through this main-looper handler, so the dialog
     * is only changed on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * One dialog instance is reused for every state (requesting, progress, success, failure,
     * permission), so each show call replaces what the previous one displayed.
     */
    private val mDialog: FileShareDialog by lazy {
        FileShareDialog(mActivity)
    }
    /**
     * Set from System.nanoTime() when a send starts; onSendingFinished subtracts it to report the
     * duration.
     */
    private var mSendFileStartTime: Long = 0

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment starts. The callback gets the chosen URIs (an empty list if the picker
     * is cancelled), and the whole list is refreshed because loading can change its size.
     */
    private val mSelectFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result ->
            mState.loadFileFromUris(result)
            mFileShareAdapter.notifyDataSetChanged()
        }

    /**
     * Assigned only in Helper.getFileShareAdapter, so click handlers that notify it will throw if
     * they run before data binding has asked for the adapter.
     */
    private lateinit var mFileShareAdapter: FileShareAdapter

    private lateinit var mHistoryFileAdapter: HistoryFileAdapter

    /**
     * Set just before sending the user to the app's permission settings; onResume reads it, clears
     * it and rechecks permission on return.
     */
    private var mRequestStoragePermissionInSettings = false

    /**
     * Called again from the failure dialog's positive button, so the user can retry the request as
     * many times as they like.
     */
    private fun requestStoragePermissionForAddFile() {
        // Android 11+ grants all-files access only through the system settings page
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            mRequestManageAllFilesAccessLauncher.launch(intent)
        } else {
            PermissionHelper.request(mActivity, object : IPermission.PermissionCallback {
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    // Only a full grant opens the picker; a partial grant does nothing and shows
                    // no dialog.
                    if (all) {
                        mSelectFileLauncher.launch("*/*")
                    }
                }

                override fun onDenied(permissions: List<String>?, never: Boolean) {
                    RLog.e(TAG + "[FILE_SHARE]", "Can't get all storage permission")
                    val requestFailDialog = mDialog.showRequestFileStoragePermissionFail()
                    requestFailDialog.setPositiveListener {
                        // When never is true, a repeated request would not show the system prompt,
                        // so the user is sent to settings and onResume resumes the flow.
                        if (never) {
                            mRequestStoragePermissionInSettings = true
                            mActivity.gotoPermissionSetting()
                        } else {
                            requestStoragePermissionForAddFile()
                        }
                    }
                }
            }, PermissionHelper.STORAGE_PERMISSION)
        }
    }

    /**
     * The result code is ignored and the permission is read again, because the outcome only counts
     * if access was actually granted on the settings page.
     */
    private val mRequestManageAllFilesAccessLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (PermissionHelper.checkStoragePermission(mActivity)) {
                RLog.i(TAG + "[FILE_SHARE]", "Request ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION result:OK")
                mSelectFileLauncher.launch("*/*")
            } else {
                RLog.i(TAG + "[FILE_SHARE]", "Request ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION result:Refuse")
                mDialog.showRequestFileStoragePermissionFail().setPositiveListener {
                    requestStoragePermissionForAddFile()
                }
            }
        }

    private fun sendFiles() {
        // Silently does nothing when there is no file to send.
        if (mState.hasFile.value!!.not()) {
            return
        }
        // Stops before anything is sent if any listed file no longer exists, so no transfer starts
        // with a missing file.
        if (!mState.checkFilesExist()) {
            mDialog.showFileNotExist().setPositiveListener {

            }
            return
        }
        // The transfer is started before the requesting dialog is shown. The dialog's navigate
        // button cancels the transfer through mState.
        mState.sendFiles()
        mDialog.showRequesting().setNavigateListener {
            mState.cancelSendFiles()
        }
        val fileInfos = mState.fileInfos
        var totalFileLength: Long = 0
        fileInfos.forEach {
            totalFileLength += it.length
        }
        val analyzeMap = HashMap<String, Any>()
        analyzeMap["num_of_files"] = fileInfos.size
        ((totalFileLength / 1024.0 / 1024 * 100).toInt() / 100.0).let {
            analyzeMap["file_size"] = it
        }
        FridayAnalyzeProxy.onEvent("send_file", analyzeMap)
        // The clock starts once the send has been requested, so the reported duration includes the
        // wait for the receiver to agree.
        mSendFileStartTime = System.nanoTime()
    }

    private val fileSenderListener = object : FileTransferSenderManager.FileTransferSenderManagerListener {
        // Refusal replaces the requesting dialog with a refused message whose button just closes
        // the dialog.
        override fun onRequestRefused() {
            RLog.d(TAG + "[FILE_SHARE]", "onRequestRefused")
            mHandler.post {
                mDialog.showSendFileBeRefused().setPositiveListener {
                    mDialog.dismiss()
                }
            }
        }

        override fun onRequestAgreed() {
            RLog.d(TAG + "[FILE_SHARE]", "onRequestAgreed")
            mHandler.post {
                // Once the receiver agrees, the dialog text is reset to 0 progress before the
                // first progress update arrives.
                mDialog.setContent(
                    mActivity.getString(
                        R.string.file_share_dialog_sending_files_content,
                        0
                    )
                )
            }
        }

        override fun onSendingError(uriString: String?, errorCode: Int) {
            RLog.d(TAG + "[FILE_SHARE]", "onSendingError")
            // Reports the failure only to analytics and leaves the dialog alone; an unknown or
            // null URI matches no entry and records nothing.
            mState.fileInfos.find { it.uriString == uriString }?.let {
                val analyzeMap = HashMap<String, Any>()
                analyzeMap["num_of_files"] = 1
                val size = (it.length / 1024.0 / 1024 * 100).toInt() / 100.0
                analyzeMap["file_size"] = size
                analyzeMap["fs_device_type"] = "手机"
                analyzeMap["error_code"] = errorCode.toString()
                FridayAnalyzeProxy.onEvent("fail_sending_file", analyzeMap)
            }
        }

        override fun onSendingFinished(hasError: Boolean) {
            RLog.d(TAG + "[FILE_SHARE]", "onSendingFinished,hasError:$hasError")
            mHandler.post {
                if (hasError) {
                    mDialog.showSendFileFail().setPositiveListener {
                        mDialog.dismiss()
                    }
                } else {
                    mDialog.showSendFileSuccess().setPositiveListener {
                        mDialog.dismiss()
                    }
                    val fileInfos = mState.fileInfos
                    var totalFileLength: Long = 0
                    fileInfos.forEach {
                        totalFileLength += it.length
                    }
                    val analyzeMap = HashMap<String, Any>()
                    analyzeMap["num_of_files"] = fileInfos.size
                    val size = (totalFileLength / 1024.0 / 1024 * 100).toInt() / 100.0
                    analyzeMap["file_size"] = size
                    analyzeMap["fs_device_type"] = "手机"
                    // Integer division gives whole seconds, e.g. 2,700,000,000 ns → 2.
                    analyzeMap["duration"] = (System.nanoTime() - mSendFileStartTime) / 1000000000
                    FridayAnalyzeProxy.onEvent("success_sending_file", analyzeMap)
                }
            }
        }

        override fun onSendingProgressUpdated(uriString: String?, progress: Double) {
            RLog.d(TAG + "[FILE_SHARE]", "onSendingProgressUpdated,uriString:$uriString,progress:$progress")
            mHandler.post {
                uriString?.let {
                    // mState turns this file's progress into an overall figure for all files being
                    // sent; updates with a null URI are dropped.
                    val calculateTotalSendingProgress = mState.calculateTotalSendingProgress(it, progress)
                    mDialog.setContent(
                        mActivity.getString(
                            R.string.file_share_dialog_sending_files_content,
                            calculateTotalSendingProgress
                        )
                    )
                }
            }
        }

        // Only logs; state changes do not affect the UI.
        override fun onSendingStateChanged(uriString: String?, state: Int) {
            RLog.d(TAG + "[FILE_SHARE]", "onSendingStateChanged,")
        }

    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_file_share, 24, mState).addBindingParam(5, ClickProxy()).addBindingParam(BR.helper, Helper())

    override fun initViewModel() {
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
        mState = getFragmentScopeViewModel(FileShareViewModel::class.java)
        // The listener is attached as soon as the view model exists, so callbacks from any send
        // reach this fragment.
        mState.setFileTransferSenderManagerListener(fileSenderListener)
    }

    inner class ClickProxy {
        fun clickDeleteSelectedFilesBtn() {
            mState.deleteSelectedFiles()
            mFileShareAdapter.notifyDataSetChanged()
            FridayAnalyzeProxy.onEvent("delete_file")
        }

        fun clickSelectAllFilesBtn() {
            mState.selectAllOrNonFiles()
            // The "PartialRefresh" payload lets the adapter update the selection marks without
            // rebinding whole rows.
            mFileShareAdapter.notifyItemRangeChanged(0, mFileShareAdapter.data.size, "PartialRefresh")
        }

        fun clickAddFile() {
            // Without permission the request flow runs instead. Every path out of it ends in the
            // picker or in a failure dialog.
            if (!PermissionHelper.checkStoragePermission(mActivity)) {
                RLog.i(TAG + "[FILE_SHARE]", "No permission, start to request storage permission.")
                requestStoragePermissionForAddFile()
            } else {
                mSelectFileLauncher.launch("*/*")
                FridayAnalyzeProxy.onEvent("add_file_by_click")
            }
        }

        fun clickMultiSelectBtn() {
            mState.pageState.value = 2
        }

        fun clickHistoryFileBtn() {
            mState.pageState.value = 3
        }

        // Page states: 1 = select files, 2 = multi-select, 3 = history files
        fun clickMainButton() {
            // With pageState 1 the button sends, with 2 it leaves multi-select mode, and with 3 it
            // goes back from history to file selection.
            when (mState.pageState.value) {
                1 -> {
                    sendFiles()
                }
                2 -> {
                    mState.exitMultiSelectMode()
                }
                3 -> {
                    mState.pageState.value = 1
                }
                else -> {
                    RLog.e(TAG + "[FILE_SHARE]", "Unknown file share page stage:${mState.pageState.value}")
                }
            }
        }
    }

    inner class Helper {
        fun getFileShareAdapter(): FileShareAdapter {
            val fileInfos = mState.fileInfos
            mFileShareAdapter = FileShareAdapter(fileInfos)
            // Item taps only toggle selection in multi-select mode (pageState 2); in any other
            // state they are ignored.
            mFileShareAdapter.setOnItemClickListener { adapter, view, position ->
                when (mState.pageState.value) {
                    2 -> {
                        mState.setFileSelectedOrNot(position)
                        // The "UpdateSelectStatus" payload refreshes only the tapped row's
                        // selection mark.
                        adapter.notifyItemChanged(position, "UpdateSelectStatus")
                    }
                    else -> {}
                }
            }
            return mFileShareAdapter
        }

        fun getHistoryFileAdapter(): HistoryFileAdapter {
            val historyFileInfos = mState.historyFileInfos
            mHistoryFileAdapter = HistoryFileAdapter(historyFileInfos)
            mHistoryFileAdapter.setOnItemClickListener { adapter, view, position ->
                if (!mState.openHistoryFile(mActivity, position)) {
                    mDialog.showFileNotExist().setPositiveListener {
                        mHistoryFileAdapter.notifyItemRemoved(position)
                    }
                }
            }
            return mHistoryFileAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the shared dialog does not stay on screen after the fragment's view is
        // gone.
        mDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a settings visit started by the permission flow. Clearing the flag first
        // stops later resumes from repeating the check.
        if (mRequestStoragePermissionInSettings) {
            mRequestStoragePermissionInSettings = false
            if (PermissionHelper.checkStoragePermission(mActivity)) {
                mSelectFileLauncher.launch("*/*")
            } else {
                val requestFailDialog = mDialog.showRequestFileStoragePermissionFail()
                requestFailDialog.setPositiveListener {
                    // Setting the flag again means the next return from settings goes through the
                    // same check.
                    mRequestStoragePermissionInSettings = true
                    mActivity.gotoPermissionSetting()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        // mHistoryFileAdapter must already have been created by data binding, or the notify call
        // throws.
        mHomeEvent.refreshHistoryFilesTag.observe(viewLifecycleOwner) {
            mState.reloadHistoryFiles()
            mHistoryFileAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private val TAG = FileShareFragment::class.java.simpleName
    }
}
