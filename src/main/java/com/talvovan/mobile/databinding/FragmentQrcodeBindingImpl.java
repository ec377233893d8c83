/*
 * Binds a QR-code screen layout to a ConnectViewModel and a click proxy. The constructor takes
 * five views from the mapped bindings array, creates two click listeners, and calls invalidateAll
 * so the first executeBindings pass runs every block. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags under the object lock and request a rebind. executeBindings then snapshots
 * and clears those bits and runs only the view updates whose masks match. Two LiveData
 * observations, in slots 0 and 1, track camera-permission-tip and scan-switch visibility, and
 * clicks call whichever click proxy is set when the click arrives.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.binding.callback.ClickListener;

public class FragmentQrcodeBindingImpl extends FragmentQrcodeBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    // clickHandlers
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given 5 as the count of bound views, so array indexes 0 to 4 line up with
        // the casts in the private constructor; the include and id tables are both null here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the two LiveData slots that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on each bound view and the root is tagged before any listener exists or
        // any binding runs.
        this.qrCodeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // The field initializer has already set every dirty bit; invalidateAll replaces that with
        // 0x20, which both masks 0x29 and 0x2a include, so the first pass still evaluates every
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, and 0x20 alone still satisfies every
                // mask checked in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x10, which no mask in executeBindings
            // checks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 24 and 5 are the only recognized variables; any other id changes nothing and
        // returns false.
        if (17 == variableId) {
            setScanCallback((com.talvovan.mobile.ui.page.home.QrCodeFragment.ScanCallback) variable);
        }
        else if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.home.ConnectViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.home.QrCodeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScanCallback(@Nullable com.talvovan.mobile.ui.page.home.QrCodeFragment.ScanCallback ScanCallback) {
    }
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.home.ConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x29 and 0x2a, so a new view model makes the next pass re-read
            // and re-register both LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.home.QrCodeFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x10 is in no mask in executeBindings; the click handlers read mClickProxy when
            // a click arrives, so a new proxy takes effect without any view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the permission-tip
        // LiveData and 1 for the scan-switch LiveData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraPermissionTipVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScanSwitchVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraPermissionTipVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCameraPermissionTipVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanSwitchVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanSwitchVisible, int fieldId) {
        // Works like the permission-tip handler, but for bit 0x2, which only the 0x2a mask
        // includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives while the
            // views are updating sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCameraPermissionTipVisibleGetValue = null;
        com.talvovan.mobile.ui.state.home.ConnectViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCameraPermissionTipVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScanSwitchVisible = null;
        java.lang.Boolean viewModelScanSwitchVisibleGetValue = null;
        boolean cameraPermissionTipVisible = false;
        boolean scanSwitchVisible = false;

        // 0x29 covers bits 0x1, 0x8 and 0x20, meaning a permission-tip change, a new view model or
        // a full invalidation. For example, flags of 0x8 match both this mask and 0x2a, while
        // flags of 0x1 match only this one.
        if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cameraPermissionTipVisible
                    viewModelCameraPermissionTipVisible = viewModel.getCameraPermissionTipVisible();
                }
                // This call runs even when viewModel is null, so slot 0 then holds null and the
                // old model's LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelCameraPermissionTipVisible);


                if (viewModelCameraPermissionTipVisible != null) {
                    // read viewModel.cameraPermissionTipVisible.getValue()
                    viewModelCameraPermissionTipVisibleGetValue = viewModelCameraPermissionTipVisible.getValue();
                }

                // safeUnbox turns a null Boolean into false, whether the view model, the LiveData
                // or its value is missing.
                cameraPermissionTipVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCameraPermissionTipVisibleGetValue);
        }
        // 0x2a covers bits 0x2, 0x8 and 0x20, so a scan-switch change alone skips the
        // permission-tip reads above.
        if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.scanSwitchVisible
                    viewModelScanSwitchVisible = viewModel.getScanSwitchVisible();
                }
                updateLiveDataRegistration(1, viewModelScanSwitchVisible);


                if (viewModelScanSwitchVisible != null) {
                    // read viewModel.scanSwitchVisible.getValue()
                    viewModelScanSwitchVisibleGetValue = viewModelScanSwitchVisible.getValue();
                }

                scanSwitchVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanSwitchVisibleGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // One boolean drives the QR image visibility, the root background and the visibility
            // of the text in view 4.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.qrCodeImage, cameraPermissionTipVisible);
            com.talvovan.mobile.ui.bindingadapter.home.QrCodeBindingAdapter.initQrCodeRootBackground(this.mboundView0, cameraPermissionTipVisible);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView4, cameraPermissionTipVisible);
        }
        // Only invalidateAll sets 0x20, so this one-time setup of the drawable, click listeners
        // and top margin runs on the first pass and after later full invalidations, not on model
        // or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResDrawable(this.qrCodeImage, AppCompatResources.getDrawable(this.qrCodeImage.getContext(), R.drawable.ic_no_permission), null);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.infoText, true);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The button and the info text fade together, each given 300L as the fade argument.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.mboundView1, scanSwitchVisible, 300L);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.fadeVisible(this.infoText, scanSwitchVisible, 300L);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the ClickListener ids from the constructor: 1 is the button in view 1
        // and 2 is the text in view 4.
        if (sourceId == 1) {
            // clickProxy
            com.talvovan.mobile.ui.page.home.QrCodeFragment.ClickProxy clickProxy = mClickProxy;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            // The proxy is read when the click arrives, so a click while no proxy is set does
            // nothing.
            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {
                clickProxy.clickCancel();
            }
        } else if (sourceId == 2) {
            // clickProxy
            com.talvovan.mobile.ui.page.home.QrCodeFragment.ClickProxy clickProxy = mClickProxy;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {
                clickProxy.requestPermission();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraPermissionTipVisible
        flag 1 (0x2L): viewModel.scanSwitchVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickProxy
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
