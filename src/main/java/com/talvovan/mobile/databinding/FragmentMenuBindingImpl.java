/*
 * Keeps a menu screen's views in step with a view model, a few helper objects and a click proxy,
 * and routes four button clicks back to that proxy. Each setter or observed LiveData/Observable
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots and
 * clears those bits and re-reads only the values whose bits are set. It also moves observer
 * registrations to whatever observables the view model now returns and applies the results through
 * binding adapters. The constructor runs first: it resolves the views from the inflated root,
 * creates the click listeners and calls invalidateAll so the first pass binds everything.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

/**
 * Implements ClickHandler so that each ClickListener created in the constructor calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding implements com.talvovan.mobile.generated.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 16 through 22 of the array
     * mapBindings fills, so the constructor can hand those views to the superclass; sIncludes is
     * null, so no included layouts are resolved.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ftTitle, 16);
        sViewsWithIds.put(R.id.clDevice, 17);
        sViewsWithIds.put(R.id.tvDeviceIcon, 18);
        sViewsWithIds.put(R.id.slDisconnect, 19);
        sViewsWithIds.put(R.id.tvFeatureListTitle, 20);
        sViewsWithIds.put(R.id.vFeatureListTitleIndicate, 21);
        sViewsWithIds.put(R.id.tvPermissionTitle, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.talvovan.mobile.ui.page.menu.mirror.ShadowView mboundView12;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 23-slot array (indices 0 to 22): views with
        // binding expressions by their layout tags, the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 10 as the local field count, one slot per observable the view
        // model exposes (ids 0 to 9 in onFieldChange), plus the views it keeps as public fields,
        // each cast from its slot.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.lihang.ShadowLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[19]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[11]
            , (com.zhengsr.tablib.view.flow.TabVpFlowLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Once mapBindings has located each bound view, its layout tag has served its purpose and
        // is reset to null.
        this.clTip.setTag(null);
        this.menuButton.setTag(null);
        this.fragmentContainer.setTag(null);
        this.rvFeatureList.setTag(null);
        this.slDNDMode.setTag(null);
        this.mirrorConfigView.setTag(null);
        this.tabFlowLayout.setTag(null);
        this.titleView.setTag(null);
        this.tvTip.setTag(null);
        this.viewPager.setTag(null);
        // Views bound by expressions but not exposed by the superclass are kept only here, taken
        // from slots 0, 1, 3, 4, 8 and 12.
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView12 = (com.talvovan.mobile.ui.page.menu.mirror.ShadowView) bindings[12];
        mboundView12.setTag(null);
        mboundView3 = (android.widget.ImageButton) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (android.widget.ImageButton) bindings[4];
        mboundView4.setTag(null);
        mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        mboundView8.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback28 = new com.talvovan.mobile.generated.callback.ClickListener(this, 4);
        // Source ids carried by the listeners and handled in _internalCallbackOnClick: 1 toggles
        // DND (mboundView3), 2 switches device (mboundView4), 3 opens the feature list
        // (menuButton), 4 closes it (titleView).
        mCallback26 = new com.talvovan.mobile.generated.callback.ClickListener(this, 2);
        mCallback24 = new com.talvovan.mobile.generated.callback.ClickListener(this, 3);
        mCallback27 = new com.talvovan.mobile.generated.callback.ClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings pass runs every block,
        // including the one-time listener and drawer setup.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the full-refresh bit 0x10000 instead of OR-ing it in; every apply
     * block in executeBindings tests that bit, so the other bits add nothing. requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is between a setter or field change and the next
     * executeBindings, which zeroes the flags; read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter after casting the value, and returns false for
     * ids this layout does not declare so the caller can tell the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.MenuViewModel) variable);
        }
        else if (9 == variableId) {
            setIndicatorChangeListener((com.talvovan.mobile.ui.page.menu.MenuFragment.IndicatorChangeListener) variable);
        }
        else if (1 == variableId) {
            setFeatureListAdapter((com.talvovan.mobile.ui.adapter.FeatureListAdapter) variable);
        }
        else if (22 == variableId) {
            setViewPageHelper((com.talvovan.mobile.ui.page.menu.MenuFragment.ViewPageHelper) variable);
        }
        else if (11 == variableId) {
            setMirrorConfigDrawerListener((com.talvovan.mobile.ui.page.menu.MenuFragment.MirrorConfigDrawerListener) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepted so that id 9 counts as set in setVariable, but the value is neither stored nor
     * marked dirty, so passing it never triggers a rebind.
     */
    public void setIndicatorChangeListener(@Nullable com.talvovan.mobile.ui.page.menu.MenuFragment.IndicatorChangeListener IndicatorChangeListener) {
        // nothing in this layout reads this variable
    }
    /**
     * Each setter stores its field, sets its own dirty bit under the lock (adapter 0x1000, page
     * helper 0x2000, view model 0x400, drawer listener 0x4000, click proxy 0x8000), notifies under
     * the id used in setVariable and schedules a rebind. Bit 0x1000 is tested only by the block
     * that calls rvFeatureList.setAdapter.
     */
    public void setFeatureListAdapter(@Nullable com.talvovan.mobile.ui.adapter.FeatureListAdapter FeatureListAdapter) {
        this.mFeatureListAdapter = FeatureListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 re-reads the page-change callback and, through the 0x12400 mask, also the page
     * adapter and the view model's features, so the pager is set up again.
     */
    public void setViewPageHelper(@Nullable com.talvovan.mobile.ui.page.menu.MenuFragment.ViewPageHelper ViewPageHelper) {
        this.mViewPageHelper = ViewPageHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in every view-model mask (0x104xx, 0x10640, 0x12400), so replacing the view
     * model re-reads all ten observables, moves each observer registration to the new objects and
     * re-runs the pager setup.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is tested only by the block that calls initConfigDrawer, so a new listener
     * re-initializes the drawer and nothing else.
     */
    public void setMirrorConfigDrawerListener(@Nullable com.talvovan.mobile.ui.page.menu.MenuFragment.MirrorConfigDrawerListener MirrorConfigDrawerListener) {
        this.mMirrorConfigDrawerListener = MirrorConfigDrawerListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests 0x8000; the click handler reads mClickProxy at click time,
     * so a new proxy takes effect on the next click whether or not a rebind has run.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot passed to
     * updateRegistration or updateLiveDataRegistration, and slot N sets bit 1<<N (slot 0 is 0x1,
     * slot 9 is 0x200). True means the change was recorded and a rebind follows; unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDNDModeOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPermissionContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReceiverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTipVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMirrorConfigDrawerOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPlusConfigCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelFeatureListVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSupportDNDMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelViewPage2Position((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelFeatureDetailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDNDModeOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDNDModeOn, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData and ObservableBoolean report; any
        // other property id is ignored, returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPermissionContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisible(androidx.databinding.ObservableBoolean ViewModelTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMirrorConfigDrawerOpen(androidx.databinding.ObservableBoolean ViewModelMirrorConfigDrawerOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlusConfigCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlusConfigCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatureListVisible(androidx.databinding.ObservableBoolean ViewModelFeatureListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportDNDMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportDNDMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewPage2Position(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelViewPage2Position, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatureDetailVisible(androidx.databinding.ObservableBoolean ViewModelFeatureDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: read every value whose bits are set into locals, then apply each to its
     * views. Locals start as null, false or 0, so a null view model or a null observable binds
     * those defaults: text cleared, flags false, counts and positions 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFeatureDetailVisibleGet = false;
        com.talvovan.mobile.ui.state.menu.MenuViewModel viewModel = mViewModel;
        java.lang.String viewModelPermissionContentGetValue = null;
        int viewModelPlusConfigCountGetValue = 0;
        boolean viewModelFeatureListVisibleGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0 = false;
        com.talvovan.mobile.ui.adapter.FeatureListAdapter featureListAdapter = mFeatureListAdapter;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPermissionContent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlusConfigCount = null;
        java.lang.String viewModelReceiverNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSupportDNDMode = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0Viewandroidxdatabindingviewdatabinding8VISIBLEViewandroidxdatabindingviewdatabinding8GONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelViewPage2PositionInt1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewPage2Position = null;
        com.talvovan.mobile.ui.page.menu.MenuFragment.ViewPageHelper viewPageHelper = mViewPageHelper;
        androidx.databinding.ObservableBoolean viewModelFeatureDetailVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReceiverName = null;
        com.talvovan.mobile.ui.page.menu.MenuFragment.MirrorConfigDrawerListener mirrorConfigDrawerListener = mMirrorConfigDrawerListener;
        java.util.ArrayList<com.talvovan.mobile.ui.state.menu.Feature> viewModelFeatures = null;
        androidx.databinding.ObservableBoolean viewModelTipVisible = null;
        boolean viewModelTipVisibleGet = false;
        long viewModelAnimationTime = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDNDModeOnInt0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDNDModeOn = null;
        androidx.databinding.ObservableBoolean viewModelMirrorConfigDrawerOpen = null;
        boolean viewModelMirrorConfigDrawerOpenGet = false;
        androidx.databinding.ObservableBoolean viewModelFeatureListVisible = null;
        androidx.viewpager2.adapter.FragmentStateAdapter viewPageHelperPageAdapter = null;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback viewPageHelperPageChangeCallback = null;

        // 0x127ff covers the full-refresh bit, the page-helper bit 0x2000, the view-model bit
        // 0x400 and every observable bit 0x1 to 0x200; when only the adapter, drawer listener or
        // click proxy changed, all these reads are skipped.
        if ((dirtyFlags & 0x127ffL) != 0) {


            // Each inner mask is full refresh plus the view-model bit plus one observable's bit;
            // 0x10401, for example, runs when the DND LiveData in slot 0 fires or the view model
            // is replaced.
            if ((dirtyFlags & 0x10401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDNDModeOn
                        viewModelDNDModeOn = viewModel.isDNDModeOn();
                    }
                    // Registering even a null value moves slot 0 to the current LiveData, so one
                    // from a replaced view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelDNDModeOn);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDNDModeOn.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDNDModeOnInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDNDModeOn != null ? viewModelDNDModeOn.getValue() : null);
                }
            if ((dirtyFlags & 0x10402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionTipContent
                        viewModelPermissionContent = viewModel.getPermissionTipContent();
                    }
                    updateLiveDataRegistration(1, viewModelPermissionContent);


                    // getValue can be null before the LiveData is first set; tvTip then gets null
                    // text.
                    if (viewModelPermissionContent != null) {
                        // read viewModel.permissionTipContent.getValue()
                        viewModelPermissionContentGetValue = viewModelPermissionContent.getValue();
                    }
                }
            if ((dirtyFlags & 0x10404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverName
                        viewModelReceiverName = viewModel.getReceiverName();
                    }
                    updateLiveDataRegistration(2, viewModelReceiverName);


                    if (viewModelReceiverName != null) {
                        // read viewModel.receiverName.getValue()
                        viewModelReceiverNameGetValue = viewModelReceiverName.getValue();
                    }
                }
            if ((dirtyFlags & 0x10408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionTipVisible
                        viewModelTipVisible = viewModel.getPermissionTipVisible();
                    }
                    // ObservableBoolean uses updateRegistration instead of the LiveData variant;
                    // both swap the observer held in the given slot.
                    updateRegistration(3, viewModelTipVisible);


                    if (viewModelTipVisible != null) {
                        // read viewModel.permissionTipVisible.get()
                        viewModelTipVisibleGet = viewModelTipVisible.get();
                    }
                }
            if ((dirtyFlags & 0x10410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mirrorConfigDrawerOpen
                        viewModelMirrorConfigDrawerOpen = viewModel.getMirrorConfigDrawerOpen();
                    }
                    updateRegistration(4, viewModelMirrorConfigDrawerOpen);


                    if (viewModelMirrorConfigDrawerOpen != null) {
                        // read viewModel.mirrorConfigDrawerOpen.get()
                        viewModelMirrorConfigDrawerOpenGet = viewModelMirrorConfigDrawerOpen.get();
                    }
                }
            if ((dirtyFlags & 0x10420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.plusConfigCount
                        viewModelPlusConfigCount = viewModel.getPlusConfigCount();
                    }
                    // safeUnbox turns a null Integer into 0, so an unset count passes 0 to
                    // initConfigDrawerHeight.
                    updateLiveDataRegistration(5, viewModelPlusConfigCount);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.plusConfigCount.getValue())
                    viewModelPlusConfigCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlusConfigCount != null ? viewModelPlusConfigCount.getValue() : null);
                }
            // animationTime is not observed; the mask joins the featureListVisible bit 0x40 and
            // the featureDetailVisible bit 0x200, so whichever fade runs gets the current
            // duration.
            if ((dirtyFlags & 0x10640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationTime
                        viewModelAnimationTime = viewModel.getAnimationTime();
                    }
                }
            // features is read without an observer, only on full refresh, a new view model or a
            // new page helper (0x12400), the same mask as the block that calls initMenuViewPage.
            if ((dirtyFlags & 0x12400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.features
                        viewModelFeatures = viewModel.getFeatures();
                    }
                }
            if ((dirtyFlags & 0x10440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featureListVisible
                        viewModelFeatureListVisible = viewModel.getFeatureListVisible();
                    }
                    updateRegistration(6, viewModelFeatureListVisible);


                    if (viewModelFeatureListVisible != null) {
                        // read viewModel.featureListVisible.get()
                        viewModelFeatureListVisibleGet = viewModelFeatureListVisible.get();
                    }
                }
            // Example: isSupportDNDMode holding true gives View.VISIBLE for slDNDMode; false or
            // null (safeUnbox(null) is false) gives View.GONE.
            if ((dirtyFlags & 0x10480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSupportDNDMode
                        viewModelSupportDNDMode = viewModel.isSupportDNDMode();
                    }
                    updateLiveDataRegistration(7, viewModelSupportDNDMode);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSupportDNDMode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportDNDMode != null ? viewModelSupportDNDMode.getValue() : null);
                if ((dirtyFlags & 0x10480L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read isSupportDNDMode ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0Viewandroidxdatabindingviewdatabinding8VISIBLEViewandroidxdatabindingviewdatabinding8GONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // A null position unboxes to 0, so the tab layout and pager move to the first page.
            if ((dirtyFlags & 0x10500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewPage2Position
                        viewModelViewPage2Position = viewModel.getViewPage2Position();
                    }
                    updateLiveDataRegistration(8, viewModelViewPage2Position);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewPage2Position.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelViewPage2PositionInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewPage2Position != null ? viewModelViewPage2Position.getValue() : null);
                }
            if ((dirtyFlags & 0x10600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featureDetailVisible
                        viewModelFeatureDetailVisible = viewModel.getFeatureDetailVisible();
                    }
                    updateRegistration(9, viewModelFeatureDetailVisible);


                    if (viewModelFeatureDetailVisible != null) {
                        // read viewModel.featureDetailVisible.get()
                        viewModelFeatureDetailVisibleGet = viewModelFeatureDetailVisible.get();
                    }
                }
        }
        // The adapter is re-read on 0x12400 because initMenuViewPage needs it together with the
        // features; the page-change callback is re-read only on a new helper (0x12000) or full
        // refresh.
        if ((dirtyFlags & 0x12400L) != 0) {

                if (viewPageHelper != null) {
                    // read viewPageHelper.pageAdapter
                    viewPageHelperPageAdapter = viewPageHelper.getPageAdapter();
                }
            if ((dirtyFlags & 0x12000L) != 0) {

                    if (viewPageHelper != null) {
                        // read viewPageHelper.pageChangeCallback
                        viewPageHelperPageChangeCallback = viewPageHelper.getPageChangeCallback();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

            // Runs only on full refresh (constructor or invalidateAll): click listeners, clTip's
            // top margin and the drawer's drag and outside-click setup are applied once, not on
            // each data change.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.clTip, true);
            this.menuButton.setOnClickListener(mCallback24);
            this.mboundView3.setOnClickListener(mCallback27);
            this.mboundView4.setOnClickListener(mCallback26);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.initConfigDragView(this.mirrorConfigView, true);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.initDrawerOutsideClickable(this.mirrorConfigView, true);
            // titleView goes through a debouncing adapter instead of setOnClickListener, with
            // callback id 4 (closeFeatureList).
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.titleView, mCallback28);
        }
        // Apply blocks test the same masks as their reads, so a value is written only in a pass
        // that read it; otherwise the locals would still hold their defaults.
        if ((dirtyFlags & 0x10408L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.clTip, viewModelTipVisibleGet);
        }
        // One flag fades the menu button, tab layout and pager together, with the duration read
        // under 0x10640.
        if ((dirtyFlags & 0x10600L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.menuButton, viewModelFeatureDetailVisibleGet, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.tabFlowLayout, viewModelFeatureDetailVisibleGet, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.viewPager, viewModelFeatureDetailVisibleGet, viewModelAnimationTime);
        }
        if ((dirtyFlags & 0x10404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelReceiverNameGetValue);
        }
        if ((dirtyFlags & 0x10410L) != 0) {

            // The drawer-open flag drives both the shadow view from slot 12 and the drawer, so
            // they change together.
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.initDrawerShadowState(this.mboundView12, viewModelMirrorConfigDrawerOpenGet);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.isOpenConfigDrawer(this.mirrorConfigView, viewModelMirrorConfigDrawerOpenGet);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.MenuBindingAdapter.dndButtonBg(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelDNDModeOnInt0);
            com.talvovan.mobile.ui.bindingadapter.menu.MenuBindingAdapter.dndShadowColor(this.slDNDMode, androidxDatabindingViewDataBindingSafeUnboxViewModelDNDModeOnInt0);
        }
        if ((dirtyFlags & 0x10440L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.mboundView8, viewModelFeatureListVisibleGet, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.recyclerViewScrollToTop(this.rvFeatureList, viewModelFeatureListVisibleGet);
        }
        if ((dirtyFlags & 0x10420L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.initConfigDrawerHeight(this.fragmentContainer, viewModelPlusConfigCountGetValue);
        }
        // The adapter is set only on full refresh or after setFeatureListAdapter marked 0x1000, so
        // view-model changes do not reattach it.
        if ((dirtyFlags & 0x11000L) != 0) {

            this.rvFeatureList.setAdapter(featureListAdapter);
        }
        if ((dirtyFlags & 0x10480L) != 0) {

            this.slDNDMode.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSupportDNDModeInt0Viewandroidxdatabindingviewdatabinding8VISIBLEViewandroidxdatabindingviewdatabinding8GONE);
        }
        if ((dirtyFlags & 0x14000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.initConfigDrawer(this.mirrorConfigView, mirrorConfigDrawerListener);
        }
        // The same position goes to the tab layout and the pager, keeping the two in step.
        if ((dirtyFlags & 0x10500L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.MenuBindingAdapter.setMenuTabLayoutPosition(this.tabFlowLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelViewPage2PositionInt1);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setViewPagePosition(this.viewPager, androidxDatabindingViewDataBindingSafeUnboxViewModelViewPage2PositionInt1, false);
        }
        if ((dirtyFlags & 0x10402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelPermissionContentGetValue);
        }
        // This block comes before the 0x12400 block, so in a full pass the callback is attached
        // before initMenuViewPage runs.
        if ((dirtyFlags & 0x12000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.HomeViewPage2BindingAdapter.pageChangeCallback(this.viewPager, viewPageHelperPageChangeCallback);
        }
        if ((dirtyFlags & 0x12400L) != 0) {

            // Either argument can be null here when the view model or the page helper is null.
            com.talvovan.mobile.ui.bindingadapter.menu.MenuBindingAdapter.initMenuViewPage(this.viewPager, viewModelFeatures, viewPageHelperPageAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each ClickListener was built with. mClickProxy is copied to a local
        // once, so the null check and the call use the same reference; with no proxy set, the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickDNDMode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickSwitchDevice();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.openFeatureList();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.MenuFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.closeFeatureList();
                }
                break;
            }
        }
    }
}
