/*
 * Tracks the overall progress of one batch of incoming files. A caller first stores the batch with
 * saveCurrentReceivingFiles, then calls initReceivingData, which builds one progress entry per
 * file and adds up the batch length. Each calculateReceivingProgress call then updates one file's
 * share and returns the batch percentage. initReceivingData must run before any progress call,
 * because the lateinit list is otherwise unset and throws.
 */
package com.talvovan.mobile.data.repository.fileshare

import com.evrebex.maxhub.screensharesdk.fileshare.model.FileInfoWrapper
import com.talvovan.mobile.data.bean.FileShareProgress

class FileReceiveDataManager {
    private var totalReceivingFilesLength: Long = 0
    var receivingFiles: List<FileInfoWrapper>? = null
    private lateinit var receivingFileProgressList: ArrayList<FileShareProgress>

    /**
     * Sets the matching entry's progressLength to length × progress, then sums every entry's
     * stored value, so other files keep their last reported amount. For example, with files of 100
     * and 300 bytes and the first at 0.5, the result is 50*100/400 = 12. A zero total returns 100.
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

    fun calculateReceivingProgress(filePath: String, progress: Double): Int {
        return calculateTotalProgress(
            filePath,
            progress,
            receivingFileProgressList,
            totalReceivingFilesLength
        )
    }

    fun initReceivingData() {
        totalReceivingFilesLength = 0

        //初始化 receivingFileProgressList
        val list = ArrayList<FileShareProgress>()
        // Throws if saveCurrentReceivingFiles was never given a non-null list.
        for (wrapper in receivingFiles!!) {
            list.add(FileShareProgress(wrapper.filepath, wrapper.length.toLong()))
            totalReceivingFilesLength += wrapper.length.toLong()
        }
        receivingFileProgressList = list
    }

    fun saveCurrentReceivingFiles(receivingFiles: List<FileInfoWrapper>?) {
        this.receivingFiles = receivingFiles
    }
}
