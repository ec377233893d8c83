/*
 * Binds the remote-control screen's views to a RemoteControlViewModel, a SurfaceHelper and a
 * ClickProxy through the androidx data-binding ViewDataBinding lifecycle. Setters and
 * observable-change callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. Ten
 * view-model observables are tracked under local field ids 0–9, each owning one dirty bit, while
 * the three variables and a full invalidation own four higher bits. Eight ClickListener instances,
 * made once in the constructor, route taps into _internalCallbackOnClick, which forwards each to
 * one ClickProxy method.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.binding.callback.ClickListener;

public class FragmentRemoteControlBindingImpl extends FragmentRemoteControlBinding implements ClickListener.ClickHandler {

    /**
     * Static layout metadata shared by every instance and handed to mapBindings by the public
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views listed here have ids but no binding expressions; mapBindings puts them in slots 12
        // and 13, which reach the base class without being bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gestureLayout, 12);
        sViewsWithIds.put(R.id.remote_content, 13);
    }
    // views
    @NonNull
    private final android.view.TextureView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final androidx.constraintlayout.utils.widget.ImageFilterView mboundView11;
    @NonNull
    private final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView mboundView3;
    @NonNull
    private final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView mboundView4;
    @NonNull
    private final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bits 0x1–0x200 are observable fields 0–9 in onFieldChange order, 0x400 viewModel, 0x800
     * surfaceHelper, 0x1000 clickProxy and 0x2000 full rebind. The starting value of -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 14 views into an array indexed by slot, using
     * sViewsWithIds for the id-only slots.
     */
    public FragmentRemoteControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observables this binding may register, matching local ids 0–9 in
        // onFieldChange. Each cast assumes the layout puts that view type at that slot; otherwise
        // a ClassCastException is thrown here.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talvovan.mobile.ui.view.GestureLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[7]
            , (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[6]
            , (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[8]
            );
        // Each bound view's tag is cleared to null once the view has been captured into a field.
        this.view4.setTag(null);
        this.mboundView1 = (android.view.TextureView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView) bindings[9];
        this.mboundView9.setTag(null);
        this.pictureInfo.setTag(null);
        this.topView.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        this.view5.setTag(null);
        // setRootTag ties the root view to this binding so the library can look the binding up
        // from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Each listener pairs this handler with an id that _internalCallbackOnClick switches on.
        // Here id 7 leads to clickProxy.pickUp().
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback5 = new ClickListener(this, 5);
        // Marks a full rebind, so the first executeBindings attaches the click listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x2000 is in every
                // executeBindings mask and so already makes every branch run.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the check holds the same
            // lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable ids: 24 viewModel, 20 surfaceHelper, 5 clickProxy
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel) variable);
        }
        else if (20 == variableId) {
            setSurfaceHelper((com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.SurfaceHelper) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x400, which is in every view-model mask, so the next pass rereads all ten observables
     * and moves their registrations to the new object. notifyPropertyChanged(24) tells observers
     * of this binding about the new variable before the rebind is requested.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * 0x800 reaches only the TextureView branch (mask 0x2800), so a new helper does not reread any
     * view-model values.
     */
    public void setSurfaceHelper(@Nullable com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.SurfaceHelper SurfaceHelper) {
        this.mSurfaceHelper = SurfaceHelper;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * 0x1000 appears in no executeBindings mask. Click handling reads mClickProxy when a tap
     * arrives, so the rebind this requests changes no view.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called with the local id given to updateRegistration; ids 0–9 match the ten observables read
     * in executeBindings. Returning true tells the library to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelControlRes((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelControlText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpandAnim((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHomeSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelBottomVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPickUpAnim((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelTaskSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelMarkSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelIsDeviceControlled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // A local id outside 0–9 is ignored and triggers no rebind.
        return false;
    }
    /**
     * Only field id 0 marks the bit; any other id returns false, so no rebind follows. Each
     * handler below follows this pattern with its own bit.
     */
    private boolean onChangeViewModelBackSupport(androidx.databinding.ObservableBoolean ViewModelBackSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelControlRes(androidx.databinding.ObservableInt ViewModelControlRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * controlText is LiveData rather than an Observable, yet its changes arrive through the same
     * path and set 0x4.
     */
    private boolean onChangeViewModelControlText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelControlText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpandAnim(androidx.databinding.ObservableBoolean ViewModelExpandAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeSupport(androidx.databinding.ObservableBoolean ViewModelHomeSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomVisible(androidx.databinding.ObservableBoolean ViewModelBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickUpAnim(androidx.databinding.ObservableBoolean ViewModelPickUpAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaskSupport(androidx.databinding.ObservableBoolean ViewModelTaskSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarkSupport(androidx.databinding.ObservableBoolean ViewModelMarkSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 drives the enabled state of topView, view2, view3 and view5 together.
     */
    private boolean onChangeViewModelIsDeviceControlled(androidx.databinding.ObservableBoolean ViewModelIsDeviceControlled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock. A change that arrives while the views
     * are being updated then sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: false, 0 or null is
        // then pushed to the matching view.
        androidx.databinding.ObservableBoolean viewModelBackSupport = null;
        boolean viewModelBackSupportGet = false;
        androidx.databinding.ObservableInt viewModelControlRes = null;
        int viewModelControlResGet = 0;
        androidx.databinding.ObservableBoolean viewModelExpandAnim = null;
        boolean viewModelExpandAnimGet = false;
        java.lang.String viewModelControlTextGetValue = null;
        androidx.databinding.ObservableBoolean viewModelHomeSupport = null;
        boolean viewModelHomeSupportGet = false;
        androidx.databinding.ObservableBoolean viewModelBottomVisible = null;
        boolean viewModelBottomVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelPickUpAnim = null;
        boolean viewModelPickUpAnimGet = false;
        androidx.databinding.ObservableBoolean viewModelTaskSupport = null;
        boolean viewModelTaskSupportGet = false;
        androidx.databinding.ObservableBoolean viewModelMarkSupport = null;
        boolean viewModelMarkSupportGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelControlText = null;
        // Variables are copied to locals once, so a concurrent setter cannot swap the object
        // partway through this pass.
        com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel viewModel = mViewModel;
        com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.SurfaceHelper surfaceHelper = mSurfaceHelper;
        androidx.databinding.ObservableBoolean viewModelIsDeviceControlled = null;
        boolean viewModelIsDeviceControlledGet = false;
        android.view.TextureView.SurfaceTextureListener surfaceHelperSurfaceListener = null;
        android.view.View.OnTouchListener surfaceHelperTouchListener = null;

        // 0x27ff covers 0x1–0x400 plus 0x2000, so when only surfaceHelper or clickProxy changed,
        // none of the view-model reads run.
        if ((dirtyFlags & 0x27ffL) != 0) {


            // Each mask is full rebind | viewModel | one observable's bit. For example, a
            // backSupport change gives 0x1; 0x1 & 0x2401 is nonzero while 0x1 & 0x2402 is 0, so
            // only this read and the view2 visibility update run.
            if ((dirtyFlags & 0x2401L) != 0) {
                    // read viewModel != null ? viewModel.getBackSupport() : null
                    viewModelBackSupport = ((viewModel) != null) ? viewModel.getBackSupport() : null;

                    // Listens to the current observable under local id 0, replacing any earlier
                    // registration. A null view model registers nothing, and the value stays
                    // false.
                    updateRegistration(0, viewModelBackSupport);
                if((viewModelBackSupport) != null) {
                    // read viewModel.backSupport.get()
                    viewModelBackSupportGet = viewModelBackSupport.get();
                }
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                    // read viewModel != null ? viewModel.getControlRes() : null
                    viewModelControlRes = ((viewModel) != null) ? viewModel.getControlRes() : null;

                    updateRegistration(1, viewModelControlRes);


                    if((viewModelControlRes) != null) {
                        // read viewModel.controlRes.get()
                        viewModelControlResGet = viewModelControlRes.get();
                    }
            }
            if ((dirtyFlags & 0x2404L) != 0) {



                    // read viewModel != null ? viewModel.getControlText() : null
                    viewModelControlText = ((viewModel) != null) ? viewModel.getControlText() : null;

                    // LiveData goes through its own registration call but shares the local-id
                    // numbering and the dirty-bit scheme.
                    updateLiveDataRegistration(2, viewModelControlText);


                    if (viewModelControlText != null) {
                        // read viewModel.controlText.getValue()
                        viewModelControlTextGetValue = viewModelControlText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2408L) != 0) {

                    // read viewModel != null ? viewModel.getExpandAnim() : null
                    viewModelExpandAnim = ((viewModel) != null) ? viewModel.getExpandAnim() : null;

                    updateRegistration(3, viewModelExpandAnim);


                    if((viewModelExpandAnim) != null) {
                        // read viewModel.expandAnim.get()
                        viewModelExpandAnimGet = viewModelExpandAnim.get();
                    }
            }
            if ((dirtyFlags & 0x2410L) != 0) {

                    // read viewModel != null ? viewModel.getHomeSupport() : null
                    viewModelHomeSupport = ((viewModel) != null) ? viewModel.getHomeSupport() : null;

                    updateRegistration(4, viewModelHomeSupport);


                    if((viewModelHomeSupport) != null) {
                        // read viewModel.homeSupport.get()
                        viewModelHomeSupportGet = viewModelHomeSupport.get();
                    }
            }
            if ((dirtyFlags & 0x2420L) != 0) {

                    // read viewModel != null ? viewModel.getBottomVisible() : null
                    viewModelBottomVisible = ((viewModel) != null) ? viewModel.getBottomVisible() : null;

                    updateRegistration(5, viewModelBottomVisible);


                    if((viewModelBottomVisible) != null) {
                        // read viewModel.bottomVisible.get()
                        viewModelBottomVisibleGet = viewModelBottomVisible.get();
                    }
            }
            if ((dirtyFlags & 0x2440L) != 0) {

                    // read viewModel != null ? viewModel.getPickUpAnim() : null
                    viewModelPickUpAnim = ((viewModel) != null) ? viewModel.getPickUpAnim() : null;

                    updateRegistration(6, viewModelPickUpAnim);


                    if((viewModelPickUpAnim) != null) {
                        // read viewModel.pickUpAnim.get()
                        viewModelPickUpAnimGet = viewModelPickUpAnim.get();
                    }
            }
            if ((dirtyFlags & 0x2480L) != 0) {

                    // read viewModel != null ? viewModel.getTaskSupport() : null
                    viewModelTaskSupport = ((viewModel) != null) ? viewModel.getTaskSupport() : null;

                    updateRegistration(7, viewModelTaskSupport);


                    if((viewModelTaskSupport) != null) {
                        // read viewModel.taskSupport.get()
                        viewModelTaskSupportGet = viewModelTaskSupport.get();
                    }
            }
            if ((dirtyFlags & 0x2500L) != 0) {

                    // read viewModel != null ? viewModel.getMarkSupport() : null
                    viewModelMarkSupport = ((viewModel) != null) ? viewModel.getMarkSupport() : null;

                    updateRegistration(8, viewModelMarkSupport);


                    if((viewModelMarkSupport) != null) {
                        // read viewModel.markSupport.get()
                        viewModelMarkSupportGet = viewModelMarkSupport.get();
                    }
            }
            if ((dirtyFlags & 0x2600L) != 0) {

                    // read viewModel != null ? viewModel.isDeviceControlled() : null
                    viewModelIsDeviceControlled = ((viewModel) != null) ? viewModel.isDeviceControlled() : null;

                    updateRegistration(9, viewModelIsDeviceControlled);


                    if((viewModelIsDeviceControlled) != null) {
                        // read viewModel.isDeviceControlled.get()
                        viewModelIsDeviceControlledGet = viewModelIsDeviceControlled.get();
                    }
            }
        }
        // 0x2800 means surfaceHelper changed or a full rebind is due. A null helper leaves both
        // listeners null, and those nulls are still passed to setTextureView.
        if ((dirtyFlags & 0x2800L) != 0) {

            if (surfaceHelper != null) {
                surfaceHelperSurfaceListener = surfaceHelper.getSurfaceListener();
                surfaceHelperTouchListener = surfaceHelper.getTouchListener();
            }
        }
        // Applies the listeners read above to the TextureView in slot 1.
        if ((dirtyFlags & 0x2800L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.remotecontrol.RemoteControlBindingAdapter.setTextureView(this.mboundView1, surfaceHelperSurfaceListener, surfaceHelperTouchListener);
        }
        if ((dirtyFlags & 0x2408L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.remotecontrol.RemoteControlBindingAdapter.expand(this.mboundView10, viewModelExpandAnimGet);
        }
        // The listener objects never change, so they are attached only on a full rebind. The
        // mapping is mboundView11→expand, mboundView3→close, mboundView4→control,
        // mboundView9→pickUp, topView→apps, view2→back, view3→home and view5→note.
        if ((dirtyFlags & 0x2000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView11, this.mCallback8);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView3, this.mCallback1);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView4, this.mCallback2);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mboundView9, this.mCallback7);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.topView, this.mCallback5);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.view2, this.mCallback3);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.view3, this.mCallback4);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.view5, this.mCallback6);
        }
        // mboundView4 receives both the icon resource (controlRes) and the text (controlText),
        // each refreshed only when its own bit or a broad bit is set.
        if ((dirtyFlags & 0x2402L) != 0) {

            this.mboundView4.setRemoteImage(viewModelControlResGet);
        }
        if ((dirtyFlags & 0x2404L) != 0) {

            this.mboundView4.setRemoteText(viewModelControlTextGetValue);
        }
        // pictureInfo takes two independent values: pickUpAnim through pickUp and bottomVisible
        // through visible.
        if ((dirtyFlags & 0x2440L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.remotecontrol.RemoteControlBindingAdapter.pickUp(this.pictureInfo, viewModelPickUpAnimGet);
        }
        if ((dirtyFlags & 0x2420L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.pictureInfo, viewModelBottomVisibleGet);
        }
        // One flag enables or disables all four buttons. Their visibility is set separately below,
        // each from its own support flag.
        if ((dirtyFlags & 0x2600L) != 0) {

            this.topView.setEnabled(viewModelIsDeviceControlledGet);
            this.view2.setEnabled(viewModelIsDeviceControlledGet);
            this.view3.setEnabled(viewModelIsDeviceControlledGet);
            this.view5.setEnabled(viewModelIsDeviceControlledGet);
        }
        if ((dirtyFlags & 0x2480L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.topView, viewModelTaskSupportGet);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.view2, viewModelBackSupportGet);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.view3, viewModelHomeSupportGet);
        }
        if ((dirtyFlags & 0x2500L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.view5, viewModelMarkSupportGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickListener in the constructor; an id outside 1–8
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                // mClickProxy is copied once, so a concurrent setClickProxy cannot null it between
                // the check and the call. With no proxy set, the tap is dropped.
                if (clickProxy != null) {
                    clickProxy.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.control();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.back();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.home();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.apps();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.note();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.pickUp();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.expand();
                }
                break;
            }
        }
    }
}
