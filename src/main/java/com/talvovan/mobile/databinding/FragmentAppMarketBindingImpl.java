/*
 * Binds the app-market screen: a PullRefreshLayout around a RecyclerView, plus a manage button.
 * The button's visibility and the refresh layout's visibility follow two Boolean LiveData values
 * on the view model. Setters OR a bit into mDirtyFlags under the lock and request a rebind, while
 * LiveData changes arrive through onFieldChange as bit 0x1 or 0x2. executeBindings takes and
 * clears the flags, re-reads a LiveData only when its own bit, the view model bit or the initial
 * bit is set, and then updates each view whose mask overlaps. Manage-button clicks reach the click
 * proxy's clickManager.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentAppMarketBindingImpl extends FragmentAppMarketBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvAppMarketTip is found by id and lands in slot 4 of the bindings array, which goes to
        // the base constructor.
        sViewsWithIds.put(R.id.tvAppMarketTip, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.baoyz.widget.PullRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAppMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 refresh layout, 2 list, 3 manage button, 4 tip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAppMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching LiveData registration slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.baoyz.widget.PullRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.manageButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the initial-binding bit. Every mask in executeBindings includes it, so
                // one invalidateAll refreshes every view and re-reads both LiveData values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 24, 1 and 5 route to the four setters. Any other id returns false.
        if (16 == variableId) {
            setPullRefreshListener((com.baoyz.widget.PullRefreshLayout.OnRefreshListener) variable);
        }
        else if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel) variable);
        }
        else if (1 == variableId) {
            setListAdapter((com.talvovan.mobile.ui.adapter.AppMarketListAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.appmarket.AppMarketFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPullRefreshListener(@Nullable com.baoyz.widget.PullRefreshLayout.OnRefreshListener PullRefreshListener) {
        this.mPullRefreshListener = PullRefreshListener;
        synchronized(this) {
            // Bit 0x4 on its own only reruns initPullRefreshLayout through the 0x44 mask; neither
            // LiveData is re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 re-reads both LiveData values, because a new view model may expose different
            // LiveData objects that must be registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setListAdapter(@Nullable com.talvovan.mobile.ui.adapter.AppMarketListAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.appmarket.AppMarketFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for managerBtnVisible, 1
        // for pullRefreshLayoutVisible. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeManagerBtnVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePullRefreshLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManagerBtnVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManagerBtnVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePullRefreshLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPullRefreshLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a change that arrives while binding runs
            // sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pullRefreshListener
        com.baoyz.widget.PullRefreshLayout.OnRefreshListener pullRefreshListener = mPullRefreshListener;
        // safeUnbox of viewModel.pullRefreshLayoutVisible.getValue()
        boolean viewModelPullRefreshLayoutVisibleGetValue = false;
        // viewModel.pullRefreshLayoutVisible != null ? viewModel.pullRefreshLayoutVisible.getValue() : null
        java.lang.Boolean viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisibleBoolean = null;
        // viewModel.managerBtnVisible != null ? viewModel.managerBtnVisible.getValue() : null
        java.lang.Boolean viewModelManagerBtnVisibleGetValue = null;
        // viewModel.managerBtnVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelManagerBtnVisible = null;
        // viewModel
        com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel viewModel = mViewModel;
        // viewModel.pullRefreshLayoutVisible.getValue()
        java.lang.Boolean viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisible = null;
        // viewModel.pullRefreshLayoutVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPullRefreshLayoutVisible = null;
        // safeUnbox of viewModel.managerBtnVisible.getValue()
        boolean viewModelManagerBtnVisibleGetValueBoolean = false;
        // listAdapter
        com.talvovan.mobile.ui.adapter.AppMarketListAdapter listAdapter = mListAdapter;


        // 0x4b is the union of the two sub-masks below, 0x49 and 0x4a, so neither value is
        // computed unless one of them needs it.
        if ((dirtyFlags & 0x4bL) != 0) {


            // Example: a managerBtnVisible change sets only 0x1. Since 0x1 & 0x49 is non-zero this
            // branch runs, while 0x1 & 0x4a is zero, so the refresh layout branch is skipped.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.managerBtnVisible
                        viewModelManagerBtnVisible = viewModel.getManagerBtnVisible();
                    }
                    // Called even when the view model or its LiveData is null, so slot 0 always
                    // follows the current view model.
                    updateLiveDataRegistration(0, viewModelManagerBtnVisible);


                    if (viewModelManagerBtnVisible != null) {
                        // read viewModel.managerBtnVisible.getValue()
                        viewModelManagerBtnVisibleGetValue = viewModelManagerBtnVisible.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.managerBtnVisible.getValue())
                    viewModelManagerBtnVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManagerBtnVisibleGetValue);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pullRefreshLayoutVisible
                        viewModelPullRefreshLayoutVisible = viewModel.getPullRefreshLayoutVisible();
                    }
                    // Slot 1 is the one onFieldChange maps to pullRefreshLayoutVisible.
                    updateLiveDataRegistration(1, viewModelPullRefreshLayoutVisible);


                    if (viewModelPullRefreshLayoutVisible != null) {
                        // read viewModel.pullRefreshLayoutVisible.getValue()
                        viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisible = viewModelPullRefreshLayoutVisible.getValue();
                    }


                    // read (viewModel.pullRefreshLayoutVisible != null ? viewModel.pullRefreshLayoutVisible.getValue() : null)
                    viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisibleBoolean = viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisible;
                    // read androidx.databinding.ViewDataBinding.safeUnbox((viewModel.pullRefreshLayoutVisible != null ? viewModel.pullRefreshLayoutVisible.getValue() : null))
                    viewModelPullRefreshLayoutVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPullRefreshLayoutVisibleGetValueViewModelPullRefreshLayoutVisibleBoolean);
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Runs on the initial pass and whenever the refresh listener changes. A null listener
            // is passed through as is.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initPullRefreshLayout(this.mboundView1, pullRefreshListener);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setPullRefreshLayoutVisible(this.mboundView1, viewModelPullRefreshLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Runs on the initial pass and on listAdapter changes. A null adapter is handed
            // straight to the RecyclerView.
            this.mboundView2.setAdapter(listAdapter);
        }
        // The debounced click is attached once. Later clickProxy changes (0x20) need no rebind
        // because _internalCallbackOnClick reads mClickProxy on each click.
        if ((dirtyFlags & 0x40L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.manageButton, mCallback2);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The 0x49 mask means the manage button's visibility is reapplied on a
            // managerBtnVisible change, a new view model, or the initial pass.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.manageButton, viewModelManagerBtnVisibleGetValueBoolean);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.talvovan.mobile.ui.page.menu.appmarket.AppMarketFragment.ClickProxy clickProxy = mClickProxy;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            // A null click proxy makes the click do nothing. sourceId is not consulted because
            // there is one callback.
            clickProxy.clickManager();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.managerBtnVisible
        0x2L: viewModel.pullRefreshLayoutVisible
        0x4L: pullRefreshListener
        0x8L: viewModel
        0x10L: listAdapter
        0x20L: clickProxy
        0x40L: initial binding
    */
}
