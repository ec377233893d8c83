/*
 * Keeps the controller layout's views in step with a ControllerViewModel and four listener objects
 * set from outside. Setters and observer callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and rereads only the affected values
 * from the view model. It then re-registers their LiveData or ObservableBoolean observers and
 * pushes each value into its view through binding adapters. The text input is two-way: inputText
 * drives the EditText, and edits flow back through inputTextInverseListener and an
 * AfterTextChangedImpl that forwards to the view model. Clicks pass through id-tagged
 * ClickListener objects into _internalCallbackOnClick, which calls the current click proxy.
 */
package com.talvovan.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.generated.callback.ClickListener;

/**
 * Implements ClickHandler so that every ClickListener created in the constructor can call back
 * into _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentControllerBindingImpl extends FragmentControllerBinding implements ClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions: clNavBar gets slot 21 and
        // tvPermissionTitle slot 22 in the 23-entry bindings array, after the bound views at slots
        // 0 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clNavBar, 21);
        sViewsWithIds.put(R.id.tvPermissionTitle, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views with no field in the base binding are kept here, each taken from its slot in the
     * bindings array: 0 is the root, 10 the pad view, 12 and 13 share one visibility value, and 18
     * follows editTextVisible.
     */
    @NonNull
    private final com.talvovan.mobile.ui.view.PadView mboundView10;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final com.lihang.ShadowLayout mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Click callbacks are final and built once in the constructor; the source id each one carries
     * is set there and differs from the digit in some of the names.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputTextInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher installed in executeBindings reports a change in mTextInput,
        // and copies the current text back into the view model's inputText to complete the two-way
        // binding.
        @Override
        public void onChange() {
            // Inverse of controllerViewModel.inputText.getValue()
            //         is controllerViewModel.inputText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mTextInput);
            // localize variables for thread safety
            // controllerViewModel != null
            boolean controllerViewModelJavaLangObjectNull = false;
            // controllerViewModel.inputText != null
            boolean controllerViewModelInputTextJavaLangObjectNull = false;
            // controllerViewModel.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> controllerViewModelInputText = null;
            // controllerViewModel
            com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel controllerViewModel = mViewModel;



            // mViewModel is read once into a local, so a setViewModel call in between cannot
            // switch objects mid-method; a null view model or a null inputText drops the edit
            // without error.
            controllerViewModelJavaLangObjectNull = (controllerViewModel) != (null);
            if (controllerViewModelJavaLangObjectNull) {




                controllerViewModelInputText = controllerViewModel.getInputText();
                controllerViewModelInputTextJavaLangObjectNull = (controllerViewModelInputText) != (null);
                if (controllerViewModelInputTextJavaLangObjectNull) {




                    // MutableLiveData.setValue has to run on the main thread, which holds for text
                    // watcher callbacks; the new value comes back through slot 2, sets bit 0x4 and
                    // reaches the setText call in executeBindings, where identical text is not
                    // written again.
                    controllerViewModelInputText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Cached AfterTextChangedImpl, created on the first pass that has a view model and then
     * retargeted at each new view model instead of being reallocated.
     */
    private com.talvovan.mobile.databinding.FragmentControllerBindingImpl.AfterTextChangedImpl mControllerViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // value field ids
    private static final int sFlagMatcherRecordAudioAnimationVisible = 0;
    /**
     * Slot numbers for the observable fields: each is the index passed to
     * updateLiveDataRegistration or updateRegistration and the case in onFieldChange, and slot n
     * owns dirty bit 1 << n, e.g. slot 7 (initInputTextMarginBottom) owns 0x80 and slot 0 above
     * owns 0x1.
     */
    private static final int sFlagMatcherRecordAudioTipIconId = 1;
    private static final int sFlagMatcherInputText = 2;
    private static final int sFlagMatcherPermissionTipContent = 3;
    private static final int sFlagMatcherPermissionTipVisible = 4;
    private static final int sFlagMatcherSupportRecordAudio = 5;
    private static final int sFlagMatcherEditTextVisible = 6;
    private static final int sFlagMatcherInitInputTextMarginBottom = 7;
    private static final int sFlagMatcherRecordAudioTipText = 8;
    private static final int sFlagMatcherRecordAudioTipViewVisible = 9;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 23-entry array: slots 0 to 20 hold the views
     * with binding expressions, and slots 21 and 22 hold the id-only views listed in
     * sViewsWithIds.
     */
    public FragmentControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 10 is the number of observable slots and matches the ten flag constants; the casts
        // map array slots onto the base class's view fields, so a slot change in the layout must
        // be mirrored here.
        super(bindingComponent, root, 10
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (com.dlong.rep.dlroundmenuview.DLRoundMenuView) bindings[6]
                , (android.widget.EditText) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[15]
                );
        // Clearing each tag removes the binding marker that the layout used so mapBindings could
        // find the view; the views keep their ids.
        this.mBackButton.setTag(null);
        this.mHomeButton.setTag(null);
        this.mMenuButton.setTag(null);
        this.mSettingsButton.setTag(null);
        this.mRecordButton.setTag(null);
        this.mShutterButton.setTag(null);
        this.mZoomInButton.setTag(null);
        this.mZoomOutButton.setTag(null);
        this.mMicButton.setTag(null);
        this.mControllerLayout.setTag(null);
        this.mRoundMenuView.setTag(null);
        this.mTextInput.setTag(null);
        this.mStatusIcon.setTag(null);
        this.mBatteryIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.talvovan.mobile.ui.view.PadView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.lihang.ShadowLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 5);
        // Each ClickListener forwards clicks to _internalCallbackOnClick with the id given here,
        // e.g. mCallback1 with 5, mCallback2 with 1 and mCallback5 with 2; executeBindings
        // attaches them once.
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 9);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 2);
        mCallback4 = new ClickListener(this, 4);
        // Marks everything dirty last, after the views and callbacks exist, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags instead of OR-ing is enough, because every mask tested in
                // executeBindings includes 0x8000, so a full pass covers anything the cleared bits
                // asked for.
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules the pass that ends in executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set by an observer callback since the last pass, means the
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by the same ids the setters pass to notifyPropertyChanged, e.g. 24 to
        // setViewModel and 5 to setClickProxy; an unknown id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel) variable);
        }
        else if (15 == variableId) {
            setPadViewListener((com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.PadViewListener) variable);
        }
        else if (21 == variableId) {
            setTouchListener((com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.TouchListener) variable);
        }
        else if (10 == variableId) {
            setMenuTouchListener((com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.MenuTouchListener) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model sets 0x400, which is part of every view-model read mask, so the next pass
     * rereads all ten observables from it and moves each registration onto the new object, or
     * unregisters it when the view model is null.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x800 triggers only the block that hands the listener to the pad view.
     */
    public void setPadViewListener(@Nullable com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.PadViewListener PadViewListener) {
        this.mPadViewListener = PadViewListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 triggers only the block that sets the listener on mBackButton, mRecordButton and
     * mZoomInButton.
     */
    public void setTouchListener(@Nullable com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.TouchListener TouchListener) {
        this.mTouchListener = TouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 triggers only the block that installs the listener on mRoundMenuView.
     */
    public void setMenuTouchListener(@Nullable com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.MenuTouchListener MenuTouchListener) {
        this.mMenuTouchListener = MenuTouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * The proxy is read when a click arrives, so bit 0x4000 gates no block in executeBindings;
     * notifyPropertyChanged still reports the change.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under in executeBindings, so each
        // cast matches what that slot holds, e.g. slot 4 is an ObservableBoolean; an unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case sFlagMatcherRecordAudioAnimationVisible :
                return onChangeViewModelRecordAudioAnimationVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case sFlagMatcherRecordAudioTipIconId :
                return onChangeViewModelRecordAudioTipIconId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case sFlagMatcherInputText :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case sFlagMatcherPermissionTipContent :
                return onChangeViewModelPermissionTipContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case sFlagMatcherPermissionTipVisible :
                return onChangeViewModelPermissionTipVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case sFlagMatcherSupportRecordAudio :
                return onChangeViewModelSupportRecordAudio((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case sFlagMatcherEditTextVisible :
                return onChangeViewModelEditTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case sFlagMatcherInitInputTextMarginBottom :
                return onChangeViewModelInitInputTextMarginBottom((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case sFlagMatcherRecordAudioTipText :
                return onChangeViewModelRecordAudioTipText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case sFlagMatcherRecordAudioTipViewVisible :
                return onChangeViewModelRecordAudioTipViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole object, sets the slot's bit (slot 0 gives 0x1).
     * Returning true makes the base class schedule a rebind. The argument is ignored, because
     * executeBindings reads the value again through the view model.
     */
    private boolean onChangeViewModelRecordAudioAnimationVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecordAudioAnimationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which is picked up by the recordAudioTipIconId read and the image resource
     * update.
     */
    private boolean onChangeViewModelRecordAudioTipIconId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRecordAudioTipIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4; both view-model writes and the inverse listener's writes reach setText on
     * mTextInput this way.
     */
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which refreshes mTitleText.
     */
    private boolean onChangeViewModelPermissionTipContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPermissionTipContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, for the ObservableBoolean that controls mControllerLayout's visibility.
     */
    private boolean onChangeViewModelPermissionTipVisible(androidx.databinding.ObservableBoolean ViewModelPermissionTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which drives mZoomInButton's visibility.
     */
    private boolean onChangeViewModelSupportRecordAudio(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportRecordAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which drives both the soft keyboard on mTextInput and mboundView18's
     * visibility.
     */
    private boolean onChangeViewModelEditTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which feeds setTextInputMarginBottom.
     */
    private boolean onChangeViewModelInitInputTextMarginBottom(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitInputTextMarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, which refreshes mSubtitleText.
     */
    private boolean onChangeViewModelRecordAudioTipText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecordAudioTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200; the value is shared by the visibility of mboundView12 and mboundView13.
     */
    private boolean onChangeViewModelRecordAudioTipViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecordAudioTipViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are read only for bits that are set and written only under the same masks, so views
     * whose inputs did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a bit set while this pass runs
        // survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputTextGetValue = null;
        com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel viewModel = mViewModel;
        boolean viewModelRecordAudioTipViewVisible = false;
        java.lang.String viewModelRecordAudioTipTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputText = null;
        boolean viewModelPermissionTipVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPermissionTipContent = null;
        java.lang.Boolean viewModelInitInputTextMarginBottomGetValue = null;
        java.lang.String viewModelPermissionTipContentGetValue = null;
        java.lang.Boolean viewModelSupportRecordAudioGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSupportRecordAudio = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRecordAudioTipIconId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInitInputTextMarginBottom = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRecordAudioTipText = null;
        boolean viewModelInitInputTextMarginBottomGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelInitInputTextMarginBottomGetValue = false;
        com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.PadViewListener padViewListener = mPadViewListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecordAudioTipViewVisible1 = null;
        java.lang.Boolean viewModelEditTextVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditTextVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioTipIconIdGetValue = 0;
        java.lang.Boolean viewModelRecordAudioTipViewVisibleGetValue = null;
        java.lang.Boolean viewModelRecordAudioAnimationVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioAnimationVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecordAudioAnimationVisible = null;
        com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.TouchListener touchListener = mTouchListener;
        androidx.databinding.ObservableBoolean viewModelPermissionTipVisible = null;
        com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.MenuTouchListener menuTouchListener = mMenuTouchListener;
        boolean viewModelEditTextVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEditTextVisibleGetValue = false;
        com.talvovan.mobile.databinding.FragmentControllerBindingImpl.AfterTextChangedImpl viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        java.lang.Integer recordAudioTipIconIdValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSupportRecordAudioGetValue = false;

        // 0x87ff covers the full-invalidate bit, the view-model bit and the ten slot bits.
        // Example: after setTouchListener alone, dirtyFlags is 0x1000, and 0x1000 & 0x87ff is 0,
        // so no view-model value is read and only the 0x9000 block below runs.
        if ((dirtyFlags & 0x87ffL) != 0) {
            // Each read block tests the same mask as the apply block that uses its value further
            // down (0x8401 here and at setRecordAudioAnimationVisible), so a view only receives a
            // value read in this pass; if the masks diverged, a view would get the null or false
            // default.
            if ((dirtyFlags & 0x8401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordAudioAnimationVisible
                        viewModelRecordAudioAnimationVisible = viewModel.getRecordAudioAnimationVisible();
                    }
                    // Called even when the view model is null: passing null drops the observer
                    // from the previous LiveData, and a new instance gets the observer instead, so
                    // its later setValue reaches onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelRecordAudioAnimationVisible);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false, so the adapter always receives a primitive.
                    if (viewModelRecordAudioAnimationVisible != null) {
                        // read viewModel.recordAudioAnimationVisible.getValue()
                        viewModelRecordAudioAnimationVisibleGetValue = viewModelRecordAudioAnimationVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recordAudioAnimationVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioAnimationVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecordAudioAnimationVisibleGetValue);
            }
            if ((dirtyFlags & 0x8402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordAudioTipIconId
                        viewModelRecordAudioTipIconId = viewModel.getRecordAudioTipIconId();
                    }
                    updateLiveDataRegistration(1, viewModelRecordAudioTipIconId);




                    // safeUnbox maps a null Integer to 0, so imageResId receives 0 when there is
                    // no view model or no value yet.
                    if (viewModelRecordAudioTipIconId != null) {
                        // read viewModel.recordAudioTipIconId.getValue()
                        recordAudioTipIconIdValue = viewModelRecordAudioTipIconId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recordAudioTipIconId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioTipIconIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recordAudioTipIconIdValue);
            }
            if ((dirtyFlags & 0x8404L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                }
                updateLiveDataRegistration(2, viewModelInputText);




                // inputText has no unboxing step: a missing view model or a missing value leaves
                // null, which is passed on to setText.
                if (viewModelInputText != null) {
                    // read viewModel.inputText.getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x8408L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permissionTipContent
                        viewModelPermissionTipContent = viewModel.getPermissionTipContent();
                    }
                    updateLiveDataRegistration(3, viewModelPermissionTipContent);


                    if (viewModelPermissionTipContent != null) {
                        // read viewModel.permissionTipContent.getValue()
                        viewModelPermissionTipContentGetValue = viewModelPermissionTipContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x8410L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permissionTipVisible
                        viewModelPermissionTipVisible = viewModel.getPermissionTipVisible();
                    }
                    // ObservableBoolean is registered with updateRegistration instead of the
                    // LiveData variant; get() already yields a primitive, and a null object leaves
                    // false.
                    updateRegistration(4, viewModelPermissionTipVisible);


                    if (viewModelPermissionTipVisible != null) {
                        // read viewModel.permissionTipVisible.get()
                        viewModelPermissionTipVisibleGet = viewModelPermissionTipVisible.get();
                    }
            }
            if ((dirtyFlags & 0x8420L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.supportRecordAudio
                        viewModelSupportRecordAudio = viewModel.getSupportRecordAudio();
                    }
                    updateLiveDataRegistration(5, viewModelSupportRecordAudio);


                    if (viewModelSupportRecordAudio != null) {
                        // read viewModel.supportRecordAudio.getValue()
                        viewModelSupportRecordAudioGetValue = viewModelSupportRecordAudio.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.supportRecordAudio.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSupportRecordAudioGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportRecordAudioGetValue);
            }
            if ((dirtyFlags & 0x8440L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editTextVisible
                        viewModelEditTextVisible = viewModel.getEditTextVisible();
                    }
                    updateLiveDataRegistration(6, viewModelEditTextVisible);


                    if (viewModelEditTextVisible != null) {
                        // read viewModel.editTextVisible.getValue()
                        viewModelEditTextVisibleGetValue = viewModelEditTextVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editTextVisible.getValue())
                    viewModelEditTextVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEditTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditTextVisibleGetValue);
            }
            // No observable slot feeds this block, so it runs only on a full invalidation or a new
            // view model. The cached AfterTextChangedImpl is retargeted here because it holds the
            // view model given at bind time. With a null view model the local stays null, and the
            // watcher below is installed without an after-text callback.
            if ((dirtyFlags & 0x8400L) != 0) {
                if (viewModel != null) {
                    // read viewModel::afterTextChanged, reusing the cached listener
                    viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = ((mControllerViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mControllerViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new com.talvovan.mobile.databinding.FragmentControllerBindingImpl.AfterTextChangedImpl()) : mControllerViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x8480L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.initInputTextMarginBottom
                        viewModelInitInputTextMarginBottom = viewModel.getInitInputTextMarginBottom();
                    }
                    updateLiveDataRegistration(7, viewModelInitInputTextMarginBottom);


                    if (viewModelInitInputTextMarginBottom != null) {
                        // read viewModel.initInputTextMarginBottom.getValue()
                        viewModelInitInputTextMarginBottomGetValue = viewModelInitInputTextMarginBottom.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.initInputTextMarginBottom.getValue())
                    viewModelInitInputTextMarginBottomGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelInitInputTextMarginBottomGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInitInputTextMarginBottomGetValue);
            }
            if ((dirtyFlags & 0x8500L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordAudioTipText
                        viewModelRecordAudioTipText = viewModel.getRecordAudioTipText();
                    }
                    updateLiveDataRegistration(8, viewModelRecordAudioTipText);


                    if (viewModelRecordAudioTipText != null) {
                        // read viewModel.recordAudioTipText.getValue()
                        viewModelRecordAudioTipTextGetValue = viewModelRecordAudioTipText.getValue();
                    }
            }
            if ((dirtyFlags & 0x8600L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordAudioTipViewVisible
                        viewModelRecordAudioTipViewVisible1 = viewModel.getRecordAudioTipViewVisible();
                    }
                    updateLiveDataRegistration(9, viewModelRecordAudioTipViewVisible1);


                    // viewModelRecordAudioTipViewVisible1 holds the LiveData and
                    // viewModelRecordAudioTipViewVisible its unboxed value, which is used for two
                    // views further down.
                    if (viewModelRecordAudioTipViewVisible1 != null) {
                        // read viewModel.recordAudioTipViewVisible.getValue()
                        viewModelRecordAudioTipViewVisibleGetValue = viewModelRecordAudioTipViewVisible1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recordAudioTipViewVisible.getValue())
                    viewModelRecordAudioTipViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecordAudioTipViewVisibleGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9000L) != 0) {

            // Runs on a full invalidation or when setTouchListener sets 0x1000; the same listener
            // object, null included, goes to all three buttons.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setTouchListener(this.mBackButton, touchListener);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setTouchListener(this.mRecordButton, touchListener);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setTouchListener(this.mZoomInButton, touchListener);
        }
        // Only a full invalidation reaches this block. The callbacks are final, and each reads
        // mClickProxy when clicked, so they never need to be attached again.
        if ((dirtyFlags & 0x8000L) != 0) {

            // mHomeButton's mCallback1 carries id 5 and mMenuButton's mCallback2 carries id 1; the
            // switch in _internalCallbackOnClick shows what each id calls.
            this.mHomeButton.setOnClickListener(mCallback1);
            this.mMenuButton.setOnClickListener(mCallback2);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.mMenuButton, true);
            this.mSettingsButton.setOnClickListener(mCallback4);
            this.mShutterButton.setOnClickListener(mCallback6);
            // These two go through the debouncing adapter instead of setOnClickListener;
            // mCallback5 carries id 2 and mCallback3 carries id 3.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mZoomOutButton, mCallback5);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mMicButton, mCallback3);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.mControllerLayout, true);
            // mCallback9 carries id 9 and mCallback8 carries id 8.
            this.mStatusIcon.setOnClickListener(mCallback9);
            this.mboundView12.setOnClickListener(mCallback7);
            this.mboundView18.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x8420L) != 0) {

            // mZoomInButton's visibility follows supportRecordAudio, which is read under the same
            // 0x8420 mask.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mZoomInButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSupportRecordAudioGetValue);
        }
        if ((dirtyFlags & 0x8410L) != 0) {

            // mControllerLayout's visibility follows the permissionTipVisible ObservableBoolean.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mControllerLayout, viewModelPermissionTipVisibleGet);
        }
        if ((dirtyFlags & 0xa000L) != 0) {

            // The menu touch listener is handed to mRoundMenuView on a full invalidation or after
            // setMenuTouchListener.
            com.talvovan.mobile.ui.bindingadapter.menu.controller.ControllerBindingAdapter.initMenuTouchListener(this.mRoundMenuView, menuTouchListener);
        }
        if ((dirtyFlags & 0x8404L) != 0) {

            // The adapter leaves the EditText alone when the text is unchanged, so text just
            // written back by the inverse listener is not set again, and the two-way loop stops
            // there.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextInput, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x8440L) != 0) {

            // One boolean drives both the soft keyboard state of mTextInput and the visibility of
            // mboundView18.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setEditTextSoftKeyVisible(this.mTextInput, viewModelEditTextVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEditTextVisibleGetValue);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView18, viewModelEditTextVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEditTextVisibleGetValue);
        }
        if ((dirtyFlags & 0x8480L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.controller.ControllerBindingAdapter.setTextInputMarginBottom(this.mTextInput, viewModelInitInputTextMarginBottomGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelInitInputTextMarginBottomGetValue);
        }
        if ((dirtyFlags & 0x8400L) != 0) {

            // Installs one watcher on mTextInput that carries the cached after-text callback
            // together with inputTextInverseListener. It reruns only on a new view model or a full
            // invalidation, because the inverse listener reads mViewModel itself and only the
            // after-text impl needs retargeting.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, inputTextInverseListener);
        }
        if ((dirtyFlags & 0x8402L) != 0) {

            // mBatteryIcon gets two values from separate slots: the image resource from
            // recordAudioTipIconId here (0 when absent) and the animation flag from
            // recordAudioAnimationVisible below.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResId(this.mBatteryIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioTipIconIdGetValue);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.controller.ControllerBindingAdapter.setRecordAudioAnimationVisible(this.mBatteryIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelRecordAudioAnimationVisibleGetValue);
        }
        if ((dirtyFlags & 0x8800L) != 0) {

            // The pad view listener reaches mboundView10 on a full invalidation or after
            // setPadViewListener.
            com.talvovan.mobile.ui.bindingadapter.menu.controller.ControllerBindingAdapter.initPadViewListener(this.mboundView10, padViewListener);
        }
        if ((dirtyFlags & 0x8600L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView12, viewModelRecordAudioTipViewVisible);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView13, viewModelRecordAudioTipViewVisible);
        }
        if ((dirtyFlags & 0x8408L) != 0) {

            // mTitleText shows permissionTipContent and mSubtitleText shows recordAudioTipText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, viewModelPermissionTipContentGetValue);
        }
        if ((dirtyFlags & 0x8500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, viewModelRecordAudioTipTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Routes by the id each ClickListener was built with; each case reads mClickProxy into a
        // local once and does nothing when no proxy has been set.
        switch(sourceId) {
            // Id 1 comes from mCallback2 on mMenuButton and calls pageBack().
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.pageBack();
                }
                break;
            }
            // Id 5 comes from mCallback1 on mHomeButton and calls back().
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.back();
                }
                break;
            }
            // Id 2 comes from mCallback5, attached to mZoomOutButton through the debouncing
            // adapter, and calls shutdown().
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.shutdown();
                }
                break;
            }
            // Id 3 comes from mCallback3 on mMicButton, also attached through the debouncing
            // adapter, and calls textInput().
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.textInput();
                }
                break;
            }
            // Id 4 comes from mCallback4 on mSettingsButton and calls home().
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.home();
                }
                break;
            }
            // Id 6 comes from mCallback6 on mShutterButton and calls process().
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.process();
                }
                break;
            }
            // Id 9 comes from mCallback9 on mStatusIcon and calls cleanText().
            case 9: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.cleanText();
                }
                break;
            }
            // Id 8 comes from mCallback8 on mboundView18, whose visibility follows
            // editTextVisible, and calls dismissEditText().
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.dismissEditText();
                }
                break;
            }
        }
    }
    /**
     * Adapts the library's AfterTextChanged callback to ControllerViewModel.afterTextChanged; one
     * instance is cached by the binding and pointed at the current view model through setValue.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel value;
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // The value is always set first, because executeBindings only passes this instance on
            // when setValue received a non-null view model.
            this.value.afterTextChanged(arg0); 
        }
        public com.talvovan.mobile.databinding.FragmentControllerBindingImpl.AfterTextChangedImpl setValue(com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no after-text callback
            // at all; the field is still overwritten.
            return value == null ? null : this;
        }
    }
}
