/*
 * Binds the remote-control guide screen: the view model's controlStatus LiveData drives statusText
 * through setControl, and a tap on statusText calls ClickProxy.control(). Setters and the LiveData
 * change handler OR bits into mDirtyFlags and request a rebind. executeBindings then copies and
 * clears those bits and rereads controlStatus. On a full rebind it also attaches the click
 * listener and the fixed icon drawable.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvovan.mobile.binding.callback.ClickListener;
import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentRemoteControlGuideBindingImpl extends FragmentRemoteControlGuideBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content has an id but no expression, so it fills slot 3 without being bound.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Bits are 0x1 controlStatus, 0x2 viewModel, 0x4 clickProxy and 0x8 full rebind. The value
     * stays -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentRemoteControlGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteControlGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot is needed, used by controlStatus at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.statusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both executeBindings masks, so a full rebind runs every branch.
                mDirtyFlags = 0x8L;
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
        // variable ids: 24 viewModel, 5 clickProxy
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlGuideFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2, which is part of mask 0xb, so the next pass re-registers on the new view
            // model's controlStatus.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * 0x4 is in no executeBindings mask, because the proxy is read only when a tap arrives.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlGuideFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelControlStatus((androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks 0x1; any other id is ignored and returns false.
     */
    private boolean onChangeViewModelControlStatus(androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlStatus> ViewModelControlStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlStatus viewModelControlStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlStatus> viewModelControlStatus = null;
        com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel viewModel = mViewModel;

        // 0xb is controlStatus | viewModel | full rebind. A null view model registers nothing and
        // leaves the status null when it is passed to setControl.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getControlStatus()
                    viewModelControlStatus = viewModel.getControlStatus();
                }
                updateLiveDataRegistration(0, viewModelControlStatus);


                if (viewModelControlStatus != null) {
                    // read viewModel.controlStatus.getValue()
                    viewModelControlStatusGetValue = viewModelControlStatus.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.statusText, this.mCallback0);
            // The drawable is loaded through AppCompatResources, which also handles vector
            // drawables on older API levels. It is set only on a full rebind.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResDrawable(this.iconImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconImage.getContext(), com.evrebex.maxhub.screenshare.mobile.R.drawable.ic_remotecontorl_display), null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.remotecontrol.RemoteControlBindingAdapter.setControl(this.statusText, viewModelControlStatusGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlGuideFragment.ClickProxy clickProxy = mClickProxy;
        // With no proxy set, the tap does nothing; the local copy keeps the null check and the
        // call on the same object.
        if (clickProxy != null) {
            clickProxy.control();
        }
    }
}
