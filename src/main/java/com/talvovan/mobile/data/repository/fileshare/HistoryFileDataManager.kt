/*
 * Keeps the list of earlier shared files, whose paths are stored under the Hawk key
 * "hawk_history_files". loadHistoryFiles reads those paths and builds a HistoryFileInfo with a
 * FileProvider uri for each existing file not yet loaded. It records missing paths in
 * mNotExistFiles, then writes the stored list back without them. removeHistoryFileInfo removes one
 * entry from both memory and storage. Repeated loads add only paths not already in mHistoryFiles.
 */
package com.talvovan.mobile.data.repository.fileshare

import android.text.TextUtils

import androidx.core.content.FileProvider

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.app.App
import com.talvovan.mobile.common.utils.MetaDataUtil
import com.talvovan.mobile.data.bean.HistoryFileInfo
import com.orhanobut.hawk.Hawk

import java.io.File

class HistoryFileDataManager {

    private var mHistoryFilesInSharePreference: ArrayList<String>? = null
    val mHistoryFiles = ArrayList<HistoryFileInfo>()
    val mNotExistFiles: ArrayList<String> by lazy { ArrayList() }

    /**
     * Compares by path so that repeated loads do not add an entry twice.
     */
    private fun isAlreadyLoad(path: String): Boolean {
        for (info in mHistoryFiles) {
            if (info.path == path) {
                return true
            }
        }
        return false
    }

    /**
     * A missing file is only recorded here and is pruned later. Otherwise the entry is added only
     * when the manifest meta value FILE_PROVIDER_AUTH is non-empty. When that value is missing,
     * the file is skipped but its path is not pruned.
     */
    private fun loadHistoryFile(path: String) {
        val context = App.context
        //通过文件路径创建File
        val file = File(path)
        if (!file.exists()) {
            //如果文件不存在，移除缓存数据，且不展示
            mNotExistFiles.add(path)
            return
        }
        val name = file.name
        val size = file.length()
        val date = file.lastModified()
        val AUTH_VALUE = MetaDataUtil.getMetaString(context, "FILE_PROVIDER_AUTH")
        AUTH_VALUE?.let {
            if (!TextUtils.isEmpty(AUTH_VALUE)) {
                val uri = FileProvider.getUriForFile(context, AUTH_VALUE, file)
                //加入集合
                RLog.d("jdoe", "load new history:$path")
                mHistoryFiles.add(HistoryFileInfo(uri, path, name, size, date))
            }
        }
    }

    /**
     * Drops this pass's missing paths from the stored list, then persists the list whether or not
     * anything was removed.
     */
    private fun updateHistoryFilesInSharePreference() {
        // 更新本地缓存
        if (mNotExistFiles.size > 0) {
            // 移除不存在的路径
            for (fileNotExist in mNotExistFiles) {
                mHistoryFilesInSharePreference?.remove(fileNotExist)
            }
        }
        Hawk.put("hawk_history_files", mHistoryFilesInSharePreference)
    }

    /**
     * Returns null for an out-of-range position after logging.
     */
    fun getHistoryFileInfo(position: Int): HistoryFileInfo? {
        if (position >= 0 && position < mHistoryFiles.size) {
            return mHistoryFiles[position]
        } else {
            RLog.e("$TAG[FILE_SHARE]", "getHistoryFileInfo: position is illegal, return null")
        }
        return null
    }

    fun loadHistoryFiles() {
        //加载缓存的文件路径列表
        mHistoryFilesInSharePreference = Hawk.get("hawk_history_files")
        mHistoryFilesInSharePreference?.let { list ->
            //先清空mNotExistFiles,作为下面的临时变量存接下来需要移除的文件路径
            mNotExistFiles.clear()
            for (item in list) {
                RLog.d("jdoe", item)
                if (!isAlreadyLoad(item)) {
                    RLog.d("jdoe", "$item has not load")
                    loadHistoryFile(item)
                }
            }
            // Runs only when the stored list was non-null, so nothing is written when no history
            // exists.
            updateHistoryFilesInSharePreference()
        }
    }

    fun removeHistoryFileInfo(position: Int) {
        if (position >= 0 && position < mHistoryFiles.size) {
            val remove = mHistoryFiles.removeAt(position)
            // Removes the first matching path from the stored list, and the next line persists it
            // so storage matches memory.
            mHistoryFilesInSharePreference?.remove(remove.path)
            Hawk.put("hawk_history_files", mHistoryFilesInSharePreference)
        } else {
            RLog.e("$TAG[FILE_SHARE]", "removeHistoryFileInfo: position is illegal, return null")
        }
    }

    companion object {
        private val TAG = HistoryFileDataManager::class.java.simpleName
    }

}
