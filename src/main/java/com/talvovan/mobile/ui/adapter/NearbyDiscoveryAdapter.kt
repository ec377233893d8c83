/*
 * Binds a discovered device's ssid as its displayed name and shows the split line only when the
 * item's showSplitLine flag is set.
 */
package com.talvovan.mobile.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo

class NearbyDiscoveryAdapter(list: MutableList<NearbyDiscoveryInfo>)
    : BaseQuickAdapter<NearbyDiscoveryInfo,BaseViewHolder>(R.layout.item_nearby_discovery_recycleview,list){

    override fun convert(holder: BaseViewHolder, item: NearbyDiscoveryInfo) {
        holder.setText(R.id.tvDeviceName,item.ssid)
        holder.setVisible(R.id.tvSplitLine,item.showSplitLine)
    }

}
