/*
 * Holds the files picked for sending, which of them are selected, and the sending progress.
 * loadFileFromUris adds files, skips repeated uri strings and adds their lengths to
 * totalFilesLength. The selection methods keep selectedSize in step with the isSelect flags, and
 * deleteSelectedFiles drops the selected files and subtracts their lengths. getCurrentUris takes a
 * snapshot into a URI list and fresh progress entries. calculateSendingProgress depends on that
 * snapshot, and getTmpSendingUris reuses it.
 */
package com.talvovan.mobile.data.repository.fileshare

import android.net.Uri

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.app.App
import com.talvovan.mobile.common.utils.FileShareInfoUtils
import com.talvovan.mobile.data.bean.FileShareInfo
import com.talvovan.mobile.data.bean.FileShareProgress

class FileShareDataManager {

    private var tmpSendingUris: List<Uri>? = null

    private lateinit var sendingFileProgressList: ArrayList<FileShareProgress>
    private var totalFilesLength: Long = 0

    val fileList = ArrayList<FileShareInfo>()

    var selectedSize: Int = 0
        set(value) {
            field = value
        }

    /**
     * Entries are keyed by uriString, as built in getCurrentUris, so filePath must be that string.
     * The matched entry gets length × progress, and the result is the sum of all entries × 100 /
     * total, or 100 when the total is zero.
     */
    private fun calculateTotalProgress(
        filePath: String,
        progress: Double,
        fileProgressList: ArrayList<FileShareProgress>,
        totalFileLength: Long
    ): Int {
        var currentProgressLength: Long = 0
        for (fileShareProgress in fileProgressList) {
            if (fileShareProgress.path == filePath) {
                fileShareProgress.progressLength = (fileShareProgress.length * progress).toLong()
            }
            currentProgressLength += fileShareProgress.progressLength
        }

        return if (totalFileLength != 0L) {
            (currentProgressLength * 100 / totalFileLength).toInt()
        } else 100
    }

    /**
     * Linear scan comparing uri strings; this is what keeps duplicates out of fileList.
     */
    private fun checkFileIfAlreadyAdd(uriString: String): Boolean {
        for (info in fileList) {
            if (info.uriString == uriString) {
                return true
            }
        }
        return false
    }

    /**
     * getCurrentUris must have run first, because sendingFileProgressList is lateinit and throws
     * until it is assigned.
     */
    fun calculateSendingProgress(filePath: String, progress: Double): Int {
        return calculateTotalProgress(
            filePath,
            progress,
            sendingFileProgressList,
            totalFilesLength
        )
    }

    /**
     * Opens and closes a stream for each file and returns false at the first exception. An empty
     * list returns true.
     */
    fun checkFilesExist(): Boolean {
        val contentResolver = App.context.contentResolver
        for (info in fileList) {
            try {
                contentResolver.openInputStream(info.uri)?.close()
            } catch (e: Exception) {
                return false // 文件不存在
            }
        }
        return true
    }

    fun deleteSelectedFiles() {
        var i = 0
        var size = fileList.size
        // After removeAt, i-- keeps the index on the element that shifted down and size-- keeps
        // the bound in step. For example, with [A selected, B selected, C], A is removed at 0, B
        // moves to 0 and is removed, then C stays.
        while (i < size) {
            if (fileList[i].isSelect) {
                //变更总大小
                totalFilesLength -= fileList[i].length
                fileList.removeAt(i)
                i--
                size--
            }
            i++
        }
        // Every selected file has been removed, so the counter is reset to zero.
        selectedSize = 0
    }

    fun getCurrentUris(): List<Uri> {
        val count = fileList.size
        val uris: ArrayList<Uri> = ArrayList()
        // The progress list is rebuilt on each call, which discards any earlier progress.
        sendingFileProgressList = ArrayList()
        for (info in fileList) {
            uris.add(info.uri)
            sendingFileProgressList
                .add(FileShareProgress(info.uriString, info.length.toLong()))
        }
        // Cached so getTmpSendingUris can return the same snapshot later without rebuilding
        // progress.
        tmpSendingUris = uris
        return uris
    }

    fun getTmpSendingUris(): List<Uri> {
        return tmpSendingUris ?: getCurrentUris()
    }

    fun isAllFilesSelected(): Boolean {
        // Also true when the list is empty and nothing is selected.
        return selectedSize == fileList.size
    }

    fun loadFileFromUris(uris: List<Uri>) {
        if (uris.isEmpty()) {
            return
        }

        for (uri in uris) {
            // URIs for which no info is returned are silently skipped.
            val fileInfo = FileShareInfoUtils.getFileShareInfo(App.context, uri)
            if (fileInfo != null) {
                // 判断文件是否已经添加到列表中
                if (checkFileIfAlreadyAdd(fileInfo.uriString)) {
                    continue
                }
                totalFilesLength += fileInfo.length
                fileList.add(fileInfo)
            }
        }
    }

    fun selectAllFiles(isSelect: Boolean) {
        // 设置全选
        for (info in fileList) {
            info.isSelect = isSelect
        }
        selectedSize = if (isSelect) fileList.size else 0
    }

    fun setFileSelectedOrNot(index: Int) {
        if (index >= 0 && index < fileList.size) {
            val isSelect = fileList[index].isSelect
            fileList[index].isSelect = !isSelect
            // Adjusts the counter from the flag's previous value, so repeated toggles stay
            // balanced.
            selectedSize = if (isSelect) selectedSize - 1 else selectedSize + 1
        } else {
            RLog.e("[FILE_SHARE]", "File index is out array")
        }
    }
}
