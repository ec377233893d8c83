/*
 * Sets up a RecyclerView from layout attributes. It uses the given layout manager, or a vertical
 * LinearLayoutManager if none is bound. It wraps the single bound AdapterDelegate in a
 * DelegationAdapter, optionally attaches an item decoration, and fills in the item list.
 */
package com.talvovan.mobile.ui.bindingadapter.nfc

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kevin.delegationadapter.AdapterDelegate
import com.kevin.delegationadapter.DelegationAdapter

import kotlin.jvm.JvmStatic

object NfcGuideBindingAdapter {
    @BindingAdapter(value = ["rvAdapter", "layoutManager", "itemDatas", "itemDecoration"], requireAll = false)
    @JvmStatic
    fun bindingRecycler(
        recyclerView: RecyclerView,
        adapter: AdapterDelegate<*, *>,
        layoutManager: RecyclerView.LayoutManager?,
        itemDatas: List<*>?,
        itemDecoration: RecyclerView.ItemDecoration?
    ) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        // Every binding call creates a new DelegationAdapter. Any items from an earlier adapter
        // are dropped unless itemDatas is bound again.
        val delegationAdapter = DelegationAdapter()
        delegationAdapter.addDelegate(adapter)
        recyclerView.adapter = delegationAdapter
        // The same decoration is removed first, so a repeated binding does not add another one.
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.addItemDecoration(it)
        }
        // With a null list the new adapter is left without data items.
        itemDatas?.run {
            delegationAdapter.setDataItems(this)
        }
    }
}
