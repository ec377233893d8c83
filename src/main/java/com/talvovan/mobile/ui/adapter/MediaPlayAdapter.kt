/*
 * Shows media items in a strip of square cells whose side equals the parent's inner height, less
 * the item's vertical margins. The size is computed once, on the first onCreateViewHolder. convert
 * uses it for thumbnails at 66% of the cell for fileType 1 and 3, and mirrors item.isSelected onto
 * the whole item view.
 */
package com.talvovan.mobile.ui.adapter

import android.util.Size
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.utils.FrescoUtil
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.facebook.drawee.view.SimpleDraweeView

class MediaPlayAdapter(val list : MutableList<MediaFileInfo>)
    : BaseQuickAdapter<MediaFileInfo,BaseViewHolder>(R.layout.item_media_play_recycleview,list) {

    companion object {
        private val TAG = MediaPlayAdapter::class.java.simpleName
    }

    private var mImageSize: Int ?= null

    override fun convert(holder: BaseViewHolder, item: MediaFileInfo) {
        // Assigning only on change avoids refreshing the selected state of a view that already
        // matches.
        if (holder.itemView.isSelected != item.isSelected) {
            holder.itemView.isSelected = item.isSelected
        }
        when(item.fileType){
            1,3->{
                mImageSize?.let {
                    val view = holder.getView<SimpleDraweeView>(R.id.ivBgPicture)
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
            // A 300 px parent with 10 px padding at top and bottom and 5 px item margins gives 300
            // - 20 - 10 = 270. A 270 px cell then yields a 178 px thumbnail.
            val height =
                parent.height - parent.paddingTop - parent.paddingBottom - ((viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                        ((viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            mImageSize = height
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
