/*
 * Binds the home screen layout to a HomeFragmentViewModel and three HomeFragment helpers through a
 * 13-bit dirty-flag word. Setters and observable-change handlers only set bits under the object
 * lock and ask for a rebind. executeBindings later takes and clears the whole word, re-reads only
 * the values whose own bit, the view-model bit or the invalidate-all bit is set, re-points its
 * observers, and pushes the results into the views. The five click listeners built in the
 * constructor go through _internalCallbackOnClick to whatever ClickProxy is set at click time. The
 * constructor's invalidateAll call gives the first pass, which also attaches the listeners and
 * runs the one-time view setup.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.generated.callback.ClickListener;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter;
import com.talvovan.mobile.ui.bindingadapter.home.HomeViewPage2BindingAdapter;
import com.talvovan.mobile.ui.bindingadapter.home.NetworkConfigBindingAdapter;
import com.talvovan.mobile.ui.page.home.HomeFragment;
import com.talvovan.mobile.ui.state.home.HomeFragmentViewModel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14 and 15 hold views found by id rather than by binding tag; their indexes follow
        // the tagged slots 0–13, and the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ftTitle, 14);
        sViewsWithIds.put(R.id.tvPermissionTitle, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout networkConfigLayout;
    @NonNull
    private final TextView networkConfigLabel;

    /**
     * mapBindings walks root and fills a 16-slot array (tagged slots 0–13 plus id-only slots
     * 14–15), which the private constructor then casts into typed fields.
     */
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // 8 is the number of observable slots (0–7) shared by updateRegistration and
        // onFieldChange; the casts after it are passed to the base constructor by position, so
        // each index must line up with that parameter order.
        super(bindingComponent, root_, 8
            , (CheckBox) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (FragmentContainerView) bindings[3]
            , (FragmentContainerView) bindings[14]
            , (ImageView) bindings[5]
            , (SlidingUpPanelLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[2]
            );
        // Clears the tag that mapBindings matched on for each bound view once the view has been
        // captured.
        this.networkConfigCheckBox.setTag(null);
        this.permissionTipLayout.setTag(null);
        this.bottomDrawerContainer.setTag(null);
        this.networkConfigIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkConfigLayout = (ConstraintLayout) bindings[4];
        this.networkConfigLayout.setTag(null);
        this.networkConfigLabel = (TextView) bindings[7];
        this.networkConfigLabel.setTag(null);
        this.slidingUpPanelLayout.setTag(null);
        this.tvNetworkConfigTip.setTag(null);
        this.networkConfigSecondBtn.setTag(null);
        this.tvPermissionContent.setTag(null);
        this.networkConfigFirstBtn.setTag(null);
        this.tvWifiName.setTag(null);
        this.viewPager.setTag(null);
        // Attaches this binding to the root view so the binding can later be fetched from that
        // view.
        setRootTag(root_);
        // listeners
        mRootClickCallback = new ClickListener(this, 1);
        mWifiSettingClickCallback = new ClickListener(this, 2);
        mFirstBtnClickCallback = new ClickListener(this, 3);
        mSecondBtnClickCallback = new ClickListener(this, 4);
        mCheckBoxClickCallback = new ClickListener(this, 5);
        // Sets only the invalidate-all bit, which every apply block's mask includes, so the first
        // pass sets every view and installs the one-time listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone already selects every block in
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x800 from setClickProxy, which no
            // executeBindings block tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((HomeFragmentViewModel) variable);
        }
        else if (3 == variableId) {
            setBottomDrawerListener((HomeFragment.BottomDrawerListener) variable);
        }
        else if (23 == variableId) {
            setViewPageHelper((HomeFragment.ViewPageHelper) variable);
        }
        else if (5 == variableId) {
            setClickProxy((HomeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the reference, then marks its bit under the lock, so executeBindings
     * picks the change up on this pass or the next. notifyPropertyChanged informs outside
     * observers, and requestRebind schedules the pass.
     */
    public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x200 drives only initBottomDrawer; a null listener is passed to that adapter as null.
     */
    public void setBottomDrawerListener(@Nullable HomeFragment.BottomDrawerListener BottomDrawerListener) {
        this.mBottomDrawerListener = BottomDrawerListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x400 makes executeBindings re-read the pager adapter and page-change callback; with a
     * null helper both are applied as null.
     */
    public void setViewPageHelper(@Nullable HomeFragment.ViewPageHelper ViewPageHelper) {
        this.mViewPageHelper = ViewPageHelper;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * No view is rebound for this bit, because each click reads mClickProxy when it happens.
     */
    public void setClickProxy(@Nullable HomeFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkConfigVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNetworkConfigPermissionAllow((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPermissionTipContent((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPermissionTipVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelOpenBottomDrawer((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelNetworkChange((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelNetworkConfigCheckBoxChecked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCurrentViewPagePosition((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Accepts only fieldId 0, the id meaning the whole value changed; any other property id leaves
     * the flags alone and returns false. The seven handlers below follow the same pattern, each
     * with its own bit.
     */
    private boolean onChangeViewModelNetworkConfigVisible(ObservableBoolean ViewModelNetworkConfigVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkConfigPermissionAllow(ObservableBoolean ViewModelNetworkConfigPermissionAllow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionTipContent(MutableLiveData<String> ViewModelPermissionTipContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionTipVisible(ObservableBoolean ViewModelPermissionTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenBottomDrawer(ObservableBoolean ViewModelOpenBottomDrawer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkChange(MutableLiveData<Boolean> ViewModelNetworkChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkConfigCheckBoxChecked(ObservableBoolean ViewModelNetworkConfigCheckBoxChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentViewPagePosition(ObservableInt ViewModelCurrentViewPagePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            mDirtyFlags = 0;
        }
        // Copies the variables to locals so one pass works from a single set of references even if
        // a setter runs meanwhile.
        HomeFragmentViewModel viewModel = mViewModel;
        HomeFragment.BottomDrawerListener bottomDrawerListener = mBottomDrawerListener;
        HomeFragment.ViewPageHelper viewPageHelper = mViewPageHelper;
        boolean viewModelNetworkConfigVisibleGet = false;
        long viewModelAnimationTime = 0L;
        boolean viewModelNetworkConfigPermissionAllowGet = false;
        boolean viewModelNetworkChangeUnboxed = false;
        String viewModelPermissionTipContentValue = null;
        boolean viewModelPermissionTipVisibleGet = false;
        boolean viewModelOpenBottomDrawerGet = false;
        boolean viewModelNetworkConfigCheckBoxCheckedGet = false;
        int viewModelCurrentViewPagePositionGet = 0;
        FragmentStateAdapter viewPageHelperPageAdapter = null;
        ViewPager2.OnPageChangeCallback viewPageHelperPageChangeCallback = null;

        // 0x11ff covers bits 0–8 and bit 12: any view-model observable, a new view model, or
        // invalidate-all.
        if ((dirtyFlags & 0x11ffL) != 0) {
            // Example: 0x1101 is 0x1 | 0x100 | 0x1000, so a change to networkConfigVisible, a new
            // view model, or invalidate-all re-reads the visibility and the animation time. Each
            // sub-block below uses its own bit the same way.
            if ((dirtyFlags & 0x1101L) != 0) {
                ObservableBoolean viewModelNetworkConfigVisible = null;
                if (viewModel != null) {
                    // read viewModel.networkConfigVisible
                    viewModelNetworkConfigVisible = viewModel.getNetworkConfigVisible();
                    // read viewModel.animationTime
                    viewModelAnimationTime = viewModel.getAnimationTime();
                }
                // Points observer slot 0 at the current object, or clears the slot when it is
                // null, so after the view model is replaced the old ObservableBoolean no longer
                // triggers rebinds.
                updateRegistration(0, viewModelNetworkConfigVisible);

                if (viewModelNetworkConfigVisible != null) {
                    // read viewModel.networkConfigVisible.get()
                    viewModelNetworkConfigVisibleGet = viewModelNetworkConfigVisible.get();
                }
            }
            // Two sources share this block (bits 1 and 5, mask 0x1122) because the network tip and
            // the Wi-Fi name are computed from both values together.
            if ((dirtyFlags & 0x1122L) != 0) {
                ObservableBoolean viewModelNetworkConfigPermissionAllow = null;
                LiveData<Boolean> viewModelNetworkChange = null;
                Boolean viewModelNetworkChangeGetValue = null;
                if (viewModel != null) {
                    // read viewModel.networkConfigPermissionAllow
                    viewModelNetworkConfigPermissionAllow = viewModel.getNetworkConfigPermissionAllow();
                    // read viewModel.networkChange
                    viewModelNetworkChange = viewModel.getNetworkChange();
                }
                updateRegistration(1, viewModelNetworkConfigPermissionAllow);
                updateLiveDataRegistration(5, viewModelNetworkChange);

                if (viewModelNetworkConfigPermissionAllow != null) {
                    // read viewModel.networkConfigPermissionAllow.get()
                    viewModelNetworkConfigPermissionAllowGet = viewModelNetworkConfigPermissionAllow.get();
                }
                if (viewModelNetworkChange != null) {
                    // read viewModel.networkChange.getValue()
                    viewModelNetworkChangeGetValue = viewModelNetworkChange.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.networkChange.getValue())
                viewModelNetworkChangeUnboxed = ViewDataBinding.safeUnbox(viewModelNetworkChangeGetValue);
            }
            if ((dirtyFlags & 0x1104L) != 0) {
                LiveData<String> viewModelPermissionTipContent = null;
                if (viewModel != null) {
                    // read viewModel.permissionTipContent
                    viewModelPermissionTipContent = viewModel.getPermissionTipContent();
                }
                updateLiveDataRegistration(2, viewModelPermissionTipContent);

                if (viewModelPermissionTipContent != null) {
                    // read viewModel.permissionTipContent.getValue()
                    viewModelPermissionTipContentValue = viewModelPermissionTipContent.getValue();
                }
            }
            if ((dirtyFlags & 0x1108L) != 0) {
                ObservableBoolean viewModelPermissionTipVisible = null;
                if (viewModel != null) {
                    // read viewModel.permissionTipVisible
                    viewModelPermissionTipVisible = viewModel.getPermissionTipVisible();
                }
                updateRegistration(3, viewModelPermissionTipVisible);

                if (viewModelPermissionTipVisible != null) {
                    // read viewModel.permissionTipVisible.get()
                    viewModelPermissionTipVisibleGet = viewModelPermissionTipVisible.get();
                }
            }
            if ((dirtyFlags & 0x1110L) != 0) {
                ObservableBoolean viewModelOpenBottomDrawer = null;
                if (viewModel != null) {
                    // read viewModel.openBottomDrawer
                    viewModelOpenBottomDrawer = viewModel.isOpenBottomDrawer();
                }
                updateRegistration(4, viewModelOpenBottomDrawer);

                if (viewModelOpenBottomDrawer != null) {
                    // read viewModel.openBottomDrawer.get()
                    viewModelOpenBottomDrawerGet = viewModelOpenBottomDrawer.get();
                }
            }
            if ((dirtyFlags & 0x1140L) != 0) {
                ObservableBoolean viewModelNetworkConfigCheckBoxChecked = null;
                if (viewModel != null) {
                    // read viewModel.networkConfigCheckBoxChecked
                    viewModelNetworkConfigCheckBoxChecked = viewModel.getNetworkConfigCheckBoxChecked();
                }
                updateRegistration(6, viewModelNetworkConfigCheckBoxChecked);

                if (viewModelNetworkConfigCheckBoxChecked != null) {
                    // read viewModel.networkConfigCheckBoxChecked.get()
                    viewModelNetworkConfigCheckBoxCheckedGet = viewModelNetworkConfigCheckBoxChecked.get();
                }
            }
            if ((dirtyFlags & 0x1180L) != 0) {
                ObservableInt viewModelCurrentViewPagePosition = null;
                if (viewModel != null) {
                    // read viewModel.currentViewPagePosition
                    viewModelCurrentViewPagePosition = viewModel.getCurrentViewPagePosition();
                }
                updateRegistration(7, viewModelCurrentViewPagePosition);

                if (viewModelCurrentViewPagePosition != null) {
                    // read viewModel.currentViewPagePosition.get()
                    viewModelCurrentViewPagePositionGet = viewModelCurrentViewPagePosition.get();
                }
            }
        }
        // With no helper, the adapter and callback stay null and are applied as null further down.
        if ((dirtyFlags & 0x1400L) != 0 && viewPageHelper != null) {
            // read viewPageHelper.pageAdapter
            viewPageHelperPageAdapter = viewPageHelper.getPageAdapter();
            // read viewPageHelper.pageChangeCallback
            viewPageHelperPageChangeCallback = viewPageHelper.getPageChangeCallback();
        }
        // Apply phase: each block's mask names the bits whose values it uses, so a view is touched
        // only when one of its inputs, the view model or invalidate-all changed.
        if ((dirtyFlags & 0x1140L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.networkConfigCheckBox, viewModelNetworkConfigCheckBoxCheckedGet);
        }
        // Runs only on invalidate-all: attaches the click listeners once and does the one-time
        // layout setup; a later setClickProxy needs no reattach.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.networkConfigCheckBox.setOnClickListener(mCheckBoxClickCallback);
            CommonBindingAdapter.initMarginTopWithStatusBar(this.permissionTipLayout, true);
            BottomDrawerBindingAdapter.initBottomDrawerHeight(this.bottomDrawerContainer, true);
            this.rootLayout.setOnClickListener(mRootClickCallback);
            this.networkConfigSecondBtn.setOnClickListener(mSecondBtnClickCallback);
            this.networkConfigFirstBtn.setOnClickListener(mFirstBtnClickCallback);
            this.tvWifiName.setOnClickListener(mWifiSettingClickCallback);
            HomeViewPage2BindingAdapter.initConnectViewPage2(this.viewPager, false);
        }
        if ((dirtyFlags & 0x1108L) != 0) {
            CommonBindingAdapter.visible(this.permissionTipLayout, viewModelPermissionTipVisibleGet);
        }
        // Only bit 1 matters here, so a networkChange update (bit 5) skips these enabled states
        // but still reaches the 0x1122 block below.
        if ((dirtyFlags & 0x1102L) != 0) {
            this.networkConfigIcon.setEnabled(viewModelNetworkConfigPermissionAllowGet);
            this.networkConfigLabel.setEnabled(viewModelNetworkConfigPermissionAllowGet);
            NetworkConfigBindingAdapter.initSecondBtn(this.networkConfigSecondBtn, viewModelNetworkConfigPermissionAllowGet);
            NetworkConfigBindingAdapter.initFirstBtn(this.networkConfigFirstBtn, viewModelNetworkConfigPermissionAllowGet);
            this.tvWifiName.setEnabled(viewModelNetworkConfigPermissionAllowGet);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // animationTime is read in the same 0x1101 read block, so its value is current
            // whenever this line runs.
            CommonBindingAdapter.fadeVisible(this.networkConfigLayout, viewModelNetworkConfigVisibleGet, viewModelAnimationTime);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            BottomDrawerBindingAdapter.initBottomDrawer(this.slidingUpPanelLayout, bottomDrawerListener);
        }
        if ((dirtyFlags & 0x1110L) != 0) {
            BottomDrawerBindingAdapter.isOpenBottomDrawer(this.slidingUpPanelLayout, viewModelOpenBottomDrawerGet);
        }
        if ((dirtyFlags & 0x1122L) != 0) {
            NetworkConfigBindingAdapter.initNetworkConfigTip(this.tvNetworkConfigTip, viewModelNetworkConfigPermissionAllowGet, viewModelNetworkChangeUnboxed);
            CommonBindingAdapter.initWifiName(this.tvWifiName, viewModelNetworkConfigPermissionAllowGet, viewModelNetworkChangeUnboxed);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            TextViewBindingAdapter.setText(this.tvPermissionContent, viewModelPermissionTipContentValue);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The adapter is set before the 0x1180 block sets the current position, so on a pass
            // that does both, the position is applied after the new adapter is in place.
            this.viewPager.setAdapter(viewPageHelperPageAdapter);
            HomeViewPage2BindingAdapter.pageChangeCallback(this.viewPager, viewPageHelperPageChangeCallback);
        }
        if ((dirtyFlags & 0x1180L) != 0) {
            HomeViewPage2BindingAdapter.currentViewPagePosition(this.viewPager, viewModelCurrentViewPagePositionGet);
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener mRootClickCallback;
    @Nullable
    private final View.OnClickListener mWifiSettingClickCallback;
    @Nullable
    private final View.OnClickListener mFirstBtnClickCallback;
    @Nullable
    private final View.OnClickListener mSecondBtnClickCallback;
    @Nullable
    private final View.OnClickListener mCheckBoxClickCallback;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                HomeFragment.ClickProxy clickProxy = mClickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.clickRoot();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                HomeFragment.ClickProxy clickProxy = mClickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.gotoWifiSetting();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                HomeFragment.ClickProxy clickProxy = mClickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.clickNetworkConfigFirstBtn();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                HomeFragment.ClickProxy clickProxy = mClickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.clickNetworkConfigSecondBtn();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                HomeFragment.ClickProxy clickProxy = mClickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.clickNetworkConfigCheckBox();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.networkConfigVisible
        flag 1 (0x2L): viewModel.networkConfigPermissionAllow
        flag 2 (0x4L): viewModel.permissionTipContent
        flag 3 (0x8L): viewModel.permissionTipVisible
        flag 4 (0x10L): viewModel.openBottomDrawer
        flag 5 (0x20L): viewModel.networkChange
        flag 6 (0x40L): viewModel.networkConfigCheckBoxChecked
        flag 7 (0x80L): viewModel.currentViewPagePosition
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): bottomDrawerListener
        flag 10 (0x400L): viewPageHelper
        flag 11 (0x800L): clickProxy
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
