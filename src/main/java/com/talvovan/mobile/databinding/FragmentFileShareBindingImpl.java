/*
 * Binds the file-share screen's views to a FileShareViewModel, a FileShareFragment.Helper and a
 * FileShareFragment.ClickProxy. Each setter and each observed LiveData change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The page-state integer decides which
 * buttons, lists, divider and overlay are visible, three Boolean LiveData drive list and
 * close-button visibility and button enablement, and the helper supplies both list adapters.
 * Clicks pass through six ClickListener instances, each tagged with a source id, back into
 * _internalCallbackOnClick, which forwards them to the click proxy.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class FragmentFileShareBindingImpl extends FragmentFileShareBinding implements com.talvovan.mobile.generated.callback.ClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-to-index table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView2 gets the helper's file-share adapter and mboundView3 its history adapter;
     * executeBindings sets their visibility from hasFile and hasHistoryFile combined with the page
     * state.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    /**
     * Each listener is created once in the constructor with a fixed source id (mCallbackN uses id
     * N), and that id is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Dirty bits: 0x1 hasHistoryFile, 0x2 hasFile, 0x4 hasFileSelected, 0x8 pageState (LiveData
     * slots 0 to 3), 0x10 viewModel, 0x20 helper, 0x40 clickProxy, 0x80 full rebind. Higher bits
     * only appear in executeBindings' local copy to record which branch a value took. The field
     * starts as -1L, so everything reads as pending until the constructor's invalidateAll replaces
     * it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentFileShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array, indexed as the private constructor's
        // casts expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFileShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots (0 to 3) used by
        // updateLiveDataRegistration and onFieldChange; the view arguments become the base class's
        // button, divider, title and overlay fields.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.mSendButton.setTag(null);
        this.mReceiveButton.setTag(null);
        this.mSelectButton.setTag(null);
        this.mCloseButton.setTag(null);
        this.mDividerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mConfirmButton.setTag(null);
        this.mTitleText.setTag(null);
        this.mOverlayView.setTag(null);
        // Stores this binding on root so it can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.talvovan.mobile.generated.callback.ClickListener(this, 6);
        mCallback2 = new com.talvovan.mobile.generated.callback.ClickListener(this, 2);
        mCallback5 = new com.talvovan.mobile.generated.callback.ClickListener(this, 5);
        mCallback1 = new com.talvovan.mobile.generated.callback.ClickListener(this, 1);
        mCallback4 = new com.talvovan.mobile.generated.callback.ClickListener(this, 4);
        mCallback3 = new com.talvovan.mobile.generated.callback.ClickListener(this, 3);
        // Runs after the listeners are built, so the first pass that sees bit 0x80 attaches
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this forces every section,
                // including the listener and background setup that nothing else triggers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change handlers use when they
        // set bits.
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
        // Ids 24, 8 and 5 select the view model, helper and click proxy. A non-null object of the
        // wrong type throws ClassCastException. An unknown id returns false and changes nothing.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.fileshare.FileShareViewModel) variable);
        }
        else if (8 == variableId) {
            setHelper((com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.Helper) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 lies inside every view-model mask, so a new view model re-reads all four LiveData
     * and re-registers their observers. Null is accepted; the slots are then registered with null
     * and the values read as false or 0.
     */
    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.fileshare.FileShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x20 only feeds mask 0xa0, so a new helper just swaps the two list adapters.
     */
    public void setHelper(@Nullable com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.Helper Helper) {
        this.mHelper = Helper;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in no mask of executeBindings. The click handler reads mClickProxy when a
     * click happens, so a new proxy takes effect without any view update.
     */
    public void setClickProxy(@Nullable com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 hasHistoryFile, 1
        // hasFile, 2 hasFileSelected, 3 pageState. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasHistoryFile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasFile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasFileSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPageState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasHistoryFile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasHistoryFile, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets the bit and returns true to
        // schedule a rebind; the other three handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFileSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFileSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so one pass works with a single view model and
        // helper even if a setter runs meanwhile.
        com.talvovan.mobile.ui.state.fileshare.FileShareViewModel viewModel = mViewModel;
        com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.Helper helper = mHelper;
        int viewModelPageStateInt1ViewVISIBLEViewGONE = 0;
        boolean viewModelHasHistoryFileBoolean = false;
        boolean viewModelHasFileBoolean = false;
        int viewModelPageStateInt = 0;
        boolean viewModelPageStateInt3Boolean = false;
        boolean viewModelHasFileSelectedBoolean = false;
        int viewModelPageStateInt3ViewGONEViewVISIBLE = 0;
        int viewModelPageStateInt2ViewVISIBLEViewGONE = 0;
        com.talvovan.mobile.ui.adapter.FileShareAdapter helperFileShareAdapter = null;
        com.talvovan.mobile.ui.adapter.HistoryFileAdapter helperHistoryFileAdapter = null;

        // 0x9f covers every input except helper and click proxy, meaning anything that comes from
        // the view model.
        if ((dirtyFlags & 0x9fL) != 0) {

                // 0x9b means a full rebind, a new view model, or a change in page state, hasFile
                // or hasHistoryFile. These three are re-read together because the list
                // visibilities and showNonFileImage combine them.
                if ((dirtyFlags & 0x9bL) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasHistoryFile = null;
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasFile = null;
                        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageState = null;
                        if (viewModel != null) {
                            viewModelHasHistoryFile = viewModel.getHasHistoryFile();
                            viewModelHasFile = viewModel.getHasFile();
                            viewModelPageState = viewModel.getPageState();
                        }
                        // Registering null in a slot drops its previous observer, so a null view
                        // model stops updates from the old LiveData.
                        updateLiveDataRegistration(0, viewModelHasHistoryFile);
                        updateLiveDataRegistration(1, viewModelHasFile);
                        updateLiveDataRegistration(3, viewModelPageState);

                        // safeUnbox turns a null LiveData or null value into false or 0. An unset
                        // page state therefore acts as state 0, where the send, confirm, receive
                        // and select buttons are hidden but the divider and overlay show.
                        viewModelHasHistoryFileBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasHistoryFile != null ? viewModelHasHistoryFile.getValue() : null);
                        viewModelHasFileBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFile != null ? viewModelHasFile.getValue() : null);
                        viewModelPageStateInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageState != null ? viewModelPageState.getValue() : null);

                    // Bits 0x400 and 0x800 only record the hasHistoryFile outcome in the local
                    // dirtyFlags; 0x800 (history present) is tested further down.
                    if((dirtyFlags & 0x99L) != 0) {
                        if(viewModelHasHistoryFileBoolean) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x9aL) != 0) {
                        if(viewModelHasFileBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    if ((dirtyFlags & 0x98L) != 0) {
                        viewModelPageStateInt3Boolean = viewModelPageStateInt == 3;
                        boolean viewModelPageStateInt1Boolean = viewModelPageStateInt == 1;
                        boolean viewModelPageStateInt2Boolean = viewModelPageStateInt == 2;
                        if((dirtyFlags & 0x98L) != 0) {
                            if(viewModelPageStateInt3Boolean) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        if((dirtyFlags & 0x98L) != 0) {
                            if(viewModelPageStateInt1Boolean) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        if((dirtyFlags & 0x98L) != 0) {
                            if(viewModelPageStateInt2Boolean) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // Example: pageState 1 makes send and confirm VISIBLE, receive and select
                        // GONE, and divider and overlay VISIBLE. pageState 3 hides all four of
                        // those buttons as well as the divider and overlay.
                        viewModelPageStateInt3ViewGONEViewVISIBLE = ((viewModelPageStateInt3Boolean) ? (View.GONE) : (View.VISIBLE));
                        viewModelPageStateInt1ViewVISIBLEViewGONE = ((viewModelPageStateInt1Boolean) ? (View.VISIBLE) : (View.GONE));
                        viewModelPageStateInt2ViewVISIBLEViewGONE = ((viewModelPageStateInt2Boolean) ? (View.VISIBLE) : (View.GONE));
                    }
                }
                // hasFileSelected only drives the select button's enabled state, so it has its own
                // mask 0x94 and a change to it does not make the other LiveData be re-read.
                if ((dirtyFlags & 0x94L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasFileSelected = null;
                        if (viewModel != null) {
                            viewModelHasFileSelected = viewModel.getHasFileSelected();
                        }
                        updateLiveDataRegistration(2, viewModelHasFileSelected);

                        viewModelHasFileSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFileSelected != null ? viewModelHasFileSelected.getValue() : null);
                }
        }

        // When helper is null both adapters stay null, and the setAdapter calls below then clear
        // both lists.
        if (((dirtyFlags & 0xa0L) != 0) && helper != null) {
                helperHistoryFileAdapter = helper.getHistoryFileAdapter();
                helperFileShareAdapter = helper.getFileShareAdapter();
        }

        // When only hasHistoryFile changed (bit 0x1), the 0x98 block is skipped. The state-3 test
        // is then recomputed here from the page state already read under 0x9b; without it the
        // history-list condition below would see false. This is needed only when history is
        // present, since the AND is false otherwise.
        if ((dirtyFlags & 0x800L) != 0) {
                viewModelPageStateInt3Boolean = viewModelPageStateInt == 3;
                if ((dirtyFlags & 0x98L) != 0) {
                    if (viewModelPageStateInt3Boolean) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
        }
        // the file list shows only when there are files and the page is not in state 3
        boolean viewModelHasFileAndPageStateNot3 = (dirtyFlags & 0x200L) != 0 && viewModelPageStateInt != 3;
        // Example: hasFile true with pageState 2 gives VISIBLE. The same with pageState 3, or
        // hasFile false in any state, gives GONE.
        int viewModelHasFileViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x9aL) != 0) {
                if (!viewModelHasFileBoolean) {
                    viewModelHasFileAndPageStateNot3 = false;
                }
                if ((dirtyFlags & 0x9aL) != 0) {
                    if (viewModelHasFileAndPageStateNot3) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                viewModelHasFileViewVISIBLEViewGONE = ((viewModelHasFileAndPageStateNot3) ? (View.VISIBLE) : (View.GONE));
        }
        // the history list shows only when there is history and the page is in state 3
        int viewModelHasHistoryFileViewVISIBLEViewGONE = 0;
        // Example: hasHistoryFile true with pageState 3 gives VISIBLE; true with pageState 1 gives
        // GONE.
        if ((dirtyFlags & 0x99L) != 0) {
                boolean viewModelHasHistoryFileAndPageState3 = viewModelHasHistoryFileBoolean && viewModelPageStateInt3Boolean;
                if ((dirtyFlags & 0x99L) != 0) {
                    if (viewModelHasHistoryFileAndPageState3) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                viewModelHasHistoryFileViewVISIBLEViewGONE = ((viewModelHasHistoryFileAndPageState3) ? (View.VISIBLE) : (View.GONE));
        }

        // Send and select get plain listeners; receive, close, confirm and title go through
        // onClickWithDebouncing.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mSendButton.setOnClickListener(mCallback1);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mReceiveButton, mCallback4);
            this.mSelectButton.setOnClickListener(mCallback2);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mCloseButton, mCallback6);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResDrawable(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_file_share_bg), null);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mConfirmButton, mCallback3);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.onClickWithDebouncing(this.mTitleText, mCallback5);
        }
        // The file list and title view receive the raw page state, so their binding adapters
        // choose their own look for each state.
        if ((dirtyFlags & 0x98L) != 0) {
            this.mSendButton.setVisibility(viewModelPageStateInt1ViewVISIBLEViewGONE);
            this.mReceiveButton.setVisibility(viewModelPageStateInt2ViewVISIBLEViewGONE);
            this.mSelectButton.setVisibility(viewModelPageStateInt2ViewVISIBLEViewGONE);
            this.mDividerView.setVisibility(viewModelPageStateInt3ViewGONEViewVISIBLE);
            com.talvovan.mobile.ui.bindingadapter.menu.fileshare.FileShareBindingAdapter.updateFileShareItemView(this.mboundView2, viewModelPageStateInt);
            this.mConfirmButton.setVisibility(viewModelPageStateInt1ViewVISIBLEViewGONE);
            com.talvovan.mobile.ui.bindingadapter.menu.fileshare.FileShareBindingAdapter.initFileShareFragmentButton(this.mTitleText, viewModelPageStateInt);
            this.mOverlayView.setVisibility(viewModelPageStateInt3ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.mSelectButton.setEnabled(viewModelHasFileSelectedBoolean);
        }
        // Close-button visibility follows hasHistoryFile alone, whatever the page state.
        if ((dirtyFlags & 0x91L) != 0) {
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mCloseButton, viewModelHasHistoryFileBoolean);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            // Mask 0x9b covers all three values passed, so the image is refreshed when any of them
            // changes.
            com.talvovan.mobile.ui.bindingadapter.menu.fileshare.FileShareBindingAdapter.showNonFileImage(this.mboundView1, viewModelHasFileBoolean, viewModelHasHistoryFileBoolean, viewModelPageStateInt);
        }
        if ((dirtyFlags & 0x9aL) != 0) {
            this.mboundView2.setVisibility(viewModelHasFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView2.setAdapter(helperFileShareAdapter);
            this.mboundView3.setAdapter(helperHistoryFileAdapter);
        }
        if ((dirtyFlags & 0x99L) != 0) {
            this.mboundView3.setVisibility(viewModelHasHistoryFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // Confirm is enabled by hasFile, while the select button above is enabled by
            // hasFileSelected.
            this.mConfirmButton.setEnabled(viewModelHasFileBoolean);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // Source ids match the constructor: 1 send button calls clickAddFile, 2 select calls
            // clickDeleteSelectedFilesBtn, 3 confirm calls clickMultiSelectBtn, 4 receive calls
            // clickSelectAllFilesBtn, 5 title text calls clickMainButton, and 6 close calls
            // clickHistoryFileBtn. Each case copies mClickProxy into a local and ignores the click
            // if it is null.
            case 1: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickAddFile();
                }
                break;
            }
            case 2: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickDeleteSelectedFilesBtn();
                }
                break;
            }
            case 3: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickMultiSelectBtn();
                }
                break;
            }
            case 4: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickSelectAllFilesBtn();
                }
                break;
            }
            case 5: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickMainButton();
                }
                break;
            }
            case 6: {
                com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickHistoryFileBtn();
                }
                break;
            }
            default:
                break;
        }
    }
}
