/*
 * Binds the photo list screen's views to a PhotoListViewModel, a MediaListAdapter and a ClickProxy
 * held in the parent binding. Each setter and LiveData change callback ORs one bit into dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose inputs changed. The storage-permission LiveData gates the progress
 * bar, the list and the placeholder image, and it also feeds the title view's enabled state.
 * Clicks on the title view come back through the ClickListener callback and go to the current
 * ClickProxy's clickShare.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentPhotoListBindingImpl extends FragmentPhotoListBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 to 0x10 mark the five LiveData fields (local ids 0 to 4), 0x20 the view model, 0x40
     * the adapter, 0x80 the click proxy and 0x100 a full invalidation. Bits from 0x200 up are set
     * only on the local copy inside executeBindings. The field starts at -1, but the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long dirtyFlags = -1L;
    public FragmentPhotoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five local field ids, 0 to 4, that onFieldChange handles. bindings[4]
        // goes to the parent and is read back below as titleView.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        // Leaves only the full-invalidation bit set, so the first pass reads every input and
        // attaches the title view's click handler.
        invalidateAll();
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * ClickListener with source id 1. It is attached only when 0x100 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x100 is part of every mask
                // executeBindings tests against the incoming flags.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the same ids each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.photo.PhotoListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.adapter.MediaListAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.photo.PhotoListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every LiveData mask, so the next pass re-reads all five LiveData from the new
     * model and moves each observer registration over to them.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.photo.PhotoListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reaches only the recyclerView.setAdapter step, so no LiveData is re-read.
     */
    public void setAdapter(@Nullable com.talvovan.mobile.ui.adapter.MediaListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * No view step tests 0x80. The proxy is read when a click arrives, so a new proxy takes effect
     * on the next click.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.photo.PhotoListFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPhotoMirrorButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasVideoRes((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelStoragePermissionAllow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit and returns true; any other id is ignored. Bit 0x1 makes the next
     * pass re-read the drawable id and reload the image.
     */
    private boolean onChangeViewModelImageDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoMirrorButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhotoMirrorButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasVideoRes(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasVideoRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches the most steps: the masks for the title's enabled state,
     * initStoragePermission, the progress bar, the list and the image all include it.
     */
    private boolean onChangeViewModelStoragePermissionAllow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStoragePermissionAllow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A change that arrives mid-pass then sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelImageDrawableGetValue = 0;
        com.talvovan.mobile.ui.adapter.MediaListAdapter adapter = mAdapter;
        java.lang.Boolean viewModelStoragePermissionAllowGetValue = null;
        boolean viewModelPhotoMirrorButtonEnableGetValue = false;
        boolean viewModelProgressVisibleGetValue = false;
        boolean viewModelHasVideoResGetValue = false;
        boolean storagePermissionAllowed = false;
        boolean storagePermissionDenied = false;
        boolean progressBarVisible = false;
        boolean recyclerViewVisible = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhotoMirrorButtonEnable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasVideoRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStoragePermissionAllow = null;
        com.talvovan.mobile.ui.state.menu.photo.PhotoListViewModel viewModel = mViewModel;

        // extra flags: 0x200 / 0x400 mirror button disabled / enabled, 0x800 / 0x1000 storage permission granted / denied
        if ((dirtyFlags & 0x13fL) != 0) {
            // Each inner mask is one input's LiveData bit plus 0x20 and 0x100, e.g. 0x121 = 0x100
            // | 0x20 | 0x1 for the drawable. A null viewModel leaves the LiveData null, so its
            // value unboxes to 0 or false.
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageDrawable
                        viewModelImageDrawable = viewModel.getImageDrawable();
                    }
                    updateLiveDataRegistration(0, viewModelImageDrawable);

                    viewModelImageDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageDrawable != null ? viewModelImageDrawable.getValue() : null);
            }
            if ((dirtyFlags & 0x132L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.photoMirrorButtonEnable
                        viewModelPhotoMirrorButtonEnable = viewModel.getPhotoMirrorButtonEnable();
                    }
                    updateLiveDataRegistration(1, viewModelPhotoMirrorButtonEnable);

                    viewModelPhotoMirrorButtonEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhotoMirrorButtonEnable != null ? viewModelPhotoMirrorButtonEnable.getValue() : null);
                    // Records the mirror flag on the local copy as 0x400 (true) or 0x200 (false),
                    // so later steps in this pass can tell which case applies.
                    if (viewModelPhotoMirrorButtonEnableGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if ((dirtyFlags & 0x134L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateLiveDataRegistration(2, viewModelProgressVisible);

                    viewModelProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisible != null ? viewModelProgressVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x138L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasVideoRes
                        viewModelHasVideoRes = viewModel.getHasVideoRes();
                    }
                    updateLiveDataRegistration(3, viewModelHasVideoRes);

                    viewModelHasVideoResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasVideoRes != null ? viewModelHasVideoRes.getValue() : null);
            }
            // The permission is re-read when it, the progress flag or the video flag changes,
            // because the progress bar and the list each combine their own flag with it.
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
                    // A null LiveData or null value unboxes to false, which hides both the
                    // progress bar and the list.
                    storagePermissionAllowed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoragePermissionAllowGetValue);

                    if ((dirtyFlags & 0x134L) != 0) {
                        progressBarVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGetValue & storagePermissionAllowed);
                    }
                    if ((dirtyFlags & 0x138L) != 0) {
                        // Records denied as 0x1000 or granted as 0x800. Example: granted with
                        // hasVideoRes false sets 0x800, and the list becomes true & false = false,
                        // so it is hidden.
                        storagePermissionDenied = !storagePermissionAllowed;
                        if (storagePermissionDenied) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                        recyclerViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(storagePermissionAllowed & viewModelHasVideoResGetValue);
                    }
            }
        }
        // Runs when the mirror flag was false. The title's enabled state then falls back to
        // storagePermissionDenied, so the permission must be read here even when only the mirror
        // LiveData changed and the block above was skipped.
        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.storagePermissionAllow
                    viewModelStoragePermissionAllow = viewModel.getStoragePermissionAllow();
                }
                updateLiveDataRegistration(4, viewModelStoragePermissionAllow);

                if (viewModelStoragePermissionAllow != null) {
                    // read viewModel.storagePermissionAllow.getValue()
                    viewModelStoragePermissionAllowGetValue = viewModelStoragePermissionAllow.getValue();
                }
                storagePermissionAllowed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoragePermissionAllowGetValue);
                storagePermissionDenied = !storagePermissionAllowed;
                if ((dirtyFlags & 0x138L) != 0) {
                    if (storagePermissionDenied) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // enabled while mirroring is possible or the storage permission is missing
        boolean titleViewEnabled = (dirtyFlags & 0x132L) != 0 ? (viewModelPhotoMirrorButtonEnableGetValue ? true : storagePermissionDenied) : false;
        // shown while the storage permission is missing or there are no videos
        boolean imageViewVisible = (dirtyFlags & 0x800L) != 0 ? !viewModelHasVideoResGetValue : false;
        // Denied forces the image visible whatever the video flag says. When this mask is off, the
        // false set below is never applied, because the visible call uses the same mask.
        if ((dirtyFlags & 0x138L) != 0) {
            if (storagePermissionDenied) {
                imageViewVisible = true;
            }
        }
        else {
            imageViewVisible = false;
        }
        if ((dirtyFlags & 0x132L) != 0) {
            // Example: mirror false with permission granted leaves denied false, so the title is
            // disabled.
            this.titleView.setEnabled(titleViewEnabled);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.menu.MediaMirrorBindingAdapter.initStoragePermission(this.titleView, storagePermissionAllowed);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on full invalidation, so the debounced click handler is attached once and
            // not on every data change.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.titleView, this.mCallback2);
        }
        if ((dirtyFlags & 0x138L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.imageView, imageViewVisible);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.recyclerView, recyclerViewVisible);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // The placeholder is a drawable built from the transparent colour resource. The
            // drawable id is 0 when the model or its value is null.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResIdWithGlide(this.imageView, viewModelImageDrawableGetValue, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(this.imageView, R.color.transparent)));
        }
        if ((dirtyFlags & 0x134L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.progressBar, progressBarVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.photo.PhotoListFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // Reads mClickProxy once into a local and does nothing when it is null. sourceId is not
        // checked, since the only listener here uses id 1.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.clickShare();
        }
    }
}
