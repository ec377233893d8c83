/*
 * Shows media items as a grid of square cells, each a quarter of the parent's inner width. The
 * first onCreateViewHolder call fixes the cell size in mImageSize. convert then requests
 * thumbnails at 66% of that size and skips them while the size is still null. Items of fileType 1
 * also show a formatted duration, and each item's isSelected drives the selection icon.
 */
package com.talvovan.mobile.ui.adapter

import android.util.Size
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.common.utils.FrescoUtil
import com.talvovan.mobile.common.utils.TimeUtils
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.facebook.drawee.view.SimpleDraweeView

class MediaListAdapter(list: MutableList<MediaFileInfo>)
    : BaseQuickAdapter<MediaFileInfo, BaseViewHolder>(R.layout.item_media_file_list_recycleview, list) {

    companion object {
        private val TAG = MediaListAdapter::class.java.simpleName
    }

    /**
     * Cell side length in pixels. It stays null until the first view holder is created, then keeps
     * that value for the adapter's life.
     */
    private var mImageSize: Int ?= null

    override fun convert(holder: BaseViewHolder, item: MediaFileInfo) {

        RLog.d(TAG,"convert: ${item.uri}， selected: ${item.isSelected}")

        // Any fileType other than 1 hides the time label, so a recycled cell never shows a stale
        // duration.
        val isVideo = item.fileType.equals(1)
        holder.setVisible(R.id.tvTime,isVideo)
        if (isVideo){
            holder.setText(R.id.tvTime, TimeUtils.formatDuration(item.duration,"time_short_type"))
        }

        holder.getView<TextView>(R.id.tvSelectedIcon).isSelected = item.isSelected

        when(item.fileType){
            1,3->{
                mImageSize?.let {
                    val view = holder.getView<SimpleDraweeView>(R.id.ivBgPicture)
                    // A 260 px cell gives 260 * 0.66 = 171.6, truncated to a 171 x 171 decode
                    // size.
                    val second = (mImageSize!! * 0.66).toInt()
                    FrescoUtil.resizeImage(view, item.uri, Size(second, second))
                }
            }
            else->{

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        if (mImageSize == null) {
            // A 1080 px parent with 20 px padding on each side gives (1080 - 40) / 4 = 260. Later
            // width changes are not picked up.
            mImageSize = (parent.width - parent.paddingStart - parent.paddingEnd) / 4
        }

        mImageSize?.let { size ->
            viewHolder.itemView.layoutParams.apply {
                if (this.width != size || this.height != size) {
                    this.width = size
                    this.height = size
                }
            }
        }
        return viewHolder
    }
}
