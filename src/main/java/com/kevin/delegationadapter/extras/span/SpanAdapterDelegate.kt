/*
 * A clickable delegate with a mutable span width that defaults to 1. SpanDelegationAdapter reads
 * this width for grid span sizes and staggered full-span decisions.
 */
package com.kevin.delegationadapter.extras.span

import androidx.recyclerview.widget.RecyclerView

import com.kevin.delegationadapter.extras.ClickableAdapterDelegate

abstract class SpanAdapterDelegate<T : Any, VH : RecyclerView.ViewHolder> : ClickableAdapterDelegate<T, VH> {
    var spanSize: Int = DEFAULT_SPAN_SIZE

    constructor() : super() {}

    constructor(tag: String) : super(tag) {}

    companion object {
        const val DEFAULT_SPAN_SIZE = 1
    }
}
