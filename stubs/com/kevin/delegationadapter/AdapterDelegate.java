/*
 * Stand-in for kevin's DelegationAdapter library (com.kevin.delegationadapter, not served by Maven
 * Central): one kind of item of a DelegationAdapter, with its view holder.
 */
package com.kevin.delegationadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Tells delegates of one class apart: an adapter takes the same delegate class twice only
     * under different tags.
     */
    private final String tag;

    public AdapterDelegate() {
        this("");
    }

    public AdapterDelegate(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Whether this delegate shows the item; by default every item of the delegate's item class.
     */
    public boolean isForViewType(T item, int position) {
        return true;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position, T item);
}
