/*
 * Binds the photo playback screen: a ZoomImageView showing the current photo URI, a recycler view
 * scrolled to the current position, and a back button. Each setter and LiveData callback ORs a bit
 * into dirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock,
 * re-reads only the changed LiveData from PhotoPlayViewModel and pushes the values through binding
 * adapters. The three zoom values are always read and applied together. A back click reaches
 * _internalCallbackOnClick and goes to the ClickProxy's clickBack.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPhotoPlayBindingImpl extends FragmentPhotoPlayBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 to 0x10 are the LiveData for position, scale Y, center X, URI and scale (local ids
     * 0 to 4). 0x20 is the layout manager, 0x40 the view model, 0x80 the scale listener, 0x100 the
     * adapter, 0x200 the click proxy and 0x400 a full invalidation.
     */
    private long dirtyFlags = -1L;
    public FragmentPhotoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, for views 0 to 3. The 5 the private constructor passes to super
        // is instead the number of observed LiveData fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] and bindings[3] go to the parent as the back button and the recycler view;
        // indices 0 and 2 are kept in this class.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zoomImageView = (com.talvovan.mobile.ui.view.ZoomImageView) bindings[2];
        this.zoomImageView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        // Leaves only 0x400 set, so the first pass reads every input and also wires the back
        // button, a step that later passes skip.
        invalidateAll();
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.talvovan.mobile.ui.view.ZoomImageView zoomImageView;
    /**
     * ClickListener with source id 1 that routes back-button clicks into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is inside every mask executeBindings tests, so this single bit stands for
                // all inputs.
                dirtyFlags = 0x400L;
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
        boolean variableSet = true;
        if (4 == variableId) {
            setLayoutManager((com.talvovan.mobile.ui.page.common.CenterLayoutManager) variable);
        }
        else if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.photo.PhotoPlayViewModel) variable);
        }
        else if (25 == variableId) {
            setScaleListener((com.talvovan.mobile.ui.view.ZoomImageView.ScaleListener) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.adapter.MediaPlayAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.photo.PhotoPlayFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 re-runs only initRecyclerLayout; no LiveData is re-read.
     */
    public void setLayoutManager(@Nullable com.talvovan.mobile.ui.page.common.CenterLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every LiveData mask, so a new model re-reads and re-registers all five
     * fields.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.photo.PhotoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setScaleListener(@Nullable com.talvovan.mobile.ui.view.ZoomImageView.ScaleListener ScaleListener) {
        this.mScaleListener = ScaleListener;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x100 re-runs only recyclerView.setAdapter.
     */
    public void setAdapter(@Nullable com.talvovan.mobile.ui.adapter.MediaPlayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * No view step tests 0x200. The proxy is read when a click arrives.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.photo.PhotoPlayFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPlayPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelZoomImageScaleY((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeViewModelZoomImageCenterX((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPlayUri((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 4 :
                return onChangeViewModelZoomImageScale((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 re-reads the position and scrolls the list to it.
     */
    private boolean onChangeViewModelCurrentPlayPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentPlayPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4 and 0x10 share mask 0x456, so a change to any one of them re-applies the whole
     * zoom triple.
     */
    private boolean onChangeViewModelZoomImageScaleY(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelZoomImageScaleY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomImageCenterX(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelZoomImageCenterX, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reloads the zoom image from the new URI.
     */
    private boolean onChangeViewModelCurrentPlayUri(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelCurrentPlayUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomImageScale(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelZoomImageScale, int fieldId) {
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
        // Snapshot and reset under the lock. A change during the pass sets a new bit and leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talvovan.mobile.ui.page.common.CenterLayoutManager layoutManager = mLayoutManager;
        double viewModelZoomImageScaleYGetValue = 0;
        double viewModelZoomImageCenterXGetValue = 0;
        double viewModelZoomImageScaleGetValue = 0;
        com.talvovan.mobile.ui.state.menu.photo.PhotoPlayViewModel viewModel = mViewModel;
        com.talvovan.mobile.ui.view.ZoomImageView.ScaleListener scaleListener = mScaleListener;
        com.talvovan.mobile.ui.adapter.MediaPlayAdapter adapter = mAdapter;
        int viewModelCurrentPlayPositionGetValue = 0;
        java.lang.Integer viewModelCurrentPlayPositionGetValueJavaLangObjectNull = null;
        java.lang.Double viewModelZoomImageScaleGetValueJavaLangObjectNull = null;
        java.lang.Double viewModelZoomImageScaleYGetValueJavaLangObjectNull = null;
        android.net.Uri viewModelCurrentPlayUriGetValue = null;
        java.lang.Double viewModelZoomImageCenterXGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentPlayPosition = null;
        androidx.lifecycle.LiveData<java.lang.Double> viewModelZoomImageScaleY = null;
        androidx.lifecycle.LiveData<java.lang.Double> viewModelZoomImageCenterX = null;
        androidx.lifecycle.LiveData<android.net.Uri> viewModelCurrentPlayUri = null;
        androidx.lifecycle.LiveData<java.lang.Double> viewModelZoomImageScale = null;

        // 0x45f covers the five LiveData bits, the view model and full invalidation. The other
        // bits drive only the view steps further down.
        if ((dirtyFlags & 0x45fL) != 0) {

            if ((dirtyFlags & 0x441L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentPlayPosition
                        viewModelCurrentPlayPosition = viewModel.getCurrentPlayPosition();
                    }
                    // With a null viewModel, null is registered and the position unboxes to 0,
                    // which is then passed to the scroll step.
                    updateLiveDataRegistration(0, viewModelCurrentPlayPosition);


                    if (viewModelCurrentPlayPosition != null) {
                        // read viewModel.currentPlayPosition.getValue()
                        viewModelCurrentPlayPositionGetValueJavaLangObjectNull = viewModelCurrentPlayPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentPlayPosition.getValue())
                    viewModelCurrentPlayPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPlayPositionGetValueJavaLangObjectNull);
            }
            // All three zoom LiveData are fetched and registered together under ids 1, 2 and 4.
            // For example, a change to center X alone (0x4) still re-reads scale and scale Y, so
            // onZoomImageScale gets a complete, current triple.
            if ((dirtyFlags & 0x456L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.zoomImageScaleY
                        viewModelZoomImageScaleY = viewModel.getZoomImageScaleY();
                    }
                    updateLiveDataRegistration(1, viewModelZoomImageScaleY);

                    if (viewModel != null) {
                        // read viewModel.zoomImageCenterX
                        viewModelZoomImageCenterX = viewModel.getZoomImageCenterX();
                    }
                    updateLiveDataRegistration(2, viewModelZoomImageCenterX);

                    if (viewModel != null) {
                        // read viewModel.zoomImageScale
                        viewModelZoomImageScale = viewModel.getZoomImageScale();
                    }
                    updateLiveDataRegistration(4, viewModelZoomImageScale);


                    if (viewModelZoomImageScaleY != null) {
                        // read viewModel.zoomImageScaleY.getValue()
                        viewModelZoomImageScaleYGetValueJavaLangObjectNull = viewModelZoomImageScaleY.getValue();
                    }
                    if (viewModelZoomImageCenterX != null) {
                        // read viewModel.zoomImageCenterX.getValue()
                        viewModelZoomImageCenterXGetValueJavaLangObjectNull = viewModelZoomImageCenterX.getValue();
                    }
                    if (viewModelZoomImageScale != null) {
                        // read viewModel.zoomImageScale.getValue()
                        viewModelZoomImageScaleGetValueJavaLangObjectNull = viewModelZoomImageScale.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.zoomImageScaleY.getValue())
                    viewModelZoomImageScaleYGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZoomImageScaleYGetValueJavaLangObjectNull);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.zoomImageCenterX.getValue())
                    viewModelZoomImageCenterXGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZoomImageCenterXGetValueJavaLangObjectNull);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.zoomImageScale.getValue())
                    viewModelZoomImageScaleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZoomImageScaleGetValueJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x448L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentPlayUri
                        viewModelCurrentPlayUri = viewModel.getCurrentPlayUri();
                    }
                    updateLiveDataRegistration(3, viewModelCurrentPlayUri);


                    // The URI stays null when the model or its value is null, and imageUri then
                    // receives null.
                    if (viewModelCurrentPlayUri != null) {
                        // read viewModel.currentPlayUri.getValue()
                        viewModelCurrentPlayUriGetValue = viewModelCurrentPlayUri.getValue();
                    }
            }
        }
        // Runs only on full invalidation: the click listener and the status-bar top margin are set
        // once, not on data changes.
        if ((dirtyFlags & 0x400L) != 0) {
            this.backButton.setOnClickListener(mCallback3);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.backButton, true);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageUri(this.zoomImageView, viewModelCurrentPlayUriGetValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.menu.photo.PhotoBindingAdapter.initZoomImageScaleListener(this.zoomImageView, scaleListener);
        }
        if ((dirtyFlags & 0x456L) != 0) {
            // The arguments go in the order scale, center X, scale Y. Missing values arrive as
            // 0.0.
            com.talvovan.mobile.ui.bindingadapter.menu.photo.PhotoBindingAdapter.onZoomImageScale(this.zoomImageView, viewModelZoomImageScaleGetValue, viewModelZoomImageCenterXGetValue, viewModelZoomImageScaleYGetValue);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initRecyclerLayout(this.recyclerView, layoutManager);
        }
        // The adapter (0x500) and layout manager (0x420) steps run before this one in the same
        // pass, so on the first pass the scroll comes after both are in place.
        if ((dirtyFlags & 0x441L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.menu.video.VideoPlayBindingAdapter.videoPlayRecyclerViewScrollToPosition(this.recyclerView, viewModelCurrentPlayPositionGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.talvovan.mobile.ui.page.menu.photo.PhotoPlayFragment.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // Reads mClickProxy once into a local and skips the call when it is null. sourceId is
        // unused, since this binding has one listener.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.clickBack();
        }
    }
}
