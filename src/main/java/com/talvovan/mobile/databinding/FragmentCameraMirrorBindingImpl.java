/*
 * Binds the camera mirror layout to its view model and click proxy. The constructor pulls four
 * views from the inflated root, and setters and LiveData callbacks set bits in dirtyFlags.
 * executeBindings later snapshots those bits to decide which views to update. The camera
 * controller and switch-visibility LiveData are observed as local fields 0 and 1, so their changes
 * come back through onFieldChange. Clicks on the back and switch-camera views return through
 * _internalCallbackOnClick, which forwards them to whatever click proxy is set at that moment.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.binding.callback.ClickListener;

public class FragmentCameraMirrorBindingImpl extends FragmentCameraMirrorBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.camera.view.PreviewView previewView;
    @NonNull
    private final android.widget.ImageView switchCameraView;
    @Nullable
    private final android.view.View.OnClickListener switchCameraListener;
    @Nullable
    private final android.view.View.OnClickListener backListener;
    // flag bits: 0x1 cameraController, 0x2 cameraSwitchVisible, 0x4 viewModel, 0x8 clickProxy, 0x10 initial bindings
    private long dirtyFlags = -1L;

    public FragmentCameraMirrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots in the bindings array; indices 0 to 3 are read back in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentCameraMirrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two observed LiveData objects, matching ids 0 and
        // 1 in onFieldChange; bindings[2] is the ImageButton exposed as mirrorButton.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            );
        this.mirrorButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewView = (androidx.camera.view.PreviewView) bindings[1];
        this.previewView.setTag(null);
        this.switchCameraView = (android.widget.ImageView) bindings[3];
        this.switchCameraView.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 given here are the source ids that _internalCallbackOnClick switches on,
        // so switchCameraListener leads to switchCamera and backListener to clickBack.
        this.switchCameraListener = new ClickListener(this, 2);
        this.backListener = new ClickListener(this, 1);
        // Sets only the 0x10 bit, so the next executeBindings runs the one-time listener setup as
        // well as the controller and visibility blocks, whose masks both include 0x10.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so a new binding reports pending work before any binding
            // pass has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 and 5 are the same ids the setters pass to notifyPropertyChanged; any other id leaves
        // the binding untouched and returns false.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.camera.CameraMirrorViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.camera.CameraMirrorFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.camera.CameraMirrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both the 0x15 and 0x16 masks, so a new view model makes the next pass
            // re-read and re-register both LiveData fields.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.camera.CameraMirrorFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, because the proxy is read fresh on each click;
            // this bit only makes the binding count as pending.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCameraControllerChange((androidx.lifecycle.MutableLiveData<androidx.camera.view.CameraController>) object, fieldId);
            case 1 :
                return onCameraSwitchVisibleChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onCameraControllerChange(androidx.lifecycle.MutableLiveData<androidx.camera.view.CameraController> CameraController, int fieldId) {
        // Only fieldId 0 marks the controller dirty; any other id returns false and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCameraSwitchVisibleChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CameraSwitchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving while binding runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<androidx.camera.view.CameraController> viewModelCameraController = null;
        androidx.camera.view.CameraController viewModelCameraControllerGetValue = null;
        com.talvovan.mobile.ui.state.menu.camera.CameraMirrorViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCameraSwitchVisible = null;
        java.lang.Boolean viewModelCameraSwitchVisibleGetValue = null;
        boolean viewModelCameraSwitchVisibleInt1 = false;

        if ((dirtyFlags & 0x17L) != 0) {

            // Example: if only cameraSwitchVisible changed, the flags are 0x2, and 0x2 & 0x15 is
            // 0, so this block is skipped. 0x2 & 0x16 is nonzero, so only the visibility branch
            // runs.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cameraController
                    viewModelCameraController = viewModel.getCameraController();
                }
                // Registering on every pass, even with null, keeps local field 0 tied to the
                // current LiveData, so one from a replaced view model stops driving onFieldChange.
                updateLiveDataRegistration(0, viewModelCameraController);


                if (viewModelCameraController != null) {
                    // read viewModel.cameraController.getValue()
                    viewModelCameraControllerGetValue = viewModelCameraController.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cameraSwitchVisible
                        viewModelCameraSwitchVisible = viewModel.getCameraSwitchVisible();
                    }
                    updateLiveDataRegistration(1, viewModelCameraSwitchVisible);


                // A null view model, null LiveData or null value all leave the Boolean null, which
                // safeUnbox turns into false before it reaches the visible adapter.
                if (viewModelCameraSwitchVisible != null) {
                    // read viewModel.cameraSwitchVisible.getValue()
                    viewModelCameraSwitchVisibleGetValue = viewModelCameraSwitchVisible.getValue();
                }


                // read ViewModel.cameraSwitchVisible.getValue()
                viewModelCameraSwitchVisibleInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCameraSwitchVisibleGetValue);
            }
        }
        // Runs only when bit 0x10 is set, which happens through the initial -1 or invalidateAll.
        // mirrorButton is given backListener here, so a tap on it calls clickBack.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mirrorButton.setOnClickListener(backListener);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.initMarginTopWithStatusBar(this.mirrorButton, true);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.switchCameraView, switchCameraListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // viewModelCameraControllerGetValue stays null when the view model, its LiveData or
            // the value is missing, and that null is what the adapter receives.
            com.talvovan.mobile.ui.bindingadapter.menu.camera.CameraBindingAdapter.initCameraPreviewView(this.previewView, viewModelCameraControllerGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.switchCameraView, viewModelCameraSwitchVisibleInt1);
        }
    }

    // source 1: back button, source 2: switch camera
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.camera.CameraMirrorFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // mClickProxy is copied into a local first, so the null check and the call use the
                // same reference; with no proxy set, the click is dropped.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.talvovan.mobile.ui.page.menu.camera.CameraMirrorFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // The same local-copy null check as the back case applies here, so a switch-camera
                // click before setClickProxy does nothing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.switchCamera();
                }
                break;
            }
        }
    }
}
