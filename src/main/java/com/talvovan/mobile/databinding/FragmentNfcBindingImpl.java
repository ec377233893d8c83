/*
 * Wires the NFC connect page's guide text to the click proxy. The constructor maps two views,
 * clears their tags and schedules a full pass, in which executeBindings installs one ClickListener
 * that calls back into _internalCallbackOnClick with source id 1. The proxy is read at click time,
 * not at bind time, so setClickProxy only marks a dirty bit, and the view model is stored without
 * touching any view.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the NFC connect page: a click on the guide text (slot 1) opens the NFC guide through the
 * click proxy. The view model has no expression in this layout.
 */
public class FragmentNfcBindingImpl extends FragmentNfcBinding implements com.talvovan.mobile.generated.callback.ClickListener.ClickHandler {

    /**
     * Both null: no included layouts and no views mapped by id alone, so mapBindings fills the two
     * slots from tagged views only.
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
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentNfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the guide text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is watched, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talvovan.mobile.generated.callback.ClickListener(this, 1);
        // The first full pass is what installs the click listener; without it the guide text would
        // never react.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-pass bit; assigning it replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Id 24 goes to setViewModel and id 5 to setClickProxy; any other id returns false, so the
        // caller learns this layout has no such variable.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.home.ConnectViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.nfc.NfcFragment.NfcClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.home.ConnectViewModel ViewModel) {
        // Stored only: no view reads the view model, so no dirty bit or rebind follows.
        this.mViewModel = ViewModel;
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.nfc.NfcFragment.NfcClick ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No view reads the proxy: the click reads mClickProxy when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The pass this asks for finds only bit 0x1 and binds nothing, since the listener already
        // reads the new proxy.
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
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full pass. After setClickProxy alone the flags are 0x1, and 0x1 & 0x2 is
        // 0, so the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView1, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickProxy
        com.talvovan.mobile.ui.page.nfc.NfcFragment.NfcClick clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // sourceId is not checked because this layout has one callback; with no proxy set the
        // click does nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {



            clickProxy.guide();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
