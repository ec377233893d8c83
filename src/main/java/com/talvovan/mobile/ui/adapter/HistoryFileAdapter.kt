/*
 * Binds each HistoryFileInfo to a row with a Fresco thumbnail from its uri, the name, the size
 * through FilePathUtils.formatFileSize and the last-modified time through
 * TimeUtils.formatDefaultDate. There is no payload handling, so every change rebinds the whole
 * row.
 */
package com.talvovan.mobile.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.utils.FilePathUtils
import com.talvovan.mobile.common.utils.TimeUtils
import com.talvovan.mobile.data.bean.HistoryFileInfo
import com.facebook.drawee.view.SimpleDraweeView

class HistoryFileAdapter(HistoryFileInfos: MutableList<HistoryFileInfo>) :
    BaseQuickAdapter<HistoryFileInfo, BaseViewHolder>(R.layout.item_history_files_recycleview, HistoryFileInfos) {

    override fun convert(holder: BaseViewHolder, item: HistoryFileInfo) {
        holder.getView<SimpleDraweeView>(R.id.fileThumbnailDraweeView).setImageURI(item.uri, null)
        holder.setText(R.id.fileNameTv, item.name)
        holder.setText(R.id.fileLengthTv,FilePathUtils.formatFileSize(item.length))
        holder.setText(R.id.modifyDateTv, TimeUtils.formatDefaultDate(item.lastModifyTime))
    }


}
