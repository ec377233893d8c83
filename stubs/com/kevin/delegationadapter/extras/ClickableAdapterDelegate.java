/*
 * Stand-in for kevin's DelegationAdapter extras (com.kevin.delegationadapter.extras, not served by
 * Maven Central): the base of the repo's SpanAdapterDelegate.
 */
package com.kevin.delegationadapter.extras;

import androidx.recyclerview.widget.RecyclerView;

import com.kevin.delegationadapter.AdapterDelegate;

public abstract class ClickableAdapterDelegate<T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<T, VH> {

    public ClickableAdapterDelegate() {
        super();
    }

    public ClickableAdapterDelegate(String tag) {
        super(tag);
    }
}
