/*
 * Binds the camera screen: a background image, plus a share button whose clicks go to the click
 * proxy and whose state follows the view model's cameraPermissionAllow LiveData. Setters store the
 * value, OR a bit into mDirtyFlags under the lock and request a rebind, and a LiveData change
 * arrives through onFieldChange as bit 0x1. executeBindings takes and clears the flags and
 * re-reads the permission value when 0x1, 0x2 or the initial bit 0x8 is set. The image and the
 * click handler are set only on the initial pass.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds all three views on its own.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 image, 2 share button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the LiveData registration slot 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial bit. Only it sets the background drawable and click handler,
                // and because it is part of the 0xb mask, the permission state is applied too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 24 and 5 are accepted; any other id returns false.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.camera.CameraViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.camera.CameraFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.camera.CameraFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, because the click handler reads mClickProxy
            // on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.camera.CameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the cameraPermissionAllow registration. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraPermissionAllow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraPermissionAllow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCameraPermissionAllow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Read and cleared in one locked step, so changes made during binding are kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.talvovan.mobile.ui.state.menu.camera.CameraViewModel viewModel = mViewModel;
        // viewModel.cameraPermissionAllow.getValue()
        java.lang.Boolean viewModelCameraPermissionAllowGetValue1 = null;
        // viewModel.cameraPermissionAllow
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCameraPermissionAllow = null;
        // safeUnbox of viewModel.cameraPermissionAllow.getValue()
        boolean viewModelCameraPermissionAllowGetValueBoolean = false;

        // 0xb is 0x8 | 0x2 | 0x1: the initial pass, a new view model, or a permission change.
        // Example: a LiveData update sets only 0x1, and 0x1 & 0xb is non-zero, so the permission
        // branches run. Meanwhile 0x1 & 0x8 is zero, so the drawable is not reloaded.
        if ((dirtyFlags & 0xbL) != 0) {


            if (viewModel != null) {
                // read viewModel.cameraPermissionAllow
                viewModelCameraPermissionAllow = viewModel.getCameraPermissionAllow();
            }
            // Called even when the LiveData is null, so slot 0 always follows the current view
            // model.
            updateLiveDataRegistration(0, viewModelCameraPermissionAllow);


            if (viewModelCameraPermissionAllow != null) {
                // read viewModel.cameraPermissionAllow.getValue()
                viewModelCameraPermissionAllowGetValue1 = viewModelCameraPermissionAllow.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cameraPermissionAllow.getValue())
            viewModelCameraPermissionAllowGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCameraPermissionAllowGetValue1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The drawable is resolved through AppCompatResources with the image view's own
            // context; the null third argument is passed as is.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResDrawable(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_menu_camera_bg), null);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.shareButton, mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.talvovan.mobile.ui.bindingadapter.menu.camera.CameraBindingAdapter.initCameraPermission(this.shareButton, viewModelCameraPermissionAllowGetValueBoolean);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.talvovan.mobile.ui.page.menu.camera.CameraFragment.ClickProxy clickProxy = mClickProxy;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            // With no click proxy set, the click is ignored.
            clickProxy.clickShare();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.cameraPermissionAllow
        0x2L: viewModel
        0x4L: clickProxy
        0x8L: initial binding
    */
}
