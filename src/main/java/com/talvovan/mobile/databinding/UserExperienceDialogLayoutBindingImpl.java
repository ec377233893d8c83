/*
 * Binds a dialog's description text, its visibility and four click listeners to the UserClick
 * value held in a DialogViewModel's userClick LiveData. Setting the view model, or a new UserClick
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then reads the whole
 * UserClick once and applies every property in one step. Only one LiveData is observed, in slot 0,
 * matching the single onFieldChange case.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class UserExperienceDialogLayoutBindingImpl extends UserExperienceDialogLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all six views, the root included, are located through their binding tags
     * into slots 0-5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public UserExperienceDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserExperienceDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the userClick LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.tvNavigate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositive.setTag(null);
        this.tvDes.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvTerm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It also falls inside the 0x7 mask, so the first pass
                // applies the UserClick properties and also turns on text scrolling for tvDes.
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
            setViewModel((com.talvovan.mobile.ui.dialog.base.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvovan.mobile.ui.dialog.base.DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 alone re-reads userClick and reapplies every property. Because 0x2 & 0x4 = 0, it
            // does not repeat setTextScroll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the userClick LiveData registered in executeBindings; other slot
                // numbers return false.
                return onChangeViewModelUserClick((androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.UserExperienceDialog.UserClick>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserClick(androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.UserExperienceDialog.UserClick> ViewModelUserClick, int fieldId) {
        // Only fieldId 0, the LiveData's own value change, sets 0x1. A true return reports that a
        // rebind is needed.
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
            // The flags are copied and then cleared under the lock, so changes that arrive during
            // the pass set fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.talvovan.mobile.ui.dialog.component.UserExperienceDialog.UserClick> viewModelUserClick = null;
        com.talvovan.mobile.ui.dialog.component.UserExperienceDialog.UserClick viewModelUserClickGetValue = null;
        com.talvovan.mobile.ui.dialog.base.DialogViewModel viewModel = mViewModel;
        android.view.View.OnClickListener ViewModelUserClickGetValueNavigateListener = null;
        boolean viewModelUserClickGetValueVisible = false;
        android.view.View.OnClickListener ViewModelUserClickGetValuePositiveListener = null;
        java.lang.String ViewModelUserClickGetValueDes = null;
        int viewModelUserClickGetValueVisibleViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener ViewModelUserClickGetValueTermListener = null;
        android.view.View.OnClickListener ViewModelUserClickGetValuePrivacyListener = null;

        // 0x7 covers userClick, the view model and a full rebind, so any one of them reapplies all
        // six values together.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userClick
                        viewModelUserClick = viewModel.getUserClick();
                    }
                    // A null LiveData is registered as well, which keeps slot 0 in step with the
                    // current model.
                    updateLiveDataRegistration(0, viewModelUserClick);


                    if (viewModelUserClick != null) {
                        // read viewModel.userClick.getValue()
                        viewModelUserClickGetValue = viewModelUserClick.getValue();
                    }


                    // With no model, LiveData or value, the listeners and description stay null
                    // and visible stays false. The root is then set to GONE and all four click
                    // listeners are cleared to null.
                    if (viewModelUserClickGetValue != null) {
                        // read viewModel.userClick.getValue().positiveListener
                        ViewModelUserClickGetValuePositiveListener = viewModelUserClickGetValue.getPositiveListener();
                        // read viewModel.userClick.getValue().privacyListener
                        ViewModelUserClickGetValuePrivacyListener = viewModelUserClickGetValue.getPrivacyListener();
                        // read viewModel.userClick.getValue().termListener
                        ViewModelUserClickGetValueTermListener = viewModelUserClickGetValue.getTermListener();
                        // read viewModel.userClick.getValue().navigateListener
                        ViewModelUserClickGetValueNavigateListener = viewModelUserClickGetValue.getNavigateListener();
                        // read viewModel.userClick.getValue().visible
                        viewModelUserClickGetValueVisible = viewModelUserClickGetValue.getVisible();
                        // read viewModel.userClick.getValue().des
                        ViewModelUserClickGetValueDes = viewModelUserClickGetValue.getDes();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelUserClickGetValueVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.userClick.getValue().visible ? View.VISIBLE : View.GONE
                    viewModelUserClickGetValueVisibleViewVISIBLEViewGONE = ((viewModelUserClickGetValueVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, a new UserClick with visible true sets 0x1, and 0x1 & 0x7 is non-zero, so
        // the root becomes VISIBLE and takes the new listeners and text.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvNavigate.setOnClickListener(ViewModelUserClickGetValueNavigateListener);
            this.mboundView0.setVisibility(viewModelUserClickGetValueVisibleViewVISIBLEViewGONE);
            this.tvPositive.setOnClickListener(ViewModelUserClickGetValuePositiveListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, ViewModelUserClickGetValueDes);
            this.tvPrivacy.setOnClickListener(ViewModelUserClickGetValuePrivacyListener);
            this.tvTerm.setOnClickListener(ViewModelUserClickGetValueTermListener);
        }
        // Text scrolling is switched on only when the full-rebind bit 0x4 is set. In this class
        // that happens through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setTextScroll(this.tvDes, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userClick
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.userClick.getValue().visible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.userClick.getValue().visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
