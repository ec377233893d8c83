/*
 * Lets each item's delegate control how wide its item is laid out. The delegate is found from the
 * item's view type. For a GridLayoutManager, a span lookup is installed when the adapter is
 * attached. For a staggered grid, full-span is set each time a view is attached.
 */
package com.kevin.delegationadapter.extras.span

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.kevin.delegationadapter.AdapterDelegate
import com.kevin.delegationadapter.DelegationAdapter

open class SpanDelegationAdapter : DelegationAdapter {

    @JvmOverloads
    constructor(
        hasConsistItemType: Boolean = false
    ) : super(hasConsistItemType) {
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The lookup is installed only if the layout manager was set before the adapter was
        // attached.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val delegate: AdapterDelegate<Any, RecyclerView.ViewHolder>? = delegatesManager.getDelegate(getItemViewType(position))
                    if (delegate != null && delegate is SpanAdapterDelegate<*, *>) {
                        return delegate.spanSize
                    }
                    // Missing or non-span delegates take the whole row. Example: with spanCount 3,
                    // a plain delegate gets 3, while a SpanAdapterDelegate with spanSize 1 gets 1.
                    return layoutManager.spanCount
                }
            }
        }

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            val delegate = delegatesManager.getDelegate(holder.itemViewType)
            if (delegate != null && delegate is SpanAdapterDelegate<*, *>) {
                // A staggered item is either one column wide or full width, so any spanSize other
                // than 1 becomes full width. For example, 2 and 0 both do.
                lp.isFullSpan = delegate.spanSize != 1
            } else {
                lp.isFullSpan = true
            }
        }

    }
}
