/*
 * Binds the guide layout: on a full invalidation, executeBindings loads a drawable into the image
 * view and attaches a click listener to the start button through the onClickWithDebouncing
 * adapter. A click goes through a ClickListener built with id 1 into _internalCallbackOnClick,
 * which reads the current clickProxy and calls startControl on it. setClickProxy stores the proxy
 * and schedules a rebind, but no view depends on it, since the click reads the field when it
 * happens.
 */
package com.talvovan.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvovan.mobile.generated.callback.ClickListener;

public class FragmentControllerGuideBindingImpl extends FragmentControllerGuideBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the layout has no views that carry ids without binding expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentControllerGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a 3-entry array: the root at 0, the image at 1 and the start button at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentControllerGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.startButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickListener(this, 1);
        // mCallback10 carries id 1, the only id, so the click handler ignores sourceId;
        // invalidating last makes the first pass load the drawable and attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and the only one executeBindings tests.
                mDirtyFlags = 0x4L;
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
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.controller.ControllerGuideFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel ViewModel) {
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.controller.ControllerGuideFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 gates nothing in executeBindings; the proxy is read when the start button is
            // clicked.
            mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags under the lock keeps a bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.graphics.drawable.Drawable mboundView1AndroidAppAppCompatResourcesGetDrawableMboundView1ContextIcMenuCameraBg = null;

        // The drawable is loaded through AppCompatResources with the image view's own context, and
        // only on a full invalidation, since nothing it depends on can change.
        if ((dirtyFlags & 0x4L) != 0) {

                // read AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_menu_camera_bg)
                mboundView1AndroidAppAppCompatResourcesGetDrawableMboundView1ContextIcMenuCameraBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.evrebex.maxhub.screenshare.mobile.R.drawable.ic_menu_camera_bg);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResDrawable(this.mboundView1, mboundView1AndroidAppAppCompatResourcesGetDrawableMboundView1ContextIcMenuCameraBg, null);
            // Attached through the debouncing adapter rather than setOnClickListener.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.startButton, mCallback10);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.controller.ControllerGuideFragment.ClickProxy clickProxy = this.clickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // A null proxy drops the click.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.startControl();
        }
    }
}
