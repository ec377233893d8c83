/*
 * Keeps a video-list layout in step with a view model's LiveData values, an adapter and a click
 * proxy. Each setter and each LiveData change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the instance lock, reads only the values
 * whose bits are set, and pushes derived states to a title TextView, an image, a progress bar and
 * a RecyclerView. A click on the title goes through a ClickListener back into
 * _internalCallbackOnClick, which forwards it to whichever click proxy is set at that moment.
 */
package com.talvovan.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

/**
 * Binds four views taken from the layout root plus the titleView held by the parent class, and
 * acts as the click handler so the one callback built in the constructor can call back into this
 * object.
 */
public class FragmentVideoListBindingImpl extends FragmentVideoListBinding implements com.talvovan.mobile.generated.callback.ClickListener.ClickHandler {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit map: 0x1, 0x2, 0x4, 0x8 and 0x10 are the LiveData slots (image, mirror-button enable,
     * progress, has-video, storage permission), 0x20 is the view model, 0x40 the adapter, 0x80 the
     * click proxy and 0x100 a full invalidation; 0x200 to 0x1000 are set only on the local copy
     * inside executeBindings. Starts at -1, so it reads as pending until the constructor's
     * invalidateAll sets it to 0x100.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final android.widget.ImageView mboundView1;

    @NonNull
    private final android.widget.ProgressBar mboundView2;

    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;

    /**
     * Built once in the constructor with source id 1 and attached to titleView only on a
     * full-invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 5 given to mapBindings is the size of the view array, indices 0 to 4, with index 4
        // cast to the titleView TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Here 5 is the number of observed local fields, matching the LiveData slots 0 to 4 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[4]
        );
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talvovan.mobile.generated.callback.ClickListener(this, 1);
        // Comes last so the first rebind finds every view and the callback already assigned;
        // because 0x100 is in every mask, that pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since 0x100 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the three variable ids this layout maps to setters; any other id
        // is rejected with false and nothing changes.
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.video.VideoListViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.adapter.MediaListAdapter) variable);
        } else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.video.VideoListFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.video.VideoListViewModel ViewModel) {
        // The field is written before the bit is set, so the requested rebind reads the new view
        // model. Because 0x20 is in every LiveData mask, this re-reads and re-registers all five
        // slots even if the same object is set again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.talvovan.mobile.ui.adapter.MediaListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.video.VideoListFragment.ClickProxy ClickProxy) {
        // 0x80 is in no mask in executeBindings, so this rebind updates no view; the proxy is read
        // only when a click arrives.
        this.mClickProxy = ClickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, from 0 for the
        // image to 4 for the storage permission. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeVideoMirrorButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeHasVideoRes((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeStoragePermissionAllow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageDrawable, int fieldId) {
        // Only a fieldId of 0 sets the bit and reports a change; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideoMirrorButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoMirrorButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasVideoRes(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasVideoRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStoragePermissionAllow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStoragePermissionAllow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 is part of the 0x132, 0x130, 0x138 and 0x134 masks, so a permission
                // change recomputes titleView's state and the visibility of all three other views,
                // but not the image resource or the adapter.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are being written sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals so the whole pass works from one view model and one adapter.
        com.talvovan.mobile.ui.state.menu.video.VideoListViewModel viewModel = mViewModel;
        com.talvovan.mobile.ui.adapter.MediaListAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageDrawable = null;
        java.lang.Integer viewModelImageDrawableGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelImageDrawableGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoMirrorButtonEnable = null;
        java.lang.Boolean viewModelVideoMirrorButtonEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVideoMirrorButtonEnableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasVideoRes = null;
        java.lang.Boolean viewModelHasVideoResGetValue = null;
        boolean viewModelHasVideoResBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStoragePermissionAllow = null;
        java.lang.Boolean viewModelStoragePermissionAllowGetValue = null;
        boolean viewModelStoragePermissionAllowBoolean = false;
        boolean viewModelStoragePermissionAllowInv = false;
        boolean viewModelProgressVisibleAndStoragePermissionAllow = false;
        boolean viewModelStoragePermissionAllowAndHasVideoRes = false;
        boolean viewModelHasVideoResInv = false;
        boolean viewModelVideoMirrorButtonEnableOrStoragePermissionAllowInv = false;
        boolean viewModelStoragePermissionAllowInvOrHasVideoResInv = false;

        // 0x13f covers a full invalidation, the view model and all five LiveData bits. LiveData
        // values are read only when one of these is set.
        if ((dirtyFlags & 0x13fL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageDrawable
                        viewModelImageDrawable = viewModel.getImageDrawable();
                    }
                    // Registering on every pass through this block lets a newly set view model's
                    // LiveData take over slot 0.
                    updateLiveDataRegistration(0, viewModelImageDrawable);


                if (viewModelImageDrawable != null) {
                    // read viewModel.imageDrawable.getValue()
                    viewModelImageDrawableGetValue = viewModelImageDrawable.getValue();
                }
                // safeUnbox turns a missing value into 0, so an image LiveData with no value
                // yields resource id 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelImageDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageDrawableGetValue);
            }
            if ((dirtyFlags & 0x132L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoMirrorButtonEnable
                        viewModelVideoMirrorButtonEnable = viewModel.getVideoMirrorButtonEnable();
                    }
                    updateLiveDataRegistration(1, viewModelVideoMirrorButtonEnable);


                if (viewModelVideoMirrorButtonEnable != null) {
                    // read viewModel.videoMirrorButtonEnable.getValue()
                    viewModelVideoMirrorButtonEnableGetValue = viewModelVideoMirrorButtonEnable.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelVideoMirrorButtonEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVideoMirrorButtonEnableGetValue);
if((dirtyFlags & 0x132L) != 0) {
    // Records the result in local-only bits: 0x1000 when the mirror button is enabled, 0x800 when
    // it is not. The 0x800 block below uses that bit.
    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVideoMirrorButtonEnableGetValue) {
            dirtyFlags |= 0x1000L;
    }
    else {
            dirtyFlags |= 0x800L;
    }
}
            }
            if ((dirtyFlags & 0x134L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateLiveDataRegistration(2, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.getValue()
                    viewModelProgressVisibleGetValue = viewModelProgressVisible.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGetValue);
            }
            if ((dirtyFlags & 0x138L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasVideoRes
                        viewModelHasVideoRes = viewModel.getHasVideoRes();
                    }
                    updateLiveDataRegistration(3, viewModelHasVideoRes);


                if (viewModelHasVideoRes != null) {
                    // read viewModel.hasVideoRes.getValue()
                    viewModelHasVideoResGetValue = viewModelHasVideoRes.getValue();
                }
                // A missing value unboxes to false, so has-video with no value yet counts as
                // having no videos.
                viewModelHasVideoResBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasVideoResGetValue);
            }
            if ((dirtyFlags & 0x13cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.storagePermissionAllow
                        viewModelStoragePermissionAllow = viewModel.getStoragePermissionAllow();
                    }
                    updateLiveDataRegistration(4, viewModelStoragePermissionAllow);


                if (viewModelStoragePermissionAllow != null) {
                    // read viewModel.storagePermissionAllow.getValue()
                    viewModelStoragePermissionAllowGetValue = viewModelStoragePermissionAllow.getValue();
                }
                viewModelStoragePermissionAllowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoragePermissionAllowGetValue);
if((dirtyFlags & 0x134L )!= 0) {
    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisible.getValue()) & androidx.databinding.ViewDataBinding.safeUnbox(viewModel.storagePermissionAllow.getValue())
    viewModelProgressVisibleAndStoragePermissionAllow = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue & viewModelStoragePermissionAllowBoolean);
}
if((dirtyFlags & 0x138L)!= 0) {
    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.storagePermissionAllow.getValue())
    viewModelStoragePermissionAllowInv = !viewModelStoragePermissionAllowBoolean;
    // 0x400 marks permission denied and 0x200 permission granted. Only 0x200 leads to computing
    // !hasVideoRes, because with permission denied the OR below is already true.
    if(viewModelStoragePermissionAllowInv) {
                    dirtyFlags |= 0x400L;
            }
    else {
                    dirtyFlags |= 0x200L;
            }
    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.storagePermissionAllow.getValue()) & androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasVideoRes.getValue())
    viewModelStoragePermissionAllowAndHasVideoRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoragePermissionAllowBoolean & viewModelHasVideoResBoolean);
}
            }
        }
        // with the mirror button disabled, its enabled state follows the inverted storage permission
        if ((dirtyFlags & 0x800L) != 0) {

                // Needed when only the mirror-button bit 0x2 was dirty: the 0x13c block then did
                // not run, so the inverted permission would keep its default of false.
                if (viewModel != null) {
                    // read viewModel.storagePermissionAllow
                    viewModelStoragePermissionAllow = viewModel.getStoragePermissionAllow();
                }
                updateLiveDataRegistration(4, viewModelStoragePermissionAllow);


            if (viewModelStoragePermissionAllow != null) {
                // read viewModel.storagePermissionAllow.getValue()
                viewModelStoragePermissionAllowGetValue = viewModelStoragePermissionAllow.getValue();
            }
            viewModelStoragePermissionAllowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoragePermissionAllowGetValue);
            viewModelStoragePermissionAllowInv = !viewModelStoragePermissionAllowBoolean;
// Sets the permission bits again from this fresh read when the 0x138 work also runs, so the
// !hasVideoRes step below matches it.
if((dirtyFlags & 0x138L)!= 0) {
    if(viewModelStoragePermissionAllowInv) {
                    dirtyFlags |= 0x400L;
            }
    else {
                    dirtyFlags |= 0x200L;
            }
}
        }

        if ((dirtyFlags & 0x132L) != 0) {
            // Example: button-enable false with permission granted gives false, so the title is
            // disabled; button-enable true always gives true.
            viewModelVideoMirrorButtonEnableOrStoragePermissionAllowInv = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoMirrorButtonEnableGetValue) ? (true) : (viewModelStoragePermissionAllowInv));
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Computed only when permission is granted. Otherwise it stays false, which the OR
            // below never reads.
            viewModelHasVideoResInv = !viewModelHasVideoResBoolean;
        }
        if ((dirtyFlags & 0x138L) != 0) {
            // The image shows when permission is denied or there are no videos. Permission granted
            // with videos gives false.
            viewModelStoragePermissionAllowInvOrHasVideoResInv = ((viewModelStoragePermissionAllowInv) ? (true) : (viewModelHasVideoResInv));
        }

        if ((dirtyFlags & 0x132L) != 0) {
            this.titleView.setEnabled(viewModelVideoMirrorButtonEnableOrStoragePermissionAllowInv);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // Gets the unboxed permission flag on permission, view-model or full-invalidation
            // passes.
            com.talvovan.mobile.ui.bindingadapter.menu.MediaMirrorBindingAdapter.initStoragePermission(this.titleView, viewModelStoragePermissionAllowBoolean);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Only on full invalidation, since mCallback1 never changes after construction.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.titleView, mCallback1);
        }
        if ((dirtyFlags & 0x138L) != 0) {
            // With permission granted the image and list take opposite states: has-video true
            // hides the image and shows the list. With permission denied the image shows and the
            // list hides.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView1, viewModelStoragePermissionAllowInvOrHasVideoResInv);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView3, viewModelStoragePermissionAllowAndHasVideoRes);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Loads the unboxed imageDrawable id, passing a drawable made from the transparent
            // colour resource as the extra argument.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResIdWithGlide(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelImageDrawableGetValue, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, R.color.transparent)));
        }
        if ((dirtyFlags & 0x134L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView2, viewModelProgressVisibleAndStoragePermissionAllow);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Runs on the adapter or full-invalidation bit, and may set a null adapter.
            this.mboundView3.setAdapter(adapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.video.VideoListFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // The proxy is read at click time, so a proxy set after binding still gets clicks, and a
        // click with no proxy does nothing. sourceId is not checked; mCallback1 is the only
        // callback created.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.clickVideo();
        }
    }
}
