/*
 * Binds the title bar layout to a TitleBarViewModel and a click proxy. Eight LiveData values of
 * the view model drive the visibility, title text, text color and enabled state of the views, and
 * two click listeners forward taps to the proxy. Setters and LiveData observers record each change
 * as a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the values whose bits are set, re-registers their observers in
 * slots 0 to 7, and pushes the results to the views. Clicks read mClickProxy at tap time, so
 * changing the proxy needs no view update.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvovan.mobile.generated.callback.ClickListener;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.state.titlebar.TitleBarViewModel;
import com.talvovan.mobile.ui.view.TitleBarFragment;

/**
 * Implements ClickHandler so that the ClickListener objects built in the constructor route each
 * tap back into _internalCallbackOnClick with their source id.
 */
public class FragmentTitleBarBindingImpl extends FragmentTitleBarBinding implements ClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings has no included layouts and no views found only by id
     * to place in the bindings array.
     */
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
    private final ConstraintLayout mboundView0;
    /**
     * Its visibility follows leftDrawerBtnVisible, and a debounced click calls onClickMore.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Its text, text color and visibility come from the three homeViewPage2Title values.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Its visibility comes from wifiSwitchVisible and wifiSwitchVisibleWithFade, and a click calls
     * clickWifiSwitch.
     */
    @NonNull
    private final ConstraintLayout mboundView3;
    /**
     * Only its enabled state is bound, and it follows networkConfigPermissionAllow.
     */
    @NonNull
    private final ImageView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Uses source id 1 and is attached to mboundView1; mCallback2 uses source id 2 and is attached
     * to mboundView3.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six views, indices 0 to 5, from the inflated root and hands the
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots that executeBindings uses (0 to 7);
        // bindings[5] becomes titleText in the base class.
        super(bindingComponent, root, 8
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each bound view's tag, including titleText's, is reset to null once the view is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags so that the first executeBindings
        // pass does the full setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static-bindings bit 0x400 is set, but every read mask in
                // executeBindings includes 0x400, so this single bit makes the next pass read all
                // eight values and attach the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter, observer change or invalidateAll until executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 24 is viewModel, 5 is clickProxy
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A variable of the wrong type makes the cast throw ClassCastException; an unknown id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((TitleBarViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((TitleBarFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TitleBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every read mask, so a new view model makes the next pass re-read all
            // eight values and move the observers onto its LiveData objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable TitleBarFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x200 is in none of the masks in executeBindings: the click handler reads
            // mClickProxy on each tap, so no view needs updating.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and each slot maps
        // to one dirty bit, from slot 0 to 0x1 up to slot 7 to 0x80. An unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onHomeTitleVisibleChange((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onWifiSwitchVisibleChange((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onLeftDrawerBtnVisibleChange((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onWifiSwitchVisibleWithFadeChange((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onNetworkChange((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onNetworkConfigPermissionAllowChange((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onHomeTitleChange((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onTitleTextColorChange((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onHomeTitleVisibleChange(MutableLiveData<Boolean> ViewModelHomeTitleVisible, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports. Returning true
        // asks for a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onWifiSwitchVisibleChange(MutableLiveData<Boolean> ViewModelWifiSwitchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLeftDrawerBtnVisibleChange(MutableLiveData<Boolean> ViewModelLeftDrawerBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onWifiSwitchVisibleWithFadeChange(MutableLiveData<Boolean> ViewModelWifiSwitchVisibleWithFade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNetworkChange(MutableLiveData<Boolean> ViewModelNetworkChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNetworkConfigPermissionAllowChange(MutableLiveData<Boolean> ViewModelNetworkConfigPermissionAllow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHomeTitleChange(MutableLiveData<String> ViewModelHomeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextColorChange(MutableLiveData<Integer> ViewModelHomeTitleTextColor, int fieldId) {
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
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelHomeTitle = null;
        Integer viewModelHomeTitleTextColorGetValue = null;
        boolean viewModelNetworkConfigPermissionAllowGetValue = false;
        LiveData<Integer> viewModelHomeTitleTextColor = null;
        boolean viewModelWifiSwitchVisibleWithFadeGetValue = false;
        boolean viewModelWifiSwitchVisibleGetValue = false;
        boolean viewModelHomeTitleVisibleGetValue = false;
        boolean viewModelLeftDrawerBtnVisibleGetValue = false;
        LiveData<Boolean> viewModelHomeTitleVisible = null;
        LiveData<Boolean> viewModelLeftDrawerBtnVisible = null;
        LiveData<Boolean> viewModelNetworkChange = null;
        boolean viewModelNetworkChangeGetValue = false;
        LiveData<Boolean> viewModelNetworkConfigPermissionAllow = null;
        LiveData<Boolean> viewModelWifiSwitchVisibleWithFade = null;
        String viewModelHomeTitleGetValue = null;
        LiveData<Boolean> viewModelWifiSwitchVisible = null;
        // Read once into a local, so every block below works on the same view model even if
        // mViewModel is replaced meanwhile.
        TitleBarViewModel viewModel = this.mViewModel;
        int viewModelHomeTitleTextColorInt0 = 0;

        // 0x5ff covers every bit except clickProxy (0x200), because none of the reads below depend
        // on the proxy.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // The mask is homeViewPage2TitleVisible, viewModel and static bindings. A null view
            // model yields a null LiveData, which drops any earlier observer in slot 0, and
            // safeUnbox then turns the missing value into false.
            if ((dirtyFlags & 0x501L) != 0) {
                    // read viewModel != null ? viewModel.getHomeViewPage2TitleVisible() : null
                    viewModelHomeTitleVisible = ((viewModel) != (null)) ? viewModel.getHomeViewPage2TitleVisible() : null;

                    updateLiveDataRegistration(0, viewModelHomeTitleVisible);


                    // read viewModel.homeViewPage2TitleVisible.getValue()
                    viewModelHomeTitleVisibleGetValue = ViewDataBinding.safeUnbox((viewModelHomeTitleVisible != null) ? viewModelHomeTitleVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x502L) != 0) {
                    // read viewModel != null ? viewModel.getWifiSwitchVisible() : null
                    viewModelWifiSwitchVisible = ((viewModel) != (null)) ? viewModel.getWifiSwitchVisible() : null;

                    updateLiveDataRegistration(1, viewModelWifiSwitchVisible);

                    // read viewModel.wifiSwitchVisible.getValue()
                    viewModelWifiSwitchVisibleGetValue = ViewDataBinding.safeUnbox((viewModelWifiSwitchVisible != null) ? viewModelWifiSwitchVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    // read viewModel != null ? viewModel.getLeftDrawerBtnVisible() : null
                    viewModelLeftDrawerBtnVisible = ((viewModel) != (null)) ? viewModel.getLeftDrawerBtnVisible() : null;

                    updateLiveDataRegistration(2, viewModelLeftDrawerBtnVisible);


                    // read viewModel.leftDrawerBtnVisible.getValue()
                    viewModelLeftDrawerBtnVisibleGetValue = ViewDataBinding.safeUnbox((viewModelLeftDrawerBtnVisible != null) ? viewModelLeftDrawerBtnVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    // read viewModel != null ? viewModel.getWifiSwitchVisibleWithFade() : null
                    viewModelWifiSwitchVisibleWithFade = ((viewModel) != (null)) ? viewModel.getWifiSwitchVisibleWithFade() : null;

                    updateLiveDataRegistration(3, viewModelWifiSwitchVisibleWithFade);


                    // read viewModel.wifiSwitchVisibleWithFade.getValue()
                    viewModelWifiSwitchVisibleWithFadeGetValue = ViewDataBinding.safeUnbox((viewModelWifiSwitchVisibleWithFade != null) ? viewModelWifiSwitchVisibleWithFade.getValue() : null);
            }
            // Both network values share the mask 0x530, so a change to either one re-reads and
            // re-registers both. initWifiName needs the pair, while setEnabled below uses only the
            // permission value under the narrower mask 0x520.
            if ((dirtyFlags & 0x530L) != 0) {
                    // read viewModel != null ? viewModel.getNetworkChange() : null
                    viewModelNetworkChange = ((viewModel) != (null)) ? viewModel.getNetworkChange() : null;
                    // read viewModel != null ? viewModel.getNetworkConfigPermissionAllow() : null
                    viewModelNetworkConfigPermissionAllow = ((viewModel) != (null)) ? viewModel.getNetworkConfigPermissionAllow() : null;

                    updateLiveDataRegistration(4, viewModelNetworkChange);
                    updateLiveDataRegistration(5, viewModelNetworkConfigPermissionAllow);


                    // read viewModel.networkChange.getValue()
                    Boolean networkChangeValue = (viewModelNetworkChange != null) ? viewModelNetworkChange.getValue() : null;
                    // read viewModel.networkConfigPermissionAllow.getValue()
                    Boolean permissionAllowValue = (viewModelNetworkConfigPermissionAllow != null) ? viewModelNetworkConfigPermissionAllow.getValue() : null;
                    viewModelNetworkChangeGetValue = ViewDataBinding.safeUnbox(networkChangeValue);
                    viewModelNetworkConfigPermissionAllowGetValue = ViewDataBinding.safeUnbox(permissionAllowValue);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    // read viewModel != null ? viewModel.getHomeViewPage2Title() : null
                    viewModelHomeTitle = ((viewModel) != (null)) ? viewModel.getHomeViewPage2Title() : null;

                    updateLiveDataRegistration(6, viewModelHomeTitle);


                    // read viewModel.homeViewPage2Title.getValue()
                    viewModelHomeTitleGetValue = (viewModelHomeTitle != null) ? viewModelHomeTitle.getValue() : null;
            }
            // For example, a null view model, a null LiveData or a null value all unbox to 0, and
            // setTextColor(0) makes the title text fully transparent.
            if ((dirtyFlags & 0x580L) != 0) {
                    // read viewModel != null ? viewModel.getHomeViewPage2TitleTextColor() : null
                    viewModelHomeTitleTextColor = ((viewModel) != (null)) ? viewModel.getHomeViewPage2TitleTextColor() : null;

                    updateLiveDataRegistration(7, viewModelHomeTitleTextColor);


                    if (viewModelHomeTitleTextColor != null) {
                        // read viewModel.homeViewPage2TitleTextColor.getValue()
                        viewModelHomeTitleTextColorGetValue = viewModelHomeTitleTextColor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.homeViewPage2TitleTextColor.getValue())
                    viewModelHomeTitleTextColorInt0 = ViewDataBinding.safeUnbox(viewModelHomeTitleTextColorGetValue);
            }
        }
        // Runs only after invalidateAll, since no setter or observer sets 0x400: it attaches both
        // click listeners and the status-bar top margin once.
        if ((dirtyFlags & 0x400L) != 0) {

            CommonBindingAdapter.initMarginTopWithStatusBar(this.mboundView0, true);
            CommonBindingAdapter.onClickWithDebouncing(this.mboundView1, this.mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            CommonBindingAdapter.visible(this.mboundView1, viewModelLeftDrawerBtnVisibleGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelHomeTitleGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            this.mboundView2.setTextColor(viewModelHomeTitleTextColorInt0);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            CommonBindingAdapter.visible(this.mboundView2, viewModelHomeTitleVisibleGetValue);
        }
        // This block and the next both set the visibility of mboundView3; when both bits are set,
        // as on a full rebind, fadeVisible runs second.
        if ((dirtyFlags & 0x502L) != 0) {

            CommonBindingAdapter.visible(this.mboundView3, viewModelWifiSwitchVisibleGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            CommonBindingAdapter.fadeVisible(this.mboundView3, viewModelWifiSwitchVisibleWithFadeGetValue, 300L);
        }
        // Mask 0x520 leaves out networkChange, because only the permission value decides whether
        // mboundView4 and titleText are enabled.
        if ((dirtyFlags & 0x520L) != 0) {

            this.mboundView4.setEnabled(viewModelNetworkConfigPermissionAllowGetValue);
            this.titleText.setEnabled(viewModelNetworkConfigPermissionAllowGetValue);
        }
        if ((dirtyFlags & 0x530L) != 0) {

            CommonBindingAdapter.initWifiName(this.titleText, viewModelNetworkConfigPermissionAllowGetValue, viewModelNetworkChangeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor: 1 comes from
        // mboundView1 and 2 from mboundView3, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                TitleBarFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // A null proxy turns the tap into a no-op.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.onClickMore();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                TitleBarFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // As in case 1, a tap on mboundView3 does nothing while no proxy is set.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.clickWifiSwitch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeViewPage2TitleVisible
        flag 1 (0x2L): wifiSwitchVisible
        flag 2 (0x4L): leftDrawerBtnVisible
        flag 3 (0x8L): wifiSwitchVisibleWithFade
        flag 4 (0x10L): networkChange
        flag 5 (0x20L): networkConfigPermissionAllow
        flag 6 (0x40L): homeViewPage2Title
        flag 7 (0x80L): homeViewPage2TitleTextColor
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): clickProxy
        flag 10 (0x400L): static bindings
    flag mapping end*/
}
