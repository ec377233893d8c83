/*
 * Backs the file-sharing screen by wrapping one FileShareDataManager for the current send list and
 * one HistoryFileDataManager for past files. It mirrors their sizes and selection counts into
 * LiveData flags that the UI observes. Each mutating method calls a data manager first, then
 * recomputes the matching flag from that manager's list. Sending, cancelling and listener
 * registration go through the FileTransferSenderManager on the ScreenShare singleton, which is
 * fetched again on each call.
 */
package com.talvovan.mobile.ui.state.fileshare

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.fileshare.FileTransferSenderManager
import com.talvovan.mobile.common.utils.FileOpenUtils
import com.talvovan.mobile.data.bean.FileShareInfo
import com.talvovan.mobile.data.bean.HistoryFileInfo
import com.talvovan.mobile.data.repository.fileshare.FileShareDataManager
import com.talvovan.mobile.data.repository.fileshare.HistoryFileDataManager
import java.io.File

class FileShareViewModel : ViewModel() {

    private val fileShareDataManager = FileShareDataManager()

    private val historyFileDataManager = HistoryFileDataManager()
    val hasFileSelected = MutableLiveData(false)
    val hasFile = MutableLiveData(false)
    val hasHistoryFile = MutableLiveData(false)

    /**
     * Holds one of the companion STATE_ constants and starts in the add-file state.
     */
    val pageState = MutableLiveData(STATE_ADD_FILE)

    /**
     * History is loaded at construction, so hasHistoryFile is set before any screen observes it.
     */
    init {
        historyFileDataManager.loadHistoryFiles()
        hasHistoryFile.value = historyFileDataManager.mHistoryFiles.size > 0
    }

    fun calculateTotalSendingProgress(filePath: String, progress: Double) =
        fileShareDataManager.calculateSendingProgress(filePath, progress);

    fun cancelSendFiles() {
        val tmpSendingUris = fileShareDataManager.getTmpSendingUris()
        getFileShareSenderManager().cancelSendFiles(tmpSendingUris);
    }

    fun checkFilesExist() = fileShareDataManager.checkFilesExist()

    fun deleteSelectedFiles() {
        fileShareDataManager.deleteSelectedFiles()
        hasFile.value = fileShareDataManager.fileList.size != 0
        hasFileSelected.value = false
        // setValue updates hasFile at once, so this read sees the new value. An empty list sends
        // the page back to STATE_ADD_FILE.
        if (!hasFile.value!!) {
            pageState.value = STATE_ADD_FILE
        }
    }

    /**
     * Leaving multi-select clears every selection and the selected flag together.
     */
    fun exitMultiSelectMode() {
        pageState.value = STATE_ADD_FILE
        fileShareDataManager.selectAllFiles(false)
        hasFileSelected.value = false
    }

    val fileInfos: ArrayList<FileShareInfo> get() = fileShareDataManager.fileList

    /**
     * Get FileShare Sender Manager
     */
    fun getFileShareSenderManager(): FileTransferSenderManager {
        return ScreenShare.getInstance().fileTransferSenderManager
    }

    val historyFileInfos: ArrayList<HistoryFileInfo> get() = historyFileDataManager.mHistoryFiles

    fun loadFileFromUris(uris: List<Uri>) {
        // An empty list returns before touching the manager, so hasFile keeps its previous value.
        if (uris.isEmpty()) return
        fileShareDataManager.loadFileFromUris(uris);
        hasFile.value = fileShareDataManager.fileList.size != 0
    }

    /**
     * Returns false only when the entry exists but its file is gone, and then removes it and
     * recomputes hasHistoryFile. It returns true when the position has no entry, and also when
     * opening fails, in which case the failure is only logged.
     */
    fun openHistoryFile(context: AppCompatActivity, position: Int): Boolean {
        val historyFileInfo = historyFileDataManager.getHistoryFileInfo(position)
        if (historyFileInfo != null) {
            val file = File(historyFileInfo.path)
            if (!file.exists()) {
                historyFileDataManager.removeHistoryFileInfo(position)
                hasHistoryFile.value = (historyFileDataManager.mHistoryFiles.size > 0)
                return false
            }
            try {
                FileOpenUtils.openFile(context, file)
            } catch (e: Exception) {
                RLog.e("$TAG[FILE_SHARE]", "There is no app can open this file")
                e.printStackTrace()
            }
        }
        return true
    }

    fun reloadHistoryFiles() {
        historyFileDataManager.loadHistoryFiles()
        hasHistoryFile.value = historyFileDataManager.mHistoryFiles.size > 0
    }

    fun selectAllOrNonFiles() {
        // Toggles the selection: if all files are already selected this clears them, otherwise it
        // selects all. For example, with 2 of 3 selected, all 3 end up selected.
        fileShareDataManager.selectAllFiles(!fileShareDataManager.isAllFilesSelected())
        hasFileSelected.value = (fileShareDataManager.selectedSize != 0)
    }

    fun sendFiles() {
        val currentUris = fileShareDataManager.getCurrentUris()
        getFileShareSenderManager().sendFiles(currentUris)
    }

    fun setFileSelectedOrNot(index: Int) {
        fileShareDataManager.setFileSelectedOrNot(index)
        hasFileSelected.value = fileShareDataManager.selectedSize != 0
    }

    fun setFileTransferSenderManagerListener(listener: FileTransferSenderManager.FileTransferSenderManagerListener) {
        getFileShareSenderManager().setFileTransferSenderManagerListener(listener)
    }

    companion object {

        private val TAG = FileShareViewModel::class.java.simpleName
        const val STATE_ADD_FILE = 1
        const val STATE_HISTORY_FILE = 3
        const val STATE_MULTI_SELECT_FILE = 2
    }
}
