/*
 * Binds each AppInfo to an app-market row with only its title and a Glide-loaded icon; unlike the
 * manager adapter, it shows no size.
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

class AppMarketListAdapter(list: MutableList<AppInfo>) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_app_market_recycleview, list) {

    //懒加载图片请求配置
    private val options: RequestOptions by lazy {
        // Created lazily once per adapter and applied to every icon load: a placeholder color
        // during loading, high load priority, disk caching of source and transformed images, and
        // GlideRoundTransform(4).
        RequestOptions().fitCenter().placeholder(R.color.color_image_placeholder)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(4)) as RequestOptions
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.tvAppName,item.title)

        val appIcon = holder.getView<ImageView>(R.id.ivAppIcon)
        // Glide.with(context) ties the load to the adapter's context.
        Glide.with(context).load(item.icon).apply(options).into(appIcon)
    }
}
