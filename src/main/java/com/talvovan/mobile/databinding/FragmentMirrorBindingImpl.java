/*
 * Binds the mirror screen's layout to a MirrorViewModel and a click proxy. The title text and the
 * image background follow the view model's mirror status, and two clicks are routed to the proxy.
 * Setters and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then updates just the views those bits cover.
 * Click listeners are attached once, on a full invalidation, and look up the proxy only when a
 * click arrives, so a proxy set later still receives clicks.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing ClickHandler lets both ClickListener objects created in the constructor call back
 * into _internalCallbackOnClick with their source id.
 */
public class FragmentMirrorBindingImpl extends FragmentMirrorBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts and no views looked up by id alone, so
     * mapBindings finds views by binding tag only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root view at binding index 0; it is kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at binding index 1; its background follows the mirror status in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener forwards to _internalCallbackOnClick with a fixed source id: 1 for the title,
     * 2 for the back button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMirrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a four-slot array, indices 0 to 3, before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMirrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the mirror status LiveData; indices 3 and 2 become
        // the base class's back button and title.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped; setRootTag then links the root back
        // to this binding.
        this.btnBack.setTag(null);
        this.tvMirrorTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.talvovan.mobile.binding.callback.ClickListener(this, 2);
        mCallback1 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        // Must run after the listeners exist, because the first executeBindings pass hands them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 3 alone selects every block in
                // executeBindings: 0x8 is inside both 0x8 and 0xb.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, since bit 3 stays set until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 24 maps to the view model and 5 to the click proxy; a value of the wrong
        // type fails at the cast, and unknown ids return false.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.mirror.MirrorViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.mirror.MirrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in mask 0xb, so the next pass re-reads mirrorStatus from the new model and
            // re-registers its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 2 lies outside every mask in executeBindings; the proxy is read at click time,
            // so this only marks the binding pending.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot and holds the mirror status LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMirrorViewModelMirrorStatus((androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMirrorViewModelMirrorStatus(androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus> MirrorViewModelMirrorStatus, int fieldId) {
        // Field id 0 signals a value change; returning true tells ViewDataBinding a rebind is
        // needed.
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
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus> mirrorViewModelMirrorStatus = null;
        com.talvovan.mobile.ui.state.menu.mirror.MirrorViewModel mirrorViewModel = mViewModel;
        com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus mirrorViewModelMirrorStatusGet = null;

        // 0xb is bits 0, 1 and 3: a status change, a new view model or a full invalidation.
        // Example: dirtyFlags 0x4 (proxy only) gives 0x4 & 0xb = 0, so this read and both adapter
        // calls are skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (mirrorViewModel != null) {
                    // read mirrorViewModel.mirrorStatus
                    mirrorViewModelMirrorStatus = mirrorViewModel.getMirrorStatus();
                }
                // Called even when the LiveData is null, so slot 0 follows whatever the current
                // view model returns.
                updateLiveDataRegistration(0, mirrorViewModelMirrorStatus);


                // With no view model or no LiveData, the status stays null and null is handed to
                // both adapters.
                if (mirrorViewModelMirrorStatus != null) {
                    // read mirrorViewModel.mirrorStatus.get()
                    mirrorViewModelMirrorStatusGet = mirrorViewModelMirrorStatus.getValue();
                }
        }
        // Only a full invalidation attaches the debounced click listeners; the listener objects
        // are final and never replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.btnBack, mCallback2);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.tvMirrorTitle, mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Title text and image background both derive from the same status value read above.
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorBindingAdapter.setMirror(this.tvMirrorTitle, mirrorViewModelMirrorStatusGet);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorBindingAdapter.setMirrorBackground(this.mboundView1, mirrorViewModelMirrorStatusGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId matches the id given to each ClickListener in the constructor. mClickProxy is
        // read now, so a click that arrives while no proxy is set is ignored.
        switch(sourceId) {
            case 1: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Title tap, source id 1.
                    clickProxy.clickMirror();
                }
                break;
            }
            case 2: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Back button tap, source id 2, calls clickConfig.
                    clickProxy.clickConfig();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mirrorViewModel.mirrorStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): null
    flag mapping end*/
}
