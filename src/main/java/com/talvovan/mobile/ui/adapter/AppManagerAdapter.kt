/*
 * Binds each AppInfo to an app-manager row, showing its title and size and loading its icon with
 * Glide through one RequestOptions shared by all rows.
 */
package com.talvovan.mobile.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.customglide.GlideRoundTransform
import com.talvovan.mobile.data.bean.AppInfo

class AppManagerAdapter(list: MutableList<AppInfo>) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_app_manager_recycleview,list ){

    //懒加载图片请求配置
    private val options: RequestOptions by lazy {

        // Built on first use and reused for every row: the placeholder color shows while loading,
        // both source and transformed images are cached on disk, and GlideRoundTransform(4) is
        // applied.
        RequestOptions().fitCenter().placeholder(R.color.color_image_placeholder)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(4)) as RequestOptions
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.tvAppName,item.title)
        holder.setText(R.id.tvSize,item.size)

        val appIcon = holder.getView<ImageView>(R.id.ivAppIcon)
        // into() drops any earlier load on this recycled ImageView, so a fast scroll cannot leave
        // another row's icon in place.
        Glide.with(context).load(item.icon).apply(options).into(appIcon)

    }

}
