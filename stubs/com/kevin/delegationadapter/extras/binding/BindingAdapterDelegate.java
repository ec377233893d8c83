/*
 * Stand-in for kevin's DelegationAdapter extras (com.kevin.delegationadapter.extras.binding, not
 * served by Maven Central): a delegate whose item view is a data-binding layout.
 */
package com.kevin.delegationadapter.extras.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kevin.delegationadapter.AdapterDelegate;

public abstract class BindingAdapterDelegate<T> extends AdapterDelegate<T, BindingAdapterDelegate.BindingViewHolder> {

    public abstract int getLayoutRes();

    public abstract void setVariable(ViewDataBinding binding, T item, int position);

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, T item) {
        setVariable(holder.binding, item, position);
        holder.binding.executePendingBindings();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
