/*
 * Shows shareable files as rows with a Fresco thumbnail, a name, a formatted size and a selection
 * radio button driven by pageState. A full bind always hides and unchecks the button. A bind with
 * payloads touches only the button: it shows the button with item.isSelect when pageState is 2 and
 * hides it otherwise.
 */
package com.talvovan.mobile.ui.adapter

import android.view.View
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.utils.FilePathUtils
import com.talvovan.mobile.data.bean.FileShareInfo
import com.facebook.drawee.view.SimpleDraweeView

class FileShareAdapter(fileShareInfos: MutableList<FileShareInfo>) :
    BaseQuickAdapter<FileShareInfo, FileShareAdapter.FileViewHolder>(R.layout.item_file_share_recyclerview, fileShareInfos) {

    /**
     * setItemState only stores the value; rows change only after the caller notifies items with a
     * payload.
     */
    private var pageState = 1

    fun setItemState(state:Int) {
        pageState = state
    }

    override fun convert(holder: FileViewHolder, item: FileShareInfo) {
        holder.getView<SimpleDraweeView>(R.id.fileThumbnailDraweeView).setImageURI(item.uri, null)
        holder.setText(R.id.fileNameTv, item.name)
        holder.setText(R.id.fileLengthTv, FilePathUtils.formatFileSize(item.length))
        holder.setVisible(R.id.selectFileRadioBtn, false)
        holder.selectFileRadioBtn.isChecked = false
    }

    inner class FileViewHolder(view: View) : BaseViewHolder(view) {
        var selectFileRadioBtn: RadioButton = itemView.findViewById(R.id.selectFileRadioBtn)

    }

    override fun convert(holder: FileViewHolder, item: FileShareInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Any non-empty payload triggers the button update; the payload content itself is never
        // read.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else if (pageState == 2) {
            holder.selectFileRadioBtn.visibility = View.VISIBLE
            holder.selectFileRadioBtn.isChecked = item.isSelect
        } else {
            holder.selectFileRadioBtn.visibility=View.GONE
        }
    }

}
