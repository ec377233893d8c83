/*
 * Fills each row's CheckBox with the item's num as text and copies item.selected into the view's
 * selected state, not its checked state.
 */
package com.talvovan.mobile.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.data.bean.SatisfactionInfo

class SatisfactionAdapter(list: MutableList<SatisfactionInfo>)
    : BaseQuickAdapter<SatisfactionInfo,BaseViewHolder>(R.layout.item_satisfaction_recycleview, list) {

    override fun convert(holder: BaseViewHolder, item: SatisfactionInfo) {
        holder.setText(R.id.cbSatisfaction,"${item.num}")
        holder.getView<CheckBox>(R.id.cbSatisfaction).isSelected = item.selected
    }
}
