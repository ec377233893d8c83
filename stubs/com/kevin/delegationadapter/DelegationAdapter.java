/*
 * Stand-in for kevin's DelegationAdapter library (com.kevin.delegationadapter, not served by Maven
 * Central): a RecyclerView adapter that hands each item to the delegate for its kind.
 */
package com.kevin.delegationadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected AdapterDelegatesManager delegatesManager = new AdapterDelegatesManager();

    /**
     * When true all items are of one kind, so the view type found for the first item serves all.
     */
    private final boolean hasConsistItemType;
    private final List<Object> dataItems = new ArrayList<>();

    public DelegationAdapter() {
        this(false);
    }

    public DelegationAdapter(boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
    }

    public DelegationAdapter addDelegate(AdapterDelegate<?, ?> delegate) {
        delegatesManager.addDelegate(delegate);
        return this;
    }

    public void setDataItems(List<?> dataItems) {
        this.dataItems.clear();
        if (dataItems != null) {
            this.dataItems.addAll(dataItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int at = hasConsistItemType ? 0 : position;
        return delegatesManager.getItemViewType(dataItems.get(at), at);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.getDelegate(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.getDelegate(holder.getItemViewType()).onBindViewHolder(holder, position, dataItems.get(position));
    }
}
