/*
 * Binds the mirror settings panel to a MirrorConfigViewModel, a seek-bar listener and a click
 * proxy. Nine LiveData properties of the view model are observed in local slots 0 to 8, each tied
 * to the dirty bit of the same number. The three setters use bits 9 to 11, and a full invalidation
 * uses bit 12. executeBindings snapshots the bits and, per property, re-reads and re-registers the
 * LiveData and updates only the dependent views: selection states, visibility, the fps seek bar
 * and the formatted real fps text. Seven debounced click listeners, attached on full invalidation,
 * route through _internalCallbackOnClick to the proxy, passing a fixed quality level or encoder
 * type where one applies.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.evrebex.maxhub.screensharesdk.MirrorQualityControl;
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType;

/**
 * Implementing ClickHandler lets all seven ClickListener objects call back into
 * _internalCallbackOnClick with their own source id.
 */
public class FragmentMirrorConfigBindingImpl extends FragmentMirrorConfigBinding implements com.talvovan.mobile.binding.callback.ClickListener.ClickHandler {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 12 to 14 are found by resource id rather than by binding tag; they carry no
        // expressions, so they get no setTag(null) and are never updated in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mirror_config_drawer_bar, 12);
        sViewsWithIds.put(R.id.mirror_config_drawer_bar_area, 13);
        sViewsWithIds.put(R.id.ll_control, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Source ids assigned in the constructor: 1 bluetooth, 2 MEDIA_CODEC encoder, 3 X264 encoder,
     * 4 1080p, 5 720p, 6 480p, 7 orientation; fields mCallback12 to mCallback18 follow the same
     * order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentMirrorConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: indices 0 to 11 are filled from binding tags and 12 to 14 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMirrorConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable slots, one per view-model LiveData registered in executeBindings
        // as slots 0 to 8.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Indices 0 to 11 carry binding tags, which are cleared once mapped; setRootTag then links
        // the root back to this binding.
        this.bottomDrawer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.fpsSeekBar.setTag(null);
        this.bluetoothButton.setTag(null);
        this.realFpsText.setTag(null);
        this.mediaCodecButton.setTag(null);
        this.orientationButton.setTag(null);
        this.orientationLabel.setTag(null);
        this.quality1080pButton.setTag(null);
        this.quality480pButton.setTag(null);
        this.quality720pButton.setTag(null);
        this.x264Button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.talvovan.mobile.binding.callback.ClickListener(this, 7);
        mCallback15 = new com.talvovan.mobile.binding.callback.ClickListener(this, 4);
        mCallback17 = new com.talvovan.mobile.binding.callback.ClickListener(this, 6);
        mCallback14 = new com.talvovan.mobile.binding.callback.ClickListener(this, 3);
        mCallback13 = new com.talvovan.mobile.binding.callback.ClickListener(this, 2);
        mCallback16 = new com.talvovan.mobile.binding.callback.ClickListener(this, 5);
        mCallback12 = new com.talvovan.mobile.binding.callback.ClickListener(this, 1);
        // Must follow listener creation, because the first pass, driven by bit 12, hands these
        // listeners to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 alone is enough: every mask in executeBindings includes 0x1000, so each
                // block runs.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction as well, since bit 12 stays set until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24, 7 and 5 select the view model, fps listener and click proxy; any other id
        // returns false and changes nothing.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.mirror.MirrorConfigViewModel) variable);
        }
        else if (7 == variableId) {
            setFpsListener((android.widget.SeekBar.OnSeekBarChangeListener) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.mirror.MirrorConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 9 is part of every per-property mask (0x1200 plus the property bit), so a new
            // view model re-reads all nine LiveData properties. It does not re-attach the fps
            // listener or the click listeners.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that the variable changed; this is separate from the
        // rebind request that follows.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFpsListener(@Nullable android.widget.SeekBar.OnSeekBarChangeListener FpsListener) {
        this.mFpsListener = FpsListener;
        synchronized(this) {
            // Bit 10 selects only the 0x1400 block, which re-attaches the listener without
            // touching progress or any other view.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings contains bit 11; the proxy is looked up on each click, so
            // a new one takes effect on the next tap.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets dirty bit
        // n; for example, slot 3 (seekbarFps) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSelectMirrorQualityLevel((androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level>) object, fieldId);
            case 1 :
                return onChangeViewModelBluetoothEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSupportChangeOrientation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSeekbarFps((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSupportBluetooth((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLandscapeOration((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRealFps((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelCurrentSelectEncoderType((androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType>) object, fieldId);
            case 8 :
                return onChangeViewModelBottomDrawerConfigVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelCurrentSelectMirrorQualityLevel(androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level> ViewModelCurrentSelectMirrorQualityLevel, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true lets ViewDataBinding schedule
        // a rebind for bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBluetoothEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBluetoothEnable, int fieldId) {
        // Bit 1 drives only the bluetooth button's selected state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportChangeOrientation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportChangeOrientation, int fieldId) {
        // Bit 2 drives the visibility of the orientation button and its label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeekbarFps(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSeekbarFps, int fieldId) {
        // Bit 3 drives the seekbarFps read and setProgress, but not the fps listener block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportBluetooth(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportBluetooth, int fieldId) {
        // Bit 4 drives the visibility of mboundView1 and the bluetooth button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLandscapeOration(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLandscapeOration, int fieldId) {
        // Bit 5 drives the orientation button's selected state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealFps(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRealFps, int fieldId) {
        // Bit 6 re-formats and re-sets the real fps text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSelectEncoderType(androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType> ViewModelCurrentSelectEncoderType, int fieldId) {
        // Bit 7 updates both encoder buttons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomDrawerConfigVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBottomDrawerConfigVisible, int fieldId) {
        // Bit 8 toggles only the drawer's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: any bit set after this point is picked up by the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLandscapeOrationGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLandscapeOration = null;
        com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level viewModelCurrentSelectMirrorQualityLevelGet = null;
        androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType> viewModelCurrentSelectEncoderType = null;
        androidx.lifecycle.MutableLiveData<com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level> viewModelCurrentSelectMirrorQualityLevel = null;
        java.lang.Integer viewModelRealFpsGet = null;
        java.lang.Boolean viewModelBluetoothEnableGet = null;
        java.lang.String realFpsFormattedText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportChangeOrientation = null;
        java.lang.Boolean viewModelSupportChangeOrientationGet = null;
        java.lang.Integer viewModelSeekbarFpsGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBluetoothEnable = null;
        int viewModelSeekbarFpsGetInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRealFps = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSeekbarFps = null;
        com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType viewModelCurrentSelectEncoderTypeGet1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportBluetooth = null;
        java.lang.Boolean viewModelSupportBluetoothGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBottomDrawerConfigVisible = null;
        java.lang.Boolean viewModelBottomDrawerConfigVisibleGet = null;
        // Fields are read once, so the whole pass uses one view model and one listener.
        com.talvovan.mobile.ui.state.menu.mirror.MirrorConfigViewModel viewModel = mViewModel;
        android.widget.SeekBar.OnSeekBarChangeListener fpsListener = mFpsListener;

        // 0x13ff covers bits 0 to 9 and 12, so all reads are skipped when only the fps listener or
        // click proxy changed (bits 10 and 11).
        if ((dirtyFlags & 0x13ffL) != 0) {


            // Each inner mask is 0x1200 plus one property bit: a full invalidation, a new view
            // model, or that property's own change. Example: only the quality level changed, so
            // dirtyFlags is 0x1. Then 0x1 & 0x1201 is nonzero while every other inner mask gives
            // zero, so only this property is re-read.
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentSelectMirrorQualityLevel
                        viewModelCurrentSelectMirrorQualityLevel = viewModel.getCurrentSelectMirrorQualityLevel();
                    }
                    // Registers even a null LiveData, so slot 0 follows whatever the current view
                    // model supplies.
                    updateLiveDataRegistration(0, viewModelCurrentSelectMirrorQualityLevel);


                    // A missing view model or LiveData leaves the level null, and null is then
                    // passed to all three quality buttons.
                    if (viewModelCurrentSelectMirrorQualityLevel != null) {
                        // read viewModel.currentSelectMirrorQualityLevel.get()
                        viewModelCurrentSelectMirrorQualityLevelGet = viewModelCurrentSelectMirrorQualityLevel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bluetoothEnable
                        viewModelBluetoothEnable = viewModel.getBluetoothEnable();
                    }
                    updateLiveDataRegistration(1, viewModelBluetoothEnable);


                    if (viewModelBluetoothEnable != null) {
                        // read viewModel.bluetoothEnable.get()
                        viewModelBluetoothEnableGet = viewModelBluetoothEnable.getValue();
                    }
            }
            if ((dirtyFlags & 0x1204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.supportChangeOrientation
                        viewModelSupportChangeOrientation = viewModel.getSupportChangeOrientation();
                    }
                    updateLiveDataRegistration(2, viewModelSupportChangeOrientation);


                    if (viewModelSupportChangeOrientation != null) {
                        // read viewModel.supportChangeOrientation.get()
                        viewModelSupportChangeOrientationGet = viewModelSupportChangeOrientation.getValue();
                    }
            }
            // seekbarFps is the only property unboxed in the read phase, because setProgress needs
            // an int.
            if ((dirtyFlags & 0x1208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekbarFps
                        viewModelSeekbarFps = viewModel.getSeekbarFps();
                    }
                    updateLiveDataRegistration(3, viewModelSeekbarFps);


                    // A missing view model, a missing LiveData or a null value leaves the Integer
                    // null, which safeUnbox then turns into progress 0.
                    if (viewModelSeekbarFps != null) {
                        // read viewModel.seekbarFps.get()
                        viewModelSeekbarFpsGet = viewModelSeekbarFps.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.seekbarFps.get())
                    viewModelSeekbarFpsGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekbarFpsGet);
            }
            if ((dirtyFlags & 0x1210L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.supportBluetooth
                        viewModelSupportBluetooth = viewModel.getSupportBluetooth();
                    }
                    updateLiveDataRegistration(4, viewModelSupportBluetooth);


                    if (viewModelSupportBluetooth != null) {
                        // read viewModel.supportBluetooth.get()
                        viewModelSupportBluetoothGet = viewModelSupportBluetooth.getValue();
                    }
            }
            if ((dirtyFlags & 0x1220L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLandscapeOration
                        viewModelIsLandscapeOration = viewModel.isLandscapeOration();
                    }
                    updateLiveDataRegistration(5, viewModelIsLandscapeOration);


                    if (viewModelIsLandscapeOration != null) {
                        // read viewModel.isLandscapeOration.get()
                        viewModelIsLandscapeOrationGet = viewModelIsLandscapeOration.getValue();
                    }
            }
            // Example: realFps goes from 25 to 30, so slot 6 sets 0x40. This block re-reads 30 and
            // formats the string, and with no other bits set only realFpsText is updated.
            if ((dirtyFlags & 0x1240L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realFps
                        viewModelRealFps = viewModel.getRealFps();
                    }
                    updateLiveDataRegistration(6, viewModelRealFps);


                    if (viewModelRealFps != null) {
                        // read viewModel.realFps.get()
                        viewModelRealFpsGet = viewModelRealFps.getValue();
                    }


                    // Formats the frame-rate string resource with the Integer as read; a null
                    // value is passed to String.format as it is.
                    realFpsFormattedText = java.lang.String.format(realFpsText.getResources().getString(R.string.mirror_quality_frame_text), viewModelRealFpsGet);
            }
            if ((dirtyFlags & 0x1280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentSelectEncoderType
                        viewModelCurrentSelectEncoderType = viewModel.getCurrentSelectEncoderType();
                    }
                    updateLiveDataRegistration(7, viewModelCurrentSelectEncoderType);


                    if (viewModelCurrentSelectEncoderType != null) {
                        // read viewModel.currentSelectEncoderType.get()
                        viewModelCurrentSelectEncoderTypeGet1 = viewModelCurrentSelectEncoderType.getValue();
                    }
            }
            // Drawer visibility depends only on bits 8, 9 and 12.
            if ((dirtyFlags & 0x1300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomDrawerConfigVisible
                        viewModelBottomDrawerConfigVisible = viewModel.getBottomDrawerConfigVisible();
                    }
                    updateLiveDataRegistration(8, viewModelBottomDrawerConfigVisible);


                    if (viewModelBottomDrawerConfigVisible != null) {
                        // read viewModel.bottomDrawerConfigVisible.get()
                        viewModelBottomDrawerConfigVisibleGet = viewModelBottomDrawerConfigVisible.getValue();
                    }
            }
        }
        // Uses the same mask as the bluetoothEnable read, so the value is always fresh when this
        // runs.
        if ((dirtyFlags & 0x1202L) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing view model passes false.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.selected(this.bluetoothButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelBluetoothEnableGet));
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            // The orientation button and its label share one visibility value.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.orientationButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportChangeOrientationGet));
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.orientationLabel, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportChangeOrientationGet));
        }
        if ((dirtyFlags & 0x1208L) != 0) {

            // Progress comes from the unboxed seekbarFps value computed above, 0 when absent.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.fpsSeekBar, viewModelSeekbarFpsGetInt0);
        }
        // the progress listener is attached after the initial progress has been set
        if ((dirtyFlags & 0x1400L) != 0) {

            // Runs only for bit 10 or 12: a new view model or a seekbarFps change re-sets progress
            // but keeps the current listener.
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.progressListener(this.fpsSeekBar, fpsListener);
        }
        if ((dirtyFlags & 0x1210L) != 0) {

            // mboundView1 and the bluetooth button share the supportBluetooth value, while
            // bluetoothEnable sets the button's selection separately.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportBluetoothGet));
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.bluetoothButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSupportBluetoothGet));
        }
        if ((dirtyFlags & 0x1220L) != 0) {

            // isLandscapeOration sets the orientation button's selection, while
            // supportChangeOrientation sets its visibility.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.selected(this.orientationButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLandscapeOrationGet));
        }
        if ((dirtyFlags & 0x1300L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.bottomDrawer, androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomDrawerConfigVisibleGet));
        }
        // Click listeners are attached on full invalidation only, since the ClickListener objects
        // are final and never replaced.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.bluetoothButton, mCallback12);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mediaCodecButton, mCallback13);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.orientationButton, mCallback18);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.quality1080pButton, mCallback15);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.quality480pButton, mCallback17);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.quality720pButton, mCallback16);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.x264Button, mCallback14);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // All three quality buttons receive the same current level, one adapter call per
            // button.
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.mirrorQualityLevelSelect(this.quality1080pButton, viewModelCurrentSelectMirrorQualityLevelGet);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.mirrorQualityLevelSelect(this.quality480pButton, viewModelCurrentSelectMirrorQualityLevelGet);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.mirrorQualityLevelSelect(this.quality720pButton, viewModelCurrentSelectMirrorQualityLevelGet);
        }
        if ((dirtyFlags & 0x1280L) != 0) {

            // Both encoder buttons receive the same current encoder type.
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.encodeTypeSelect(this.mediaCodecButton, viewModelCurrentSelectEncoderTypeGet1);
            com.talvovan.mobile.ui.bindingadapter.menu.mirror.MirrorConfigBindingAdapter.encodeTypeSelect(this.x264Button, viewModelCurrentSelectEncoderTypeGet1);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            // Uses the same mask as the block that built the string, so the text is never set from
            // a stale value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realFpsText, realFpsFormattedText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to each ClickListener. The proxy is read at click time, and a
        // null proxy drops the click. The quality and encoder cases pass a fixed enum constant
        // rather than reading the view model.
        switch(sourceId) {
            case 1: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Bluetooth button, source id 1.
                    clickProxy.onClickBluetooth();
                }
                break;
            }
            case 7: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Orientation button, source id 7.
                    clickProxy.onClickOrientation();
                }
                break;
            }
            case 5: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level.LEVEL_720P
                com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level clickProxyOnClickQualityMirrorQualityControlLevelLEVEL720P = MirrorQualityControl.Level.LEVEL_720P;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    // 720p button, source id 5.
                    clickProxy.onClickQuality(clickProxyOnClickQualityMirrorQualityControlLevelLEVEL720P);
                }
                break;
            }
            case 2: {
                // com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType.MEDIA_CODEC
                com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType clickProxyOnClickEncoderTypeMirrorVideoEncodeEncoderTypeMEDIACODEC = EncoderType.MEDIA_CODEC;
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    // MEDIA_CODEC encoder button, source id 2.
                    clickProxy.onClickEncoderType(clickProxyOnClickEncoderTypeMirrorVideoEncodeEncoderTypeMEDIACODEC);
                }
                break;
            }
            case 3: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType.X264
                com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType clickProxyOnClickEncoderTypeMirrorVideoEncodeEncoderTypeX264 = EncoderType.X264;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    // X264 encoder button, source id 3.
                    clickProxy.onClickEncoderType(clickProxyOnClickEncoderTypeMirrorVideoEncodeEncoderTypeX264);
                }
                break;
            }
            case 4: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level.LEVEL_1080P
                com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level clickProxyOnClickQualityMirrorQualityControlLevelLEVEL1080P = MirrorQualityControl.Level.LEVEL_1080P;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    // 1080p button, source id 4.
                    clickProxy.onClickQuality(clickProxyOnClickQualityMirrorQualityControlLevelLEVEL1080P);
                }
                break;
            }
            case 6: {
                // clickProxy
                com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment.ClickProxy clickProxy = mClickProxy;
                // com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level.LEVEL_480P
                com.evrebex.maxhub.screensharesdk.MirrorQualityControl.Level clickProxyOnClickQualityMirrorQualityControlLevelLEVEL480P = MirrorQualityControl.Level.LEVEL_480P;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    // 480p button, source id 6.
                    clickProxy.onClickQuality(clickProxyOnClickQualityMirrorQualityControlLevelLEVEL480P);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentSelectMirrorQualityLevel
        flag 1 (0x2L): viewModel.bluetoothEnable
        flag 2 (0x4L): viewModel.supportChangeOrientation
        flag 3 (0x8L): viewModel.seekbarFps
        flag 4 (0x10L): viewModel.supportBluetooth
        flag 5 (0x20L): viewModel.isLandscapeOration
        flag 6 (0x40L): viewModel.realFps
        flag 7 (0x80L): viewModel.currentSelectEncoderType
        flag 8 (0x100L): viewModel.bottomDrawerConfigVisible
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): fpsListener
        flag 11 (0x800L): clickProxy
        flag 12 (0x1000L): null
    flag mapping end*/
}
