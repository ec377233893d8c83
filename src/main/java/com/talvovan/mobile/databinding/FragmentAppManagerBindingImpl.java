/*
 * Binds the app-manager screen (a back button, a title bar found by id, and a RecyclerView) to an
 * adapter and a click proxy. Each setter stores its value, ORs its bit into mDirtyFlags under the
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views they cover. The button's listener is a ClickListener with id 1 that calls back into
 * _internalCallbackOnClick, which forwards to the click proxy's back method. No LiveData is
 * observed, so onFieldChange never marks anything dirty.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentAppManagerBindingImpl extends FragmentAppManagerBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only clTitle is looked up by id rather than by tag. It fills slot 3 of the bindings
        // array, which the base constructor receives as the title layout.
        sViewsWithIds.put(R.id.clTitle, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAppManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 root layout, 1 button, 2 list, 3 title layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAppManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing, leaving only the initial-binding bit 0x8.
                // That bit is the only one that attaches the click listener and runs the
                // status-bar margin setup.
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
        // An unknown id falls through and returns false, so the caller can tell that the variable
        // does not belong to this layout.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.adapter.AppManagerAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.appmarket.AppManagerFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel ViewModel) {
        // this layout does not bind the view model
    }
    public void setAdapter(@Nullable com.talvovan.mobile.ui.adapter.AppManagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told about the adapter change under the same id that setVariable uses for
        // it, before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.appmarket.AppManagerFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during binding sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // adapter
        com.talvovan.mobile.ui.adapter.AppManagerAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x8L) != 0) {

            this.button.setOnClickListener(mCallback1);
            // Runs only when 0x8 is set, so the margin setup happens once per invalidateAll and
            // not on adapter changes.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.button, true);
        }
        // 0xa is adapter (0x2) plus initial (0x8). A clickProxy change (0x4) updates no view,
        // because _internalCallbackOnClick reads mClickProxy at click time.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setAdapter(adapter);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.appmarket.AppManagerFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // With no click proxy set, a click does nothing. sourceId is not checked because this
        // layout has a single callback.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            clickProxy.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: adapter
        0x4L: clickProxy
        0x8L: initial binding
    */
}
