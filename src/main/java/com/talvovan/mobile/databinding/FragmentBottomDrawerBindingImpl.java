/*
 * Binds the bottom drawer layout to the LiveData fields of a BottomDrawerViewModel and to three
 * helper objects handed over by the fragment, and sends the layout's clicks back to a ClickProxy.
 * Every setter and every observed LiveData change ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose bits
 * are set, and pushes them into views through binding adapters. Bits 0x1 to 0x4000 belong to the
 * fifteen observed LiveData slots, 0x8000 to 0x40000 to the four variables, and 0x80000 is the
 * full-refresh bit that invalidateAll sets. Text typed into editText flows back into
 * viewModel.pinCodeText through an inverse listener, and clicks reach _internalCallbackOnClick
 * tagged with a source id.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.binding.callback.ClickListener;
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo;

/**
 * Implements ClickHandler so that each ClickListener built in the constructor can call
 * _internalCallbackOnClick with the integer id it was created with.
 */
public class FragmentBottomDrawerBindingImpl extends FragmentBottomDrawerBinding implements ClickListener.ClickHandler {

    /**
     * Stays null because this layout includes no nested bindings, so mapBindings has nothing to
     * descend into, and hasPendingBindings only needs to look at this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed here with their slot in the
        // bindings array; mapBindings uses the list to place them.
        sViewsWithIds = new android.util.SparseIntArray();
        // vArrow lands in bindings[16], the last of the 17 slots, and is handed to the superclass
        // as a plain View without ever being touched by executeBindings.
        sViewsWithIds.put(R.id.vArrow, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN field holds a view that has binding expressions but no id of its own, and N
     * is its index in the bindings array; for example mboundView12 is bindings[12], the
     * PullRefreshLayout whose listener and visibility are bound below.
     */
    @NonNull
    private final com.flyco.tablayout.CommonTabLayout mboundView1;
    @NonNull
    private final com.baoyz.widget.PullRefreshLayout mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * A callback field's name does not give its source id: mCallback15 sends id 1, mCallback1
     * sends 2, mCallback2 sends 3, mConnectCallback sends 4, mCallback3 sends 5, mCallback9 sends
     * 6, mCallback4 sends 7 and mCallback13 sends 8. Check the constructor before changing a case
     * in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mConnectCallback;
    /**
     * Inverse half of the two-way binding on editText. setTextWatcher registers it once, in the
     * full-refresh pass, and from then on it runs after every text change. It copies the current
     * text into viewModel.pinCodeText, so typed input reaches the view model without any click.
     */
    private androidx.databinding.InverseBindingListener pinCodeChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinCodeText.value
            //         is viewModel.pinCodeText.setValue((java.lang.String) editTextValue)
            java.lang.String editTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.pinCodeText != null
            boolean viewModelPinCodeTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pinCodeText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinCodeText = null;
            // viewModel
            com.talvovan.mobile.ui.state.home.BottomDrawerViewModel viewModel = FragmentBottomDrawerBindingImpl.this.mViewModel;



            // Both the view model and its pinCodeText LiveData may be null, for example while text
            // changes before setViewModel has run; in that case the typed text is simply not
            // stored and nothing throws.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPinCodeText = viewModel.getPinCodeText();

                viewModelPinCodeTextJavaLangObjectNull = (viewModelPinCodeText) != (null);
                if (viewModelPinCodeTextJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread, which holds for
                    // text-change callbacks. The write fires slot 5's observer, so
                    // onChangeViewModelPinCodeText sets bit 0x20, and the next pass writes the
                    // same string into editText and mboundView9.
                    viewModelPinCodeText.setValue(((java.lang.String) (editTextValue)));
                }
            }
        }
    };

    /**
     * Pending-work bit set. It starts as all ones, but the constructor's invalidateAll replaces
     * that with 0x80000 before any pass runs. After construction every read and write happens
     * inside synchronized(this), because setters and LiveData observers can mark bits while
     * executeBindings is taking them.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 17-element array, slots 0 to 16, with the
     * views it finds by binding tag or through sViewsWithIds; the private constructor then picks
     * views out by index.
     */
    public FragmentBottomDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBottomDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 15 tells the base class how many observable slots to allocate for LiveData
        // registrations. It matches slot ids 0 to 14 used by updateLiveDataRegistration and by
        // onFieldChange; adding an observed LiveData means raising this count and extending both.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            );
        // Clearing the tags removes the marker strings mapBindings used to find each view, leaving
        // the view tags free. vArrow was located by id instead and is left untouched.
        this.CL.setTag(null);
        this.LL.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.flyco.tablayout.CommonTabLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (com.baoyz.widget.PullRefreshLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvDevices.setTag(null);
        this.tvHead.setTag(null);
        this.tvNodata.setTag(null);
        this.tvPinCodeTip.setTag(null);
        this.vScroll.setTag(null);
        // Stores this binding on the root view so the binding can later be fetched back from that
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 5);
        mCallback15 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 7);
        mCallback2 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 2);
        mCallback13 = new ClickListener(this, 8);
        mConnectCallback = new ClickListener(this, 4);
        // Marks everything dirty and schedules the first pass; without it no listener, text
        // watcher or initial value would ever be applied, since those depend on bit 0x80000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including 0x40000 from setClickProxy, even
        // though executeBindings has no block that tests that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids are the binding's generated identifiers: 24 is the view model, 9 the indicator
     * listener, 13 the nearby-discovery helper and 5 the click proxy. For example, setVariable(13,
     * helper) goes through setNearbyDiscoveryHelper and sets bit 0x20000. Any other id returns
     * false so the caller can tell this layout has no such variable, while a right id with an
     * object of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.home.BottomDrawerViewModel) variable);
        }
        else if (9 == variableId) {
            setIndicatorChangeListener((com.talvovan.mobile.ui.page.home.BottomDrawerFragment.IndicatorChangeListener) variable);
        }
        else if (13 == variableId) {
            setNearbyDiscoveryHelper((com.talvovan.mobile.ui.page.home.BottomDrawerFragment.NearbyDiscoveryHelper) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so the pass that follows reads the new model.
     * Bit 0x8000 is part of every view-model mask, so that pass re-reads all fifteen LiveData
     * fields and re-points each observer slot at the new model's LiveData.
     * notifyPropertyChanged(24) then tells any property-change callbacks registered on this
     * binding.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.home.BottomDrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 only feeds the 0x90000 test, so a new listener re-runs initIndicator on the tab
     * layout and nothing else.
     */
    public void setIndicatorChangeListener(@Nullable com.talvovan.mobile.ui.page.home.BottomDrawerFragment.IndicatorChangeListener IndicatorChangeListener) {
        this.mIndicatorChangeListener = IndicatorChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 only feeds the 0xa0000 tests, which fetch the helper's pull-refresh listener and
     * adapter and install both; a null helper passes null for each.
     */
    public void setNearbyDiscoveryHelper(@Nullable com.talvovan.mobile.ui.page.home.BottomDrawerFragment.NearbyDiscoveryHelper NearbyDiscoveryHelper) {
        this.mNearbyDiscoveryHelper = NearbyDiscoveryHelper;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests bit 0x40000. The click cases read mClickProxy at the
     * moment of each click, so a new proxy is used from the very next click whether or not a pass
     * has run.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNearbyDiscoveryRefreshVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAutoPinCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRootVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNearbyDiscoveryVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCleanPinCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPinCodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBottomDrawerOpenPinCodeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelNearbyDiscoveryFoldBtnVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPinCodeTipText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelBottomDrawerOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPinCodeRight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelPinCodeEditTextFocusable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPinCodeConnectButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelHasAutoFillPinCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelNearbyDiscoveryFold((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below counts only fieldId 0 as a change of the observed value; any other id
     * leaves mDirtyFlags alone and returns false, so no pass is scheduled.
     */
    private boolean onChangeViewModelNearbyDiscoveryRefreshVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNearbyDiscoveryRefreshVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoPinCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoPinCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRootVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRootVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearbyDiscoveryVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNearbyDiscoveryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleanPinCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCleanPinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides changes made inside the view model, this bit is also set by pinCodeChangeListener
     * writing the typed text, which sends that text on to mboundView9 in the next pass.
     */
    private boolean onChangeViewModelPinCodeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPinCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomDrawerOpenPinCodeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBottomDrawerOpenPinCodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearbyDiscoveryFoldBtnVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNearbyDiscoveryFoldBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeTipText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPinCodeTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reaches further than any other slot bit: it also appears in the
     * nearbyDiscoveryVisible, nearbyDiscoveryFold and animationTime masks, because
     * bottomDrawerOpen is combined with both of those values.
     */
    private boolean onChangeViewModelBottomDrawerOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBottomDrawerOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeRight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPinCodeRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeEditTextFocusable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPinCodeEditTextFocusable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeConnectButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPinCodeConnectButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAutoFillPinCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasAutoFillPinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 appears in the masks of the nearbyDiscoveryFoldBtnVisible, bottomDrawerOpen and
     * animationTime reads, since the fold value is combined with two other values and also drives
     * the fades.
     */
    private boolean onChangeViewModelNearbyDiscoveryFold(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNearbyDiscoveryFold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets fresh bits in mDirtyFlags and triggers a further pass instead of being
        // lost, and one that arrives just before is handled here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.autoPinCodeText
        androidx.lifecycle.LiveData<java.lang.String> viewModelAutoPinCodeText = null;
        // viewModel.rootVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRootVisible = null;
        // safeUnbox(viewModel.rootVisible.value)
        boolean viewModelRootVisibleValueBoolean = false;
        // viewModel.nearbyDiscoveryRefreshVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNearbyDiscoveryRefreshVisible = null;
        // viewModel.nearbyDiscoveryRefreshVisible.value
        java.lang.Boolean viewModelNearbyDiscoveryRefreshVisibleValue = null;
        // safeUnbox(viewModel.nearbyDiscoveryRefreshVisible.value)
        boolean viewModelNearbyDiscoveryRefreshVisibleValueBoolean = false;
        // viewModel.pinCodeText.value
        java.lang.String viewModelPinCodeTextValue = null;
        // !viewModel.hasAutoFillPinCode.value
        boolean viewModelHasAutoFillPinCodeValueBooleanNot = false;
        // !viewModel.bottomDrawerOpen.value
        boolean viewModelBottomDrawerOpenValueBooleanNot = false;
        // viewModel.autoPinCodeText.value
        java.lang.String viewModelAutoPinCodeTextValue = null;
        // viewModel
        com.talvovan.mobile.ui.state.home.BottomDrawerViewModel viewModel = mViewModel;
        // viewModel.nearbyDiscoveryVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNearbyDiscoveryVisible = null;
        // viewModel.hasAutoFillPinCode
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasAutoFillPinCode = null;
        // viewModel.hasAutoFillPinCode.value
        java.lang.Boolean viewModelHasAutoFillPinCodeValue = null;
        // viewModel.pinCodeEditTextFocusable.value
        java.lang.Boolean viewModelPinCodeEditTextFocusableValue = null;
        // safeUnbox(viewModel.pinCodeEditTextFocusable.value)
        boolean viewModelPinCodeEditTextFocusableValueBoolean = false;
        // viewModel.nearbyDiscoveryVisible.value
        java.lang.Boolean viewModelNearbyDiscoveryVisibleValue = null;
        // safeUnbox(viewModel.nearbyDiscoveryVisible.value)
        boolean viewModelNearbyDiscoveryVisibleValueBoolean = false;
        // safeUnbox(viewModel.nearbyDiscoveryVisible.value) & safeUnbox(viewModel.bottomDrawerOpen.value)
        boolean viewModelNearbyDiscoveryVisibleValueBooleanViewModelBottomDrawerOpenValueBoolean = false;
        // viewModel.nearbyDiscoveryFoldBtnVisible.value
        java.lang.Boolean viewModelNearbyDiscoveryFoldBtnVisibleValue = null;
        // safeUnbox(viewModel.nearbyDiscoveryFoldBtnVisible.value)
        boolean viewModelNearbyDiscoveryFoldBtnVisibleValueBoolean = false;
        // safeUnbox(viewModel.bottomDrawerOpen.value)
        boolean viewModelBottomDrawerOpenValueBoolean = false;
        // viewModel.pinCodeRight
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPinCodeRight = null;
        // viewModel.bottomDrawerOpenPinCodeVisible.value
        java.lang.Boolean viewModelBottomDrawerOpenPinCodeVisibleValue = null;
        // safeUnbox(viewModel.bottomDrawerOpenPinCodeVisible.value)
        boolean viewModelBottomDrawerOpenPinCodeVisibleValueBoolean = false;
        // viewModel.cleanPinCode
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCleanPinCode = null;
        // viewModel.pinCodeRight.value
        java.lang.Boolean viewModelPinCodeRightValue = null;
        // safeUnbox(viewModel.pinCodeRight.value)
        boolean viewModelPinCodeRightValueBoolean = false;
        // viewModel.animationTime
        long viewModelAnimationTime = 0;
        // viewModel.animationTime, read along with viewModel.rootVisible
        long viewModelRootVisibleAnimationTime = 0;
        // safeUnbox(viewModel.nearbyDiscoveryFoldBtnVisible.value) & safeUnbox(viewModel.nearbyDiscoveryFold.value)
        boolean viewModelNearbyDiscoveryFoldBtnVisibleValueBooleanViewModelNearbyDiscoveryFoldValueBoolean = false;
        // safeUnbox(viewModel.bottomDrawerOpen.value) & safeUnbox(viewModel.nearbyDiscoveryFold.value)
        boolean viewModelBottomDrawerOpenValueBooleanViewModelNearbyDiscoveryFoldValueBoolean = false;
        // safeUnbox(viewModel.cleanPinCode.value)
        boolean viewModelCleanPinCodeValueBoolean = false;
        // !viewModel.nearbyDiscoveryFold.value
        boolean viewModelNearbyDiscoveryFoldValueBooleanNot = false;
        // viewModel.nearbyDiscoveryFoldBtnVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNearbyDiscoveryFoldBtnVisible = null;
        // safeUnbox(viewModel.nearbyDiscoveryFold.value)
        boolean viewModelNearbyDiscoveryFoldValueBoolean = false;
        // viewModel.pinCodeText
        androidx.lifecycle.LiveData<java.lang.String> viewModelPinCodeText = null;
        // viewModel.bottomDrawerOpen
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBottomDrawerOpen = null;
        // viewModel.nearbyDiscoveryFold.value
        java.lang.Boolean viewModelNearbyDiscoveryFoldValue = null;
        // viewModel.bottomDrawerOpen.value
        java.lang.Boolean viewModelBottomDrawerOpenValue = null;
        // viewModel.pinCodeTipText.value
        java.lang.String viewModelPinCodeTipTextValue = null;
        // viewModel.pinCodeConnectButtonEnable
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPinCodeConnectButtonEnable = null;
        // viewModel.pinCodeConnectButtonEnable.value
        java.lang.Boolean viewModelPinCodeConnectButtonEnableValue = null;
        // safeUnbox(viewModel.pinCodeConnectButtonEnable.value)
        boolean viewModelPinCodeConnectButtonEnableValueBoolean = false;
        // viewModel.cleanPinCode.value
        java.lang.Boolean viewModelCleanPinCodeValue = null;
        // viewModel.nearbyDiscoveryFold
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNearbyDiscoveryFold = null;
        // viewModel.pinCodeTipText
        androidx.lifecycle.LiveData<java.lang.String> viewModelPinCodeTipText = null;
        // viewModel.rootVisible.value
        java.lang.Boolean viewModelRootVisibleValue = null;
        // viewModel.bottomDrawerOpenPinCodeVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBottomDrawerOpenPinCodeVisible = null;
        // viewModel.pinCodeEditTextFocusable
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPinCodeEditTextFocusable = null;
        // safeUnbox(viewModel.hasAutoFillPinCode.value)
        boolean viewModelHasAutoFillPinCodeValueBoolean = false;
        // indicatorChangeListener
        com.talvovan.mobile.ui.page.home.BottomDrawerFragment.IndicatorChangeListener indicatorChangeListener = mIndicatorChangeListener;
        // nearbyDiscoveryHelper
        com.talvovan.mobile.ui.page.home.BottomDrawerFragment.NearbyDiscoveryHelper nearbyDiscoveryHelper = mNearbyDiscoveryHelper;
        // nearbyDiscoveryHelper.pullRefreshListener
        com.baoyz.widget.PullRefreshLayout.OnRefreshListener nearbyDiscoveryHelperPullRefreshListener = null;
        // nearbyDiscoveryHelper.adapter
        BaseQuickAdapter<NearbyDiscoveryInfo, BaseViewHolder> nearbyDiscoveryHelperAdapter = null;

        // 0x8ffff covers every LiveData bit plus 0x8000 and 0x80000, so all view-model reads are
        // skipped when only helper bits are set. Example: after setNearbyDiscoveryHelper the
        // snapshot is 0x20000, 0x20000 & 0x8ffff is 0, and only the 0xa0000 work runs.
        if ((dirtyFlags & 0x8ffffL) != 0) {
            // Each read block tests its own slot bit together with 0x8000 (new view model) and
            // 0x80000 (full refresh). With no view model the LiveData stays null, its value stays
            // null, and safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x88001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nearbyDiscoveryRefreshVisible
                        viewModelNearbyDiscoveryRefreshVisible = viewModel.getNearbyDiscoveryRefreshVisible();
                    }
                    // Called even with a null LiveData, which removes the observer from whatever
                    // that slot watched before, so an old view model's LiveData stops marking bits
                    // after it has been replaced.
                    updateLiveDataRegistration(0, viewModelNearbyDiscoveryRefreshVisible);


                    if (viewModelNearbyDiscoveryRefreshVisible != null) {
                        // read viewModel.nearbyDiscoveryRefreshVisible.value
                        viewModelNearbyDiscoveryRefreshVisibleValue = viewModelNearbyDiscoveryRefreshVisible.getValue();
                    }
                    // read safeUnbox(viewModel.nearbyDiscoveryRefreshVisible.value)
                    viewModelNearbyDiscoveryRefreshVisibleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNearbyDiscoveryRefreshVisibleValue);
            }
            if ((dirtyFlags & 0x88002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoPinCodeText
                        viewModelAutoPinCodeText = viewModel.getAutoPinCodeText();
                    }
                    updateLiveDataRegistration(1, viewModelAutoPinCodeText);


                    if (viewModelAutoPinCodeText != null) {
                        // read viewModel.autoPinCodeText.value
                        viewModelAutoPinCodeTextValue = viewModelAutoPinCodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x88004L) != 0) {

                    // animationTime is read here into its own local, used only for the root fade
                    // of mboundView0, so that fade takes the duration read in the same pass as
                    // rootVisible.
                    if (viewModel != null) {
                        // read viewModel.rootVisible
                        viewModelRootVisible = viewModel.getRootVisible();
                        // read viewModel.animationTime
                        viewModelRootVisibleAnimationTime = viewModel.getAnimationTime();
                    }
                    updateLiveDataRegistration(2, viewModelRootVisible);


                    if (viewModelRootVisible != null) {
                        // read viewModel.rootVisible.value
                        viewModelRootVisibleValue = viewModelRootVisible.getValue();
                    }
                    // read safeUnbox(viewModel.rootVisible.value)
                    viewModelRootVisibleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRootVisibleValue);
            }
            // The mask includes 0x200 as well as 0x8 because this value is later ANDed with
            // bottomDrawerOpen; when only the drawer state changes, this value must still be read
            // fresh for the AND to be correct.
            if ((dirtyFlags & 0x88208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nearbyDiscoveryVisible
                        viewModelNearbyDiscoveryVisible = viewModel.getNearbyDiscoveryVisible();
                    }
                    updateLiveDataRegistration(3, viewModelNearbyDiscoveryVisible);


                    if (viewModelNearbyDiscoveryVisible != null) {
                        // read viewModel.nearbyDiscoveryVisible.value
                        viewModelNearbyDiscoveryVisibleValue = viewModelNearbyDiscoveryVisible.getValue();
                    }
                    // read safeUnbox(viewModel.nearbyDiscoveryVisible.value)
                    viewModelNearbyDiscoveryVisibleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNearbyDiscoveryVisibleValue);
            }
            if ((dirtyFlags & 0x88010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cleanPinCode
                        viewModelCleanPinCode = viewModel.getCleanPinCode();
                    }
                    updateLiveDataRegistration(4, viewModelCleanPinCode);


                    if (viewModelCleanPinCode != null) {
                        // read viewModel.cleanPinCode.value
                        viewModelCleanPinCodeValue = viewModelCleanPinCode.getValue();
                    }
                    // read safeUnbox(viewModel.cleanPinCode.value)
                    viewModelCleanPinCodeValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCleanPinCodeValue);
            }
            if ((dirtyFlags & 0x88020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCodeText
                        viewModelPinCodeText = viewModel.getPinCodeText();
                    }
                    updateLiveDataRegistration(5, viewModelPinCodeText);


                    if (viewModelPinCodeText != null) {
                        // read viewModel.pinCodeText.value
                        viewModelPinCodeTextValue = viewModelPinCodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x88040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomDrawerOpenPinCodeVisible
                        viewModelBottomDrawerOpenPinCodeVisible = viewModel.getBottomDrawerOpenPinCodeVisible();
                    }
                    updateLiveDataRegistration(6, viewModelBottomDrawerOpenPinCodeVisible);


                    if (viewModelBottomDrawerOpenPinCodeVisible != null) {
                        // read viewModel.bottomDrawerOpenPinCodeVisible.value
                        viewModelBottomDrawerOpenPinCodeVisibleValue = viewModelBottomDrawerOpenPinCodeVisible.getValue();
                    }
                    // read safeUnbox(viewModel.bottomDrawerOpenPinCodeVisible.value)
                    viewModelBottomDrawerOpenPinCodeVisibleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomDrawerOpenPinCodeVisibleValue);
            }
            // The mask includes 0x4000 because this value is ANDed with nearbyDiscoveryFold, and
            // the result has to be recomputed when the fold changes even if the button flag did
            // not.
            if ((dirtyFlags & 0x8c080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nearbyDiscoveryFoldBtnVisible
                        viewModelNearbyDiscoveryFoldBtnVisible = viewModel.getNearbyDiscoveryFoldBtnVisible();
                    }
                    updateLiveDataRegistration(7, viewModelNearbyDiscoveryFoldBtnVisible);


                    if (viewModelNearbyDiscoveryFoldBtnVisible != null) {
                        // read viewModel.nearbyDiscoveryFoldBtnVisible.value
                        viewModelNearbyDiscoveryFoldBtnVisibleValue = viewModelNearbyDiscoveryFoldBtnVisible.getValue();
                    }
                    // read safeUnbox(viewModel.nearbyDiscoveryFoldBtnVisible.value)
                    viewModelNearbyDiscoveryFoldBtnVisibleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNearbyDiscoveryFoldBtnVisibleValue);
            }
            if ((dirtyFlags & 0x88100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCodeTipText
                        viewModelPinCodeTipText = viewModel.getPinCodeTipText();
                    }
                    updateLiveDataRegistration(8, viewModelPinCodeTipText);


                    if (viewModelPinCodeTipText != null) {
                        // read viewModel.pinCodeTipText.value
                        viewModelPinCodeTipTextValue = viewModelPinCodeTipText.getValue();
                    }
            }
            // The mask adds 0x8 and 0x4000 to this slot's own 0x200 because the unboxed drawer
            // value feeds two ANDs, one with nearbyDiscoveryVisible and one with
            // nearbyDiscoveryFold, and each must be recomputed when its partner changes.
            if ((dirtyFlags & 0x8c208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomDrawerOpen
                        viewModelBottomDrawerOpen = viewModel.getBottomDrawerOpen();
                    }
                    updateLiveDataRegistration(9, viewModelBottomDrawerOpen);


                    if (viewModelBottomDrawerOpen != null) {
                        // read viewModel.bottomDrawerOpen.value
                        viewModelBottomDrawerOpenValue = viewModelBottomDrawerOpen.getValue();
                    }
                    // read safeUnbox(viewModel.bottomDrawerOpen.value)
                    viewModelBottomDrawerOpenValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomDrawerOpenValue);


                    // Only 0x200 and the model and full bits apply here, since the negation
                    // depends on bottomDrawerOpen alone; with a null value safeUnbox gives false,
                    // so the negation is true.
                    if ((dirtyFlags & 0x88200L) != 0) {
                        // read !viewModel.bottomDrawerOpen.value
                        viewModelBottomDrawerOpenValueBooleanNot = !viewModelBottomDrawerOpenValueBoolean;
                    }
                    // Example: nearbyDiscoveryVisible true and bottomDrawerOpen false give false,
                    // and CL and vScroll fade out. Whenever this test passes, the
                    // nearbyDiscoveryVisible block has also run in this pass, since both test the
                    // same mask.
                    if ((dirtyFlags & 0x88208L) != 0) {
                        // read safeUnbox(viewModel.nearbyDiscoveryVisible.value) & safeUnbox(viewModel.bottomDrawerOpen.value)
                        viewModelNearbyDiscoveryVisibleValueBooleanViewModelBottomDrawerOpenValueBoolean = ((viewModelNearbyDiscoveryVisibleValueBoolean) & (viewModelBottomDrawerOpenValueBoolean));
                    }
            }
            if ((dirtyFlags & 0x88400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCodeRight
                        viewModelPinCodeRight = viewModel.getPinCodeRight();
                    }
                    updateLiveDataRegistration(10, viewModelPinCodeRight);


                    if (viewModelPinCodeRight != null) {
                        // read viewModel.pinCodeRight.value
                        viewModelPinCodeRightValue = viewModelPinCodeRight.getValue();
                    }
                    // read safeUnbox(viewModel.pinCodeRight.value)
                    viewModelPinCodeRightValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPinCodeRightValue);
            }
            // Focusability is unboxed like the other flags, so a null value gives false when
            // passed to setEditTextFocus.
            if ((dirtyFlags & 0x88800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCodeEditTextFocusable
                        viewModelPinCodeEditTextFocusable = viewModel.getPinCodeEditTextFocusable();
                    }
                    updateLiveDataRegistration(11, viewModelPinCodeEditTextFocusable);


                    if (viewModelPinCodeEditTextFocusable != null) {
                        // read viewModel.pinCodeEditTextFocusable.value
                        viewModelPinCodeEditTextFocusableValue = viewModelPinCodeEditTextFocusable.getValue();
                    }
                    // read safeUnbox(viewModel.pinCodeEditTextFocusable.value)
                    viewModelPinCodeEditTextFocusableValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPinCodeEditTextFocusableValue);
            }
            // A null or missing value unboxes to false, which later disables tvHead through
            // setEnabled.
            if ((dirtyFlags & 0x89000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCodeConnectButtonEnable
                        viewModelPinCodeConnectButtonEnable = viewModel.getPinCodeConnectButtonEnable();
                    }
                    updateLiveDataRegistration(12, viewModelPinCodeConnectButtonEnable);


                    if (viewModelPinCodeConnectButtonEnable != null) {
                        // read viewModel.pinCodeConnectButtonEnable.value
                        viewModelPinCodeConnectButtonEnableValue = viewModelPinCodeConnectButtonEnable.getValue();
                    }
                    // read safeUnbox(viewModel.pinCodeConnectButtonEnable.value)
                    viewModelPinCodeConnectButtonEnableValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPinCodeConnectButtonEnableValue);
            }
            // 0x8c2c8 is the union of the slot bits 0x8, 0x40, 0x80, 0x200 and 0x4000 whose views
            // fade using this duration, plus the model and full bits that also drive the click
            // debounce. With a null view model the duration stays 0.
            if ((dirtyFlags & 0x8c2c8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationTime
                        viewModelAnimationTime = viewModel.getAnimationTime();
                    }
            }
            // Both the value and its negation are computed so that mboundView6 and tvHead are
            // given opposite visibility. For example true shows mboundView6 and hides tvHead, and
            // a null value shows only tvHead.
            if ((dirtyFlags & 0x8a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAutoFillPinCode
                        viewModelHasAutoFillPinCode = viewModel.getHasAutoFillPinCode();
                    }
                    updateLiveDataRegistration(13, viewModelHasAutoFillPinCode);


                    if (viewModelHasAutoFillPinCode != null) {
                        // read viewModel.hasAutoFillPinCode.value
                        viewModelHasAutoFillPinCodeValue = viewModelHasAutoFillPinCode.getValue();
                    }
                    // read safeUnbox(viewModel.hasAutoFillPinCode.value)
                    viewModelHasAutoFillPinCodeValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasAutoFillPinCodeValue);
                    // read !viewModel.hasAutoFillPinCode.value
                    viewModelHasAutoFillPinCodeValueBooleanNot = !viewModelHasAutoFillPinCodeValueBoolean;
            }
            // The mask includes 0x80 and 0x200 because the fold value is ANDed with
            // nearbyDiscoveryFoldBtnVisible and with bottomDrawerOpen, and both results need the
            // current fold state.
            if ((dirtyFlags & 0x8c280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nearbyDiscoveryFold
                        viewModelNearbyDiscoveryFold = viewModel.getNearbyDiscoveryFold();
                    }
                    updateLiveDataRegistration(14, viewModelNearbyDiscoveryFold);


                    if (viewModelNearbyDiscoveryFold != null) {
                        // read viewModel.nearbyDiscoveryFold.value
                        viewModelNearbyDiscoveryFoldValue = viewModelNearbyDiscoveryFold.getValue();
                    }
                    // read safeUnbox(viewModel.nearbyDiscoveryFold.value)
                    viewModelNearbyDiscoveryFoldValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNearbyDiscoveryFoldValue);


                    // Example: drawer open true and fold true give true, which later fades in
                    // editText, tvHead and tvPinCodeTip; if either is false, or null and so
                    // unboxed to false, all three fade out.
                    if ((dirtyFlags & 0x8c200L) != 0) {
                        // read safeUnbox(viewModel.bottomDrawerOpen.value) & safeUnbox(viewModel.nearbyDiscoveryFold.value)
                        viewModelBottomDrawerOpenValueBooleanViewModelNearbyDiscoveryFoldValueBoolean = ((viewModelBottomDrawerOpenValueBoolean) & (viewModelNearbyDiscoveryFoldValueBoolean));
                    }
                    if ((dirtyFlags & 0x8c080L) != 0) {
                        // read safeUnbox(viewModel.nearbyDiscoveryFoldBtnVisible.value) & safeUnbox(viewModel.nearbyDiscoveryFold.value)
                        viewModelNearbyDiscoveryFoldBtnVisibleValueBooleanViewModelNearbyDiscoveryFoldValueBoolean = ((viewModelNearbyDiscoveryFoldBtnVisibleValueBoolean) & (viewModelNearbyDiscoveryFoldValueBoolean));
                    }
                    // Recomputed only when the fold or the model changes; this negation drives
                    // tvNodata's fade, so tvNodata shows only while the layout is not folded.
                    if ((dirtyFlags & 0x8c000L) != 0) {
                        // read !viewModel.nearbyDiscoveryFold.value
                        viewModelNearbyDiscoveryFoldValueBooleanNot = !viewModelNearbyDiscoveryFoldValueBoolean;
                    }
            }
        }
        // Kept outside the view-model block because the helper is an independent variable. If the
        // helper is null, both locals stay null and the pass below installs a null listener and a
        // null adapter.
        if ((dirtyFlags & 0xa0000L) != 0) {

                if (nearbyDiscoveryHelper != null) {
                    // read nearbyDiscoveryHelper.pullRefreshListener
                    nearbyDiscoveryHelperPullRefreshListener = nearbyDiscoveryHelper.getPullRefreshListener();
                    // read nearbyDiscoveryHelper.adapter
                    nearbyDiscoveryHelperAdapter = nearbyDiscoveryHelper.getAdapter();
                }
        }

        // Example: with the fold true, nearbyDiscoveryLayoutFold gets true for CL and tvNodata
        // fades out over viewModelAnimationTime; with it false, tvNodata fades back in.
        if ((dirtyFlags & 0x8c000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.nearbyDiscoveryLayoutFold(this.CL, viewModelNearbyDiscoveryFoldValueBoolean);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.tvNodata, viewModelNearbyDiscoveryFoldValueBooleanNot, viewModelAnimationTime);
        }
        // CL is driven both by the fold adapter above and by this fade; when one pass needs both,
        // the fold is applied first because the blocks run in source order.
        if ((dirtyFlags & 0x88208L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.CL, viewModelNearbyDiscoveryVisibleValueBooleanViewModelBottomDrawerOpenValueBoolean, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.vScroll, viewModelNearbyDiscoveryVisibleValueBooleanViewModelBottomDrawerOpenValueBoolean, viewModelAnimationTime);
        }
        // Bit 0x80000 is only set by invalidateAll, so click listeners, the pin-code setup and the
        // text watcher carrying pinCodeChangeListener are installed once per full refresh, not on
        // ordinary changes. The three null arguments mean no before, on or after text callbacks
        // are added.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.LL.setOnClickListener(mCallback1);
            this.editText.setOnClickListener(mCallback2);
            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.initPinCode(this.editText, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, pinCodeChangeListener);
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback9);
            this.tvHead.setOnClickListener(mConnectCallback);
        }
        // editText and mboundView9 always show the same pin text; a null value from a missing
        // model or empty LiveData is passed as null to both.
        if ((dirtyFlags & 0x88020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPinCodeTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPinCodeTextValue);
        }
        // Runs whenever cleanPinCode changes or the model is replaced, passing the unboxed flag,
        // so a null value arrives as false.
        if ((dirtyFlags & 0x88010L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.cleanEditText(this.editText, viewModelCleanPinCodeValueBoolean);
        }
        // Re-applied only when the focusable flag changes or the model is replaced; it also runs
        // in the first full pass.
        if ((dirtyFlags & 0x88800L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.setEditTextFocus(this.editText, viewModelPinCodeEditTextFocusableValueBoolean);
        }
        // These three views share one condition, drawer open AND folded, and one fade duration;
        // tvHead is also driven by the hasAutoFillPinCode visibility further down.
        if ((dirtyFlags & 0x8c200L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.editText, viewModelBottomDrawerOpenValueBooleanViewModelNearbyDiscoveryFoldValueBoolean, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.tvHead, viewModelBottomDrawerOpenValueBooleanViewModelNearbyDiscoveryFoldValueBoolean, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.tvPinCodeTip, viewModelBottomDrawerOpenValueBooleanViewModelNearbyDiscoveryFoldValueBoolean, viewModelAnimationTime);
        }
        // ivClear fades in only while the fold button is marked visible and the layout is folded;
        // clicks on it arrive as source id 8.
        if ((dirtyFlags & 0x8c080L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.ivClear, viewModelNearbyDiscoveryFoldBtnVisibleValueBooleanViewModelNearbyDiscoveryFoldValueBoolean, viewModelAnimationTime);
        }
        // The debounce window is the view model's animationTime, so it is refreshed whenever the
        // model is replaced; with no model the window is 0. ivClear sends id 8 and tvNodata id 7,
        // and both toggle the fold status.
        if ((dirtyFlags & 0x88000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncingTime(this.ivClear, mCallback13, viewModelAnimationTime);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncingTime(this.tvNodata, mCallback4, viewModelAnimationTime);
        }
        // The whole drawer root fades with rootVisible, using the duration read next to it, not
        // viewModelAnimationTime.
        if ((dirtyFlags & 0x88004L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.mboundView0, viewModelRootVisibleValueBoolean, viewModelRootVisibleAnimationTime);
        }
        // Runs on the first full pass and whenever a new indicator listener is set; the listener
        // may be null.
        if ((dirtyFlags & 0x90000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.initIndicator(this.mboundView1, indicatorChangeListener);
        }
        // The tab indicator is shown when the drawer is not open. Example: a null bottomDrawerOpen
        // unboxes to false, the negation is true, so the indicator is visible.
        if ((dirtyFlags & 0x88200L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.setIndicatorVisible(this.mboundView1, viewModelBottomDrawerOpenValueBooleanNot);
        }
        // The pull-refresh listener and the device list adapter both come from the same helper and
        // are replaced together; a null helper removes the adapter from rvDevices.
        if ((dirtyFlags & 0xa0000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initPullRefreshLayout(this.mboundView12, nearbyDiscoveryHelperPullRefreshListener);
            this.rvDevices.setAdapter(nearbyDiscoveryHelperAdapter);
        }
        // Visibility of the PullRefreshLayout follows nearbyDiscoveryRefreshVisible only; a null
        // value unboxes to false.
        if ((dirtyFlags & 0x88001L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.setPullRefreshLayoutVisible(this.mboundView12, viewModelNearbyDiscoveryRefreshVisibleValueBoolean);
        }
        // Within one pass tvHead gets the fade from the 0x8c200 block first and then this plain
        // visibility, because the blocks run in source order; later adapter calls act on the view
        // after earlier ones.
        if ((dirtyFlags & 0x8a000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView6, viewModelHasAutoFillPinCodeValueBoolean);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.tvHead, viewModelHasAutoFillPinCodeValueBooleanNot);
        }
        // mboundView7 shows the auto-filled pin text, which is a separate LiveData from the one in
        // editText.
        if ((dirtyFlags & 0x88002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAutoPinCodeTextValue);
        }
        // mboundView8 fades with its own flag, using the shared viewModelAnimationTime, which the
        // 0x8c2c8 read includes through bit 0x40.
        if ((dirtyFlags & 0x88040L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.mboundView8, viewModelBottomDrawerOpenPinCodeVisibleValueBoolean, viewModelAnimationTime);
        }
        // tvHead sends id 4 when clicked, so disabling it through this flag also stops those
        // connect clicks.
        if ((dirtyFlags & 0x89000L) != 0) {

            this.tvHead.setEnabled(viewModelPinCodeConnectButtonEnableValueBoolean);
        }
        // The tip text and its colour are separate slots, 8 and 10, so each can change without the
        // other being re-applied.
        if ((dirtyFlags & 0x88100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPinCodeTip, viewModelPinCodeTipTextValue);
        }
        // Colour follows the unboxed pinCodeRight flag; a null value is passed as false.
        if ((dirtyFlags & 0x88400L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.home.BottomDrawerBindingAdapter.setPinCodeTipTextColor(this.tvPinCodeTip, viewModelPinCodeRightValueBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case copies mClickProxy into a local once, so a concurrent setClickProxy cannot
        // null it between the check and the call; with no proxy the click is ignored. Ids 1 and 2,
        // from the tab layout and LL, both hide the soft keyboard, and ids 7 and 8, from tvNodata
        // and ivClear, both toggle the fold.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.hideSoftKeyBoard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.hideSoftKeyBoard();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.onClickEditText();
                }
                break;
            }
            // Id 4 comes from tvHead, whose enabled state and visibility are both bound above, so
            // this call only happens while tvHead is shown and enabled.
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.connect();
                }
                break;
            }
            // Id 5 comes from mboundView6, shown only while hasAutoFillPinCode is true.
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.connectByAutoPinCode();
                }
                break;
            }
            // Id 6 comes from mboundView8, whose visibility follows
            // bottomDrawerOpenPinCodeVisible.
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.gotoPinCodeEdit();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.changeFoldStatus();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.home.BottomDrawerFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.changeFoldStatus();
                }
                break;
            }
            // Any id not created in the constructor falls through here and does nothing.
            default:
                break;
        }
    }
}
