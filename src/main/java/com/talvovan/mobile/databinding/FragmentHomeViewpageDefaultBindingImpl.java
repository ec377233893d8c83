/*
 * Binds the default home pager page: it maps the root layout and a background image, then on a
 * pass after invalidateAll sets that image to a fixed drawable. No observable slots are registered
 * (the local field count is 0), so invalidateAll is the only code here that marks work.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.state.home.ConnectViewModel;

public class FragmentHomeViewpageDefaultBindingImpl extends FragmentHomeViewpageDefaultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentHomeViewpageDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots, 0 for the root ConstraintLayout and 1 for the background
        // image; no views are looked up by id, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeViewpageDefaultBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (ImageView) bindings[1]
            );
        this.backgroundImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Sets bit 0x2, the one bit executeBindings tests, so the image is applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set anywhere in this class, so hasPendingBindings turns
                // false once a pass has run after invalidateAll.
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
        // variable id as assigned in the generated BR class
        if (24 == variableId) {
            setConnectViewModel((ConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConnectViewModel(@Nullable ConnectViewModel ConnectViewModel) {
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
            mDirtyFlags = 0;
        }
        // AppCompatResources loads the drawable from the image view's own context, which also
        // handles vector drawables on older platform versions.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapter.imageResDrawable(this.backgroundImage, AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.ic_theme_background), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
