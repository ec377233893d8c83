/*
 * Binds a video-play screen's views to a view model, a layout manager, an adapter and several
 * listeners, and routes five click sources to a click proxy. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits under the object lock, then writes only to the views whose bits are set. Nine
 * view-model LiveData values are observed through local-field slots 0 to 8, and a change in slot n
 * sets bit n. Bit 15 (0x8000) means a full rebind: invalidateAll sets it, and every mask tested in
 * executeBindings includes it.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.binding.callback.ClickListener;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.bindingadapter.menu.video.VideoPlayBindingAdapter;

/**
 * Implements ClickHandler so that the ClickListener instances built in the constructor call back
 * into _internalCallbackOnClick with their own source id.
 */
public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding implements ClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that mapBindings locates by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // shadowLayoutVideoShot goes to slot 14, the last of the 15 slots that the public
        // constructor asks mapBindings to fill.
        sViewsWithIds.put(R.id.shadowLayoutVideoShot, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The slot 1 image view gets a gray placeholder on a full rebind, and the current play URI
     * through maskImageUri.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mPlayNextListener;
    @Nullable
    private final View.OnClickListener mClickVolumeListener;
    @Nullable
    private final View.OnClickListener mPlayFrontListener;
    @Nullable
    private final View.OnClickListener mClickBackListener;
    @Nullable
    private final View.OnClickListener mPlayOrPauseListener;

    /**
     * Collects the layout's views into a 15-slot array (indices 0 to 14) before delegating, so the
     * private constructor can cast each slot to its view type.
     */
    public FragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable field slots, matching LiveData registrations 0
        // to 8 and the cases handled by onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (com.lihang.ShadowLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // Clears the tag of each mapped view after lookup. The slot 14 view was located by id
        // through sViewsWithIds, so it is not in this list.
        this.btnBack.setTag(null);
        this.btnMirror.setTag(null);
        this.btnPlayPause.setTag(null);
        this.rootLayout.setTag(null);
        this.ivCover.setTag(null);
        this.ivLoading.setTag(null);
        this.ivFullscreen.setTag(null);
        this.ivNext.setTag(null);
        this.ivPrevious.setTag(null);
        // Slots 0 and 1 are held only by this class and are not passed to the superclass
        // constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.seekBar.setTag(null);
        this.tvTime.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mPlayNextListener = new ClickListener(this, 4);
        // Each listener carries a fixed source id that _internalCallbackOnClick switches on: 1
        // clickBack, 2 playFront, 3 clickPlayOrPause, 4 playNext, 5 clickVolume. The id, not the
        // field name, decides which proxy method runs.
        mClickVolumeListener = new ClickListener(this, 5);
        mPlayFrontListener = new ClickListener(this, 2);
        mClickBackListener = new ClickListener(this, 1);
        mPlayOrPauseListener = new ClickListener(this, 3);
        // Marks a full rebind before the first frame. Until now mDirtyFlags held its all-ones
        // initial value, which invalidateAll replaces with bit 15 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 15 alone is enough because every mask in
                // executeBindings includes 0x8000, so any bits set earlier would be redundant.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x4000 from setClickProxy, which no
            // binding block tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id; for example, 24 routes to setViewModel. An unrecognised
        // id changes no field and returns false, so the caller knows the variable was not applied.
        // A value of the wrong type for a known id fails at the cast.
        if (4 == variableId) {
            setLayoutManager((com.talvovan.mobile.ui.page.common.CenterLayoutManager) variable);
        }
        else if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.menu.video.VideoPlayViewModel) variable);
        }
        else if (14 == variableId) {
            setOnTouchListener((android.view.View.OnTouchListener) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.talvovan.mobile.ui.adapter.MediaPlayAdapter) variable);
        }
        else if (18 == variableId) {
            setSeekBarListener((com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.SeekBarListener) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps. It stores the field, sets its dirty bit under the lock
     * that executeBindings uses for its snapshot, notifies observers with the variable id, then
     * requests a rebind. Here bit 9 (0x200) drives only initRecyclerLayout.
     */
    public void setLayoutManager(@Nullable com.talvovan.mobile.ui.page.common.CenterLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 10 (0x400) is in all nine LiveData masks, so swapping the view model re-reads and
     * re-registers every observed value. For example, 0x400 & 0x8401 is nonzero, so max progress
     * is read again.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.menu.video.VideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 11 (0x800) reaches only the 0x8800 block, which sets this listener on btnBack and
     * btnPlayPause.
     */
    @Override
    public void setOnTouchListener(@Nullable android.view.View.OnTouchListener OnTouchListener) {
        this.mOnTouchListener = OnTouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 12 (0x1000) drives the 0x9000 block, which sets the RecyclerView adapter.
     */
    public void setAdapter(@Nullable com.talvovan.mobile.ui.adapter.MediaPlayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 13 (0x2000) drives the 0xa000 block, which hands the listener to initSeekBarListener.
     */
    public void setSeekBarListener(@Nullable com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.SeekBarListener SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 14 (0x4000) appears in no executeBindings mask. The proxy is read from mClickProxy at
     * click time, so a new proxy takes effect on the next click without rebinding any view.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a LiveData registered under localFieldId changes. The slot number picks the
        // handler, and each cast relies on executeBindings having registered that slot with the
        // matching LiveData type. Slots outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentVideoMaxProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVolumeControlLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayFrontBtnEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentVideoProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentPlayPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelPlayNextBtnEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCurrentPlayUri((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 8 :
                return onChangeViewModelIsPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVideoMaxProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentVideoMaxProgress, int fieldId) {
        // Only fieldId 0 marks bit 0 (0x1) and returns true so that a rebind follows. Any other id
        // returns false and leaves the flags alone. The handlers below repeat this for slots 1 to
        // 8 with bits 0x2 through 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVolumeControlLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVolumeControlLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayFrontBtnEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayFrontBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVideoProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentVideoProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPlayPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentPlayPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayNextBtnEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayNextBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPlayUri(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelCurrentPlayUri, int fieldId) {
        // Bit 7 (0x80) refreshes both the cover image and the masked image in slot 1 from the same
        // URI.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads every dirty LiveData value into
     * locals, then it writes only the views whose masks match the snapshot. Each mask is one
     * source bit plus 0x8000, and the LiveData masks also include 0x400, so a full rebind or a new
     * view model touches all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter or LiveData change that arrives
        // while binding runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel, a LiveData or its value is
        // null: 0 for numbers, false for booleans, null for the string and the URI.
        int viewModelCurrentVideoMaxProgressGetValue = 0;
        LiveData<java.lang.Boolean> viewModelVolumeControlLayoutVisible = null;
        // Fields are copied to locals once, so all the views in this pass see the same values.
        com.talvovan.mobile.ui.adapter.MediaPlayAdapter adapter = mAdapter;
        android.view.View.OnTouchListener onTouchListener = mOnTouchListener;
        boolean viewModelIsPlayGetValue = false;
        LiveData<java.lang.Integer> viewModelCurrentPlayPosition = null;
        LiveData<java.lang.Boolean> viewModelPlayNextBtnEnable = null;
        java.lang.String viewModelTimeGetValue = null;
        android.net.Uri viewModelCurrentPlayUriGetValue = null;
        LiveData<java.lang.Integer> viewModelCurrentVideoProgress = null;
        com.talvovan.mobile.ui.page.common.CenterLayoutManager layoutManager = mLayoutManager;
        com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.SeekBarListener seekBarListener = mSeekBarListener;
        int viewModelCurrentVideoProgressGetValue = 0;
        LiveData<android.net.Uri> viewModelCurrentPlayUri = null;
        LiveData<java.lang.Boolean> viewModelIsPlay = null;
        boolean viewModelPlayNextBtnEnableGetValue = false;
        com.talvovan.mobile.ui.state.menu.video.VideoPlayViewModel viewModel = mViewModel;
        boolean viewModelVolumeControlLayoutVisibleGetValue = false;
        LiveData<java.lang.Boolean> viewModelPlayFrontBtnEnable = null;
        LiveData<java.lang.String> viewModelTime = null;
        int viewModelCurrentPlayPositionGetValue = 0;
        long viewModelAnimalTime = 0;
        LiveData<java.lang.Integer> viewModelCurrentVideoMaxProgress = null;
        boolean viewModelPlayFrontBtnEnableGetValue = false;

        // Skips all LiveData reads unless one of eleven bits is set: bits 0 to 8 for the LiveData
        // values, 0x400 for the view model, or 0x8000 for a full rebind. 0x85ff is exactly those
        // bits.
        if ((dirtyFlags & 0x85ffL) != 0) {
            if ((dirtyFlags & 0x8401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentVideoMaxProgress
                        viewModelCurrentVideoMaxProgress = viewModel.getCurrentVideoMaxProgress();
                    }
                    // Registers the LiveData under slot 0, so its changes come back through
                    // onFieldChange case 0. Repeating this after a view-model swap points the slot
                    // at the new model's LiveData. When viewModel is null, null is passed.
                    updateLiveDataRegistration(0, viewModelCurrentVideoMaxProgress);

                    // read viewModel.currentVideoMaxProgress.getValue()
                    viewModelCurrentVideoMaxProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentVideoMaxProgress != null ? viewModelCurrentVideoMaxProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x8402L) != 0) {
                    // animalTime has no LiveData of its own. It is re-read only when bit 1, the
                    // view-model bit or the full-rebind bit is set, so changing it alone triggers
                    // no rebind.
                    if (viewModel != null) {
                        // read viewModel.volumeControlLayoutVisible
                        viewModelVolumeControlLayoutVisible = viewModel.getVolumeControlLayoutVisible();
                        // read viewModel.animalTime
                        viewModelAnimalTime = viewModel.getAnimalTime();
                    }
                    updateLiveDataRegistration(1, viewModelVolumeControlLayoutVisible);

                    // read viewModel.volumeControlLayoutVisible.getValue()
                    viewModelVolumeControlLayoutVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVolumeControlLayoutVisible != null ? viewModelVolumeControlLayoutVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x8404L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playFrontBtnEnable
                        viewModelPlayFrontBtnEnable = viewModel.getPlayFrontBtnEnable();
                    }
                    updateLiveDataRegistration(2, viewModelPlayFrontBtnEnable);

                    // read viewModel.playFrontBtnEnable.getValue()
                    viewModelPlayFrontBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayFrontBtnEnable != null ? viewModelPlayFrontBtnEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x8408L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    // Unlike the numeric and boolean values, time and currentPlayUri are not
                    // unboxed, so a null value reaches the view as null.
                    updateLiveDataRegistration(3, viewModelTime);

                    // read viewModel.time.getValue()
                    viewModelTimeGetValue = viewModelTime != null ? viewModelTime.getValue() : null;
            }
            if ((dirtyFlags & 0x8410L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentVideoProgress
                        viewModelCurrentVideoProgress = viewModel.getCurrentVideoProgress();
                    }
                    updateLiveDataRegistration(4, viewModelCurrentVideoProgress);

                    // read viewModel.currentVideoProgress.getValue()
                    viewModelCurrentVideoProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentVideoProgress != null ? viewModelCurrentVideoProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x8420L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentPlayPosition
                        viewModelCurrentPlayPosition = viewModel.getCurrentPlayPosition();
                    }
                    updateLiveDataRegistration(5, viewModelCurrentPlayPosition);

                    // read viewModel.currentPlayPosition.getValue()
                    viewModelCurrentPlayPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPlayPosition != null ? viewModelCurrentPlayPosition.getValue() : null);
            }
            if ((dirtyFlags & 0x8440L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playNextBtnEnable
                        viewModelPlayNextBtnEnable = viewModel.getPlayNextBtnEnable();
                    }
                    updateLiveDataRegistration(6, viewModelPlayNextBtnEnable);

                    // read viewModel.playNextBtnEnable.getValue()
                    viewModelPlayNextBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayNextBtnEnable != null ? viewModelPlayNextBtnEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x8480L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentPlayUri
                        viewModelCurrentPlayUri = viewModel.getCurrentPlayUri();
                    }
                    updateLiveDataRegistration(7, viewModelCurrentPlayUri);

                    // read viewModel.currentPlayUri.getValue()
                    viewModelCurrentPlayUriGetValue = viewModelCurrentPlayUri != null ? viewModelCurrentPlayUri.getValue() : null;
            }
            if ((dirtyFlags & 0x8500L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPlay
                        viewModelIsPlay = viewModel.isPlay();
                    }
                    updateLiveDataRegistration(8, viewModelIsPlay);

                    // read viewModel.isPlay.getValue()
                    viewModelIsPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPlay != null ? viewModelIsPlay.getValue() : null);
            }
        }
        // The same touch listener instance goes on both views, and a null listener is passed
        // through to both.
        if ((dirtyFlags & 0x8800L) != 0) {
            this.btnBack.setOnTouchListener(onTouchListener);
            this.btnPlayPause.setOnTouchListener(onTouchListener);
        }
        // Runs only on a full rebind, since no setter sets 0x8000. Click wiring, the status-bar
        // top margin and the gray placeholder for slot 1 are set once and not redone when the view
        // model changes. ivFullscreen and ivNext go through onClickWithDebouncing; the other three
        // use plain setOnClickListener.
        if ((dirtyFlags & 0x8000L) != 0) {
            // The listener's source id sets the routing: btnMirror triggers clickBack, ivLoading
            // clickPlayOrPause, ivFullscreen playFront, ivNext playNext and ivPrevious
            // clickVolume.
            this.btnMirror.setOnClickListener(mClickBackListener);
            CommonBindingAdapter.initMarginTopWithStatusBar(this.btnMirror, true);
            this.ivLoading.setOnClickListener(mPlayOrPauseListener);
            CommonBindingAdapter.onClickWithDebouncing(this.ivFullscreen, mPlayFrontListener);
            CommonBindingAdapter.onClickWithDebouncing(this.ivNext, mPlayNextListener);
            this.ivPrevious.setOnClickListener(mClickVolumeListener);
            com.facebook.drawee.view.SimpleDraweeView view = this.mboundView1;
            CommonBindingAdapter.imageResDrawable(view, null, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(view, R.color.color_gray_alpha50)));
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            // rootLayout's visibility follows volumeControlLayoutVisible, faded over animalTime.
            // Both values come from the 0x402 read block, so they always refresh together.
            CommonBindingAdapter.fadeVisible(this.rootLayout, viewModelVolumeControlLayoutVisibleGetValue, viewModelAnimalTime);
        }
        if ((dirtyFlags & 0x8480L) != 0) {
            // Both image views get the same URI from one read, so the cover and the masked copy in
            // slot 1 match within a pass.
            CommonBindingAdapter.frescoImageUri(this.ivCover, viewModelCurrentPlayUriGetValue);
            CommonBindingAdapter.maskImageUri(this.mboundView1, viewModelCurrentPlayUriGetValue);
        }
        if ((dirtyFlags & 0x8500L) != 0) {
            // The play state drives the ivLoading image through setVideoPlay. It is false when the
            // LiveData or its value is null.
            VideoPlayBindingAdapter.setVideoPlay(this.ivLoading, viewModelIsPlayGetValue);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            // Enable states default to false, so a null viewModel disables both ivFullscreen and
            // ivNext.
            this.ivFullscreen.setEnabled(viewModelPlayFrontBtnEnableGetValue);
        }
        if ((dirtyFlags & 0x8440L) != 0) {
            this.ivNext.setEnabled(viewModelPlayNextBtnEnableGetValue);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            // Max is written before progress, so on a pass where both are dirty the new progress
            // is clamped against the new max. For example, with an old max of 100, a new max of
            // 500 and a progress of 300, the seek bar ends at 300 only in this order.
            this.seekBar.setMax(viewModelCurrentVideoMaxProgressGetValue);
        }
        if ((dirtyFlags & 0x8410L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelCurrentVideoProgressGetValue);
        }
        // 0xa000 is the seekBarListener bit 13 plus the full-rebind bit.
        if ((dirtyFlags & 0xa000L) != 0) {
            CommonBindingAdapter.initSeekBarListener(this.seekBar, seekBarListener);
        }
        if ((dirtyFlags & 0x8408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTimeGetValue);
        }
        // Adapter (0x9000), layout manager (0x8200) and scroll position (0x8420) are applied in
        // that order. On a full rebind, the adapter and layout manager are in place before the
        // scroll call.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            CommonBindingAdapter.initRecyclerLayout(this.recyclerView, layoutManager);
        }
        // The list scrolls whenever currentPlayPosition changes; a null value becomes position 0.
        if ((dirtyFlags & 0x8420L) != 0) {
            VideoPlayBindingAdapter.videoPlayRecyclerViewScrollToPosition(this.recyclerView, viewModelCurrentPlayPositionGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.ClickProxy clickProxy;
        // Reads mClickProxy into a local on each click, so the null check and the call use the
        // same reference. With no proxy set, the click is dropped. Source ids outside 1 to 5 match
        // no case and do nothing.
        switch (sourceId) {
            case 1 :
                clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickBack();
                }
                break;
            case 2 :
                clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.playFront();
                }
                break;
            case 3 :
                clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickPlayOrPause();
                }
                break;
            case 4 :
                clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.playNext();
                }
                break;
            case 5 :
                clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickVolume();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentVideoMaxProgress
        flag 1 (0x2L): viewModel.volumeControlLayoutVisible
        flag 2 (0x4L): viewModel.playFrontBtnEnable
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel.currentVideoProgress
        flag 5 (0x20L): viewModel.currentPlayPosition
        flag 6 (0x40L): viewModel.playNextBtnEnable
        flag 7 (0x80L): viewModel.currentPlayUri
        flag 8 (0x100L): viewModel.isPlay
        flag 9 (0x200L): layoutManager
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): onTouchListener
        flag 12 (0x1000L): adapter
        flag 13 (0x2000L): seekBarListener
        flag 14 (0x4000L): clickProxy
        flag 15 (0x8000L): null
    flag mapping end*/
}
