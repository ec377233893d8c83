/*
 * Binds the NFC guide page from three variables. Each setter records its own dirty bit and asks
 * for a pass. Whenever the view model or the adapter has changed, executeBindings reads the view
 * model's item list and hands it, with the adapter, to bindingRecycler. The back button's
 * ClickListener is installed only on a full pass. The click proxy is read when the button is
 * clicked, so changing it binds nothing.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the NFC guide page: the list (slot 2) shows the view model's guide items through the row
 * adapter, and a click on the back button (slot 1) goes back through the click proxy.
 */
public class FragmentNfcGuideBindingImpl extends FragmentNfcGuideBinding implements com.talvovan.mobile.generated.callback.ClickListener.ClickHandler {

    /**
     * No included layouts and no id-only views, so all three slots come from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentNfcGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the back button and the guide list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNfcGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guide items are a plain list, so nothing is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talvovan.mobile.generated.callback.ClickListener(this, 1);
        // Sets bit 0x8 and requests the first pass, which installs the listener and binds the
        // list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit, and the only bit that reinstalls the click listener.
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
        // Ids 24, 1 and 5 map to the view model, adapter and proxy; any other id returns false.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.nfc.NfcViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.NfcAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.nfc.NfcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read getItemDatas and rebind the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.NfcAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 rebinds the list with the new adapter and the current items.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No view reads the proxy: the click reads mClickProxy when it happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        // The pass this asks for binds nothing, as 0x4 lies outside both masks 0xb and 0x8.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so setters running mid-pass leave bits for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvovan.mobile.ui.state.nfc.NfcViewModel viewModel = mViewModel;
        com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.NfcAdapter adapter = mAdapter;
        java.util.List<com.talvovan.mobile.data.bean.NfcInfo> viewModelItemDatas = null;

        // 0xb joins the view model, adapter and full-pass bits. For example, after setAdapter
        // alone the flags are 0x2: 0x2 & 0xb is 2, so the list is bound, while 0x2 & 0x8 is 0, so
        // the listener is left as it is.
        if ((dirtyFlags & 0xbL) != 0) {



                // With no view model the items stay null, and null is what bindingRecycler
                // receives.
                if (viewModel != null) {
                    // read viewModel.getItemDatas()
                    viewModelItemDatas = viewModel.getItemDatas();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView1, mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Layout manager and item decoration are passed as null, and the adapter is null too
            // if setAdapter was never called.
            com.talvovan.mobile.ui.bindingadapter.nfc.NfcGuideBindingAdapter.bindingRecycler(this.mboundView2, adapter, (androidx.recyclerview.widget.RecyclerView.LayoutManager)null, viewModelItemDatas, (androidx.recyclerview.widget.RecyclerView.ItemDecoration)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickProxy
        com.talvovan.mobile.ui.page.nfc.NfcGuideFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // A single callback means sourceId needs no check; without a proxy the back click is
        // ignored.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {



            clickProxy.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): adapter
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): null
    flag mapping end*/
}
