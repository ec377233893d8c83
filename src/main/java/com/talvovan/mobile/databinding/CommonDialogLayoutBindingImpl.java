/*
 * Binds a dialog layout's text views, icon, progress bar and verification-code input to a
 * DialogViewModel, and passes that same model on to two included layouts. Each observable the
 * model exposes is registered under a local field id. A change to one sets a single bit in
 * mDirtyFlags, and executeBindings later takes those bits, re-reads only the affected values and
 * pushes them into the views through the binding adapters. Bit 21 (model replaced) and bit 22
 * (invalidateAll) are part of every read and write mask, so either one refreshes everything. Text
 * typed into the code input travels the other way, through codeChangeListener into the safe-mode
 * proxy's safeCode LiveData.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.bindingadapter.selfdefineview.VerificationCodeInputViewBindingAdapter;

public class CommonDialogLayoutBindingImpl extends CommonDialogLayoutBinding {

    /**
     * Table of included layouts: for each include it records the parent slot that contains it and
     * the slot its child binding takes. It is shared by every instance and filled once in the
     * static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. Here that is only cd_fl, at slot 12, so
     * mapBindings still finds it for the base class's FrameLayout field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout at slot 0; per sIncludes it also directly contains the satisfaction
     * include.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Icon at slot 1; it receives iconId as an image resource and iconVisible as its visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Progress bar at slot 2; only its visibility (progressVisible) is bound.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    /**
     * Container at slot 5, shown or hidden by the safe-mode proxy's visable value in the same step
     * that sets the code input's focus.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeChangeListener = new InverseBindingListener() {
        // Runs when the verification-code view reports an edit. It reads the current text from the
        // view, then walks mViewModel, safeModeProxy, that LiveData's current value and its
        // safeCode. It stores the text with setValue only if every link is non-null; a missing
        // link drops the edit with no error. setValue must be called on the main thread. A stored
        // value is observed through registration 3, which marks 0x8, so the next pass writes the
        // same text back into the view with setCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.safeModeProxy.safeCode
            java.lang.String callbackArg_0 = VerificationCodeInputViewBindingAdapter.getCode(verificationCodeInput);
            // localize variables for thread safety
            // viewModel
            com.talvovan.mobile.ui.dialog.base.DialogViewModel viewModel = mViewModel;
            // viewModel.safeModeProxy
            androidx.lifecycle.LiveData<com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy> viewModelSafeModeProxy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.safeModeProxy.getValue() != null
            boolean viewModelSafeModeProxySafeCodeJavaLangObjectNull = false;
            // viewModel.safeModeProxy != null
            boolean viewModelSafeModeProxyJavaLangObjectNull = false;
            // viewModel.safeModeProxy.getValue()
            com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy viewModelSafeModeProxy1 = null;
            // viewModel.safeModeProxy.safeCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSafeModeProxySafeCode = null;


            // A null model, either before setViewModel or after setViewModel(null), means the
            // typed code is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // The proxy LiveData is fetched again on every edit rather than cached, so the
                // edit follows whatever model and proxy are current at that moment.
                viewModelSafeModeProxy = viewModel.getSafeModeProxy();

                viewModelSafeModeProxyJavaLangObjectNull = (viewModelSafeModeProxy) != (null);
                if (viewModelSafeModeProxyJavaLangObjectNull) {


                    // The proxy LiveData may exist while still holding no value; in that case the
                    // edit is discarded.
                    viewModelSafeModeProxy1 = viewModelSafeModeProxy.getValue();

                    viewModelSafeModeProxySafeCodeJavaLangObjectNull = (viewModelSafeModeProxy1) != (null);
                    if (viewModelSafeModeProxySafeCodeJavaLangObjectNull) {


                        viewModelSafeModeProxySafeCode = viewModelSafeModeProxy1.getSafeCode();

                        // Only a proxy whose safeCode LiveData exists receives the text.
                        if (viewModelSafeModeProxySafeCode != null) {
                            // read viewModel.safeModeProxy.safeCode
                            // read viewModel.safeModeProxy.safeCode.setValue
                            viewModelSafeModeProxySafeCode.setValue(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    // Static block
    static {
        // 13 slots in total: 0 to 9 are bound or tagged views, 10 and 11 are the two includes, and
        // 12 is the id-only FrameLayout. The count must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The satisfaction layout sits directly inside slot 0 (the root), and its binding object
        // lands in slot 11.
        sIncludes.setIncludes(0, new String[] { "satisfaction_dialog_layout" }, new int[] { 11 }, new int[] { R.layout.satisfaction_dialog_layout });
        // The user-experience layout sits inside slot 4, the verifyContentLayout FrameLayout, and
        // its binding object lands in slot 10.
        sIncludes.setIncludes(4, new String[] { "user_experience_dialog_layout" }, new int[] { 10 }, new int[] { R.layout.user_experience_dialog_layout });
        sViewsWithIds = new SparseIntArray();
        // cd_fl carries no expression, so it is looked up by id and placed in slot 12; the base
        // constructor receives it as its second view argument.
        sViewsWithIds.put(R.id.cd_fl, 12);
    }


    /**
     * mapBindings walks the inflated tree once, using the view tags together with sIncludes and
     * sViewsWithIds, to fill a 13-element array of views and child bindings. It then hands that
     * array to the private constructor.
     */
    public CommonDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommonDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of local observable fields, matching ids 0 to 20 in onFieldChange and
        // bits 0 to 20 in the flag map. Each array index cast here must hold a view of that type;
        // if the layout changes shape, the cast throws ClassCastException.
        super(bindingComponent, root, 21
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.talvovan.mobile.databinding.SatisfactionDialogLayoutBinding) bindings[11]
            , (com.talvovan.mobile.databinding.UserExperienceDialogLayoutBinding) bindings[10]
            , (com.talvovan.mobile.ui.view.verification.VerificationCodeInputView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The tags were only needed by mapBindings to locate views. Clearing them afterwards
        // leaves view tags free for other code, so this step must come after mapping.
        this.cdTv.setTag(null);
        this.cdTvMsg.setTag(null);
        this.cdTvPositive.setTag(null);
        this.cdTvSummary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.verificationCodeInput.setTag(null);
        this.verifyContentLayout.setTag(null);
        // Ties this binding to its root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Schedules the first bind; until that pass runs, the views show only their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced by bit 22 alone. Every read
        // and write mask contains 0x400000, so nothing is lost except bits 13 and 18, which no
        // mask tests. Bit 22 is also the only bit that attaches codeChangeListener.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The includes keep their own dirty state, so they are invalidated as well and refresh in
        // the same pass.
        userExperienceLayoutLayout.invalidateAll();
        satisfactionLayoutLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. Any set bit counts, including bits 13 and 18,
            // which executeBindings never tests but does clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are asked separately, since their pending changes do not show up
        // in this binding's flags.
        if (userExperienceLayoutLayout.hasPendingBindings()) {
            return true;
        }
        if (satisfactionLayoutLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is accepted, and it is routed to setViewModel. A value of another
        // type throws ClassCastException at the cast.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.dialog.base.DialogViewModel) variable);
        }
        else {
            // Any other id leaves state untouched, and false tells the caller that this binding
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvovan.mobile.ui.dialog.base.DialogViewModel ViewModel) {
        // The field is written before the flag is set. Bit 21 is in every mask except the bare
        // 0x400000 one, so a new model, or null, re-reads and rewrites every view value and
        // rewires both includes. It does not reattach codeChangeListener; that listener reads
        // mViewModel at call time, so it follows the new model anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding object itself that variable 24 changed; this is separate
        // from the view refresh that requestRebind schedules.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData values are observed only while a lifecycle owner is set. Handing the same owner
        // to both includes lets their LiveData-backed values update too.
        super.setLifecycleOwner(lifecycleOwner);
        userExperienceLayoutLayout.setLifecycleOwner(lifecycleOwner);
        satisfactionLayoutLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Each case casts to the type registered under that id, so the two places
        // must stay in step. A true result tells the base class to request a rebind; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onPositiveMsgChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onContentVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onIconVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSafeCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onPositiveColorChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onSummaryVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onNavigateBackIdChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onPositiveBackIdChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onPositiveListenerChanged((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 10 :
                return onSummaryChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onNavigateMsgChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onPositiveBtnVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onSatisfactionChanged((com.talvovan.mobile.databinding.SatisfactionDialogLayoutBinding) object, fieldId);
            case 14 :
                return onNavigateListenerChanged((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 15 :
                return onNavigateVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onNavigationColorChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onProgressVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onUserExperienceChanged((com.talvovan.mobile.databinding.UserExperienceDialogLayoutBinding) object, fieldId);
            case 19 :
                return onIconIdChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onSafeModeProxyChanged((androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy>) object, fieldId);
        }
        return false;
    }
    /**
     * Every on*Changed handler below has this shape: for fieldId 0 it ORs in its own bit under the
     * lock and returns true, and any other field id on the same object is ignored. Bits accumulate
     * until executeBindings clears them, so several changes before one pass cost only one refresh.
     */
    private boolean onPositiveMsgChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is set when safeCode changes, whether from the model or from codeChangeListener. It
     * matches the 0x700008 masks, which re-read the code and call setCode, but not 0x700000, so
     * visibility and focus are left alone.
     */
    private boolean onSafeCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositiveColorChanged(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigateBackIdChanged(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositiveBackIdChanged(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositiveListenerChanged(androidx.databinding.ObservableField<android.view.View.OnClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigateMsgChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositiveBtnVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 appears in neither the 0x7bdfff gate nor any write mask. It only makes
     * hasPendingBindings report true until the next pass clears it.
     */
    private boolean onSatisfactionChanged(com.talvovan.mobile.databinding.SatisfactionDialogLayoutBinding Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigateListenerChanged(androidx.databinding.ObservableField<android.view.View.OnClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigateVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigationColorChanged(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressVisibleChanged(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the satisfaction handler, bit 0x40000 is tested by no mask and only affects
     * hasPendingBindings.
     */
    private boolean onUserExperienceChanged(com.talvovan.mobile.databinding.UserExperienceDialogLayoutBinding Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconIdChanged(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 means the proxy LiveData now holds a different object. That re-reads the proxy,
     * moves the safeCode registration onto the new object, and refreshes the code text, visibility
     * and focus.
     */
    private boolean onSafeModeProxyChanged(androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock as the on*Changed handlers. A change
        // arriving during the pass therefore sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0. When a value is not read its write is skipped by
        // the same mask, and when the model or an observable is null these defaults are what the
        // adapters receive.
        java.lang.String viewModelPositiveMsgValue = null;
        androidx.databinding.ObservableBoolean viewModelContentVisible = null;
        boolean viewModelNavigateVisibleGet = false;
        boolean viewModelIconVisibleGet = false;
        com.talvovan.mobile.ui.dialog.base.DialogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPositiveMsg = null;
        java.lang.String viewModelSummaryValue = null;
        int viewModelNavigateBackIdGet = 0;
        int viewModelPositiveColorGet = 0;
        java.lang.String viewModelContentValue = null;
        boolean viewModelPositiveBtnVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSummary = null;
        androidx.lifecycle.LiveData<com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy> viewModelSafeModeProxy = null;
        int viewModelNavigationColorGet = 0;
        com.talvovan.mobile.ui.dialog.component.SafeModeDialog.SafeModeProxy viewModelSafeModeProxyValue = null;
        int viewModelPositiveBackIdGet = 0;
        boolean viewModelSummaryVisibleGet = false;
        androidx.databinding.ObservableInt viewModelNavigateBackId = null;
        java.lang.String viewModelNavigateMsgValue = null;
        androidx.databinding.ObservableBoolean viewModelProgressVisible = null;
        androidx.databinding.ObservableInt viewModelPositiveColor = null;
        androidx.databinding.ObservableInt viewModelNavigationColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNavigateMsg = null;
        androidx.databinding.ObservableBoolean viewModelNavigateVisible = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelPositiveListener = null;
        androidx.databinding.ObservableInt viewModelPositiveBackId = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
        androidx.databinding.ObservableBoolean viewModelPositiveBtnVisible = null;
        android.view.View.OnClickListener viewModelNavigateListenerGet = null;
        androidx.databinding.ObservableBoolean viewModelSummaryVisible = null;
        androidx.databinding.ObservableInt viewModelIconId = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelNavigateListener = null;
        androidx.databinding.ObservableBoolean viewModelIconVisible = null;
        android.view.View.OnClickListener viewModelPositiveListenerGet = null;
        boolean viewModelSafeModeProxySafeCodeEditTextFocus = false;
        int viewModelIconIdGet = 0;
        boolean viewModelProgressVisibleGet = false;
        boolean viewModelContentVisibleGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSafeModeProxySafeCode = null;
        java.lang.String viewModelSafeCodeValue = null;
        boolean viewModelSafeModeProxySafeCodeVisable = false;

        // 0x7bdfff covers bits 0 to 12, 14 to 17 and 19 to 22, which is everything except 13
        // (satisfactionLayout) and 18 (userExperienceLayout). A pass caused only by an include
        // change skips all reads.
        if ((dirtyFlags & 0x7bdfffL) != 0) {


                // 0x600001 is 0x400000 | 0x200000 | 0x1, so positiveMsg is re-read when it
                // changed, when the model was replaced, or when everything was invalidated. Each
                // block below uses the same pattern with its own bit.
                if ((dirtyFlags & 0x600001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveMsg
                        viewModelPositiveMsg = viewModel.getPositiveMsg();
                    }
                    // Registering under id 0 replaces any earlier observer on that id, so a model
                    // swap detaches the old LiveData, and passing null simply unregisters it.
                    updateLiveDataRegistration(0, viewModelPositiveMsg);

                    if (viewModelPositiveMsg != null) {
                        // read viewModel.positiveMsg.getValue()
                        viewModelPositiveMsgValue = viewModelPositiveMsg.getValue();
                    }
                }
                if ((dirtyFlags & 0x600002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisible
                        viewModelContentVisible = viewModel.getContentVisible();
                    }
                    // Observable types use updateRegistration, while LiveData uses
                    // updateLiveDataRegistration, which depends on the lifecycle owner. The local
                    // id given here must match the case in onFieldChange.
                    updateRegistration(1, viewModelContentVisible);

                    if (viewModelContentVisible != null) {
                        // read viewModel.contentVisible.get()
                        viewModelContentVisibleGet = viewModelContentVisible.get();
                    }
                }
                if ((dirtyFlags & 0x600004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconVisible
                        viewModelIconVisible = viewModel.getIconVisible();
                    }
                    updateRegistration(2, viewModelIconVisible);

                    if (viewModelIconVisible != null) {
                        // read viewModel.iconVisible.get()
                        viewModelIconVisibleGet = viewModelIconVisible.get();
                    }
                }
                if ((dirtyFlags & 0x600010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveColor
                        viewModelPositiveColor = viewModel.getPositiveColor();
                    }
                    updateRegistration(4, viewModelPositiveColor);

                    if (viewModelPositiveColor != null) {
                        // read viewModel.positiveColor.get()
                        viewModelPositiveColorGet = viewModelPositiveColor.get();
                    }
                }
                if ((dirtyFlags & 0x600020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summaryVisible
                        viewModelSummaryVisible = viewModel.getSummaryVisible();
                    }
                    updateRegistration(5, viewModelSummaryVisible);

                    if (viewModelSummaryVisible != null) {
                        // read viewModel.summaryVisible.get()
                        viewModelSummaryVisibleGet = viewModelSummaryVisible.get();
                    }
                }
                if ((dirtyFlags & 0x600040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateBackId
                        viewModelNavigateBackId = viewModel.getNavigateBackId();
                    }
                    updateRegistration(6, viewModelNavigateBackId);

                    if (viewModelNavigateBackId != null) {
                        // read viewModel.navigateBackId.get()
                        viewModelNavigateBackIdGet = viewModelNavigateBackId.get();
                    }
                }
                if ((dirtyFlags & 0x600080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(7, viewModelContent);

                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentValue = viewModelContent.getValue();
                    }
                }
                if ((dirtyFlags & 0x600100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveBackId
                        viewModelPositiveBackId = viewModel.getPositiveBackId();
                    }
                    updateRegistration(8, viewModelPositiveBackId);

                    if (viewModelPositiveBackId != null) {
                        // read viewModel.positiveBackId.get()
                        viewModelPositiveBackIdGet = viewModelPositiveBackId.get();
                    }
                }
                if ((dirtyFlags & 0x600200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveListener
                        viewModelPositiveListener = viewModel.getPositiveListener();
                    }
                    updateRegistration(9, viewModelPositiveListener);

                    if (viewModelPositiveListener != null) {
                        // read viewModel.positiveListener.get()
                        viewModelPositiveListenerGet = viewModelPositiveListener.get();
                    }
                }
                if ((dirtyFlags & 0x600400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                    }
                    updateLiveDataRegistration(10, viewModelSummary);

                    if (viewModelSummary != null) {
                        // read viewModel.summary.getValue()
                        viewModelSummaryValue = viewModelSummary.getValue();
                    }
                }
                if ((dirtyFlags & 0x600800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateMsg
                        viewModelNavigateMsg = viewModel.getNavigateMsg();
                    }
                    updateLiveDataRegistration(11, viewModelNavigateMsg);

                    if (viewModelNavigateMsg != null) {
                        // read viewModel.navigateMsg.getValue()
                        viewModelNavigateMsgValue = viewModelNavigateMsg.getValue();
                    }
                }
                if ((dirtyFlags & 0x601000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveBtnVisible
                        viewModelPositiveBtnVisible = viewModel.getPositiveBtnVisible();
                    }
                    updateRegistration(12, viewModelPositiveBtnVisible);

                    if (viewModelPositiveBtnVisible != null) {
                        // read viewModel.positiveBtnVisible.get()
                        viewModelPositiveBtnVisibleGet = viewModelPositiveBtnVisible.get();
                    }
                }
                if ((dirtyFlags & 0x604000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateListener
                        viewModelNavigateListener = viewModel.getNavigateListener();
                    }
                    updateRegistration(14, viewModelNavigateListener);

                    if (viewModelNavigateListener != null) {
                        // read viewModel.navigateListener.get()
                        viewModelNavigateListenerGet = viewModelNavigateListener.get();
                    }
                }
                if ((dirtyFlags & 0x608000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateVisible
                        viewModelNavigateVisible = viewModel.getNavigateVisible();
                    }
                    updateRegistration(15, viewModelNavigateVisible);

                    if (viewModelNavigateVisible != null) {
                        // read viewModel.navigateVisible.get()
                        viewModelNavigateVisibleGet = viewModelNavigateVisible.get();
                    }
                }
                if ((dirtyFlags & 0x610000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigationColor
                        viewModelNavigationColor = viewModel.getNavigationColor();
                    }
                    updateRegistration(16, viewModelNavigationColor);

                    if (viewModelNavigationColor != null) {
                        // read viewModel.navigationColor.get()
                        viewModelNavigationColorGet = viewModelNavigationColor.get();
                    }
                }
                if ((dirtyFlags & 0x620000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateRegistration(17, viewModelProgressVisible);

                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }
                }
                if ((dirtyFlags & 0x680000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconId
                        viewModelIconId = viewModel.getIconId();
                    }
                    updateRegistration(19, viewModelIconId);

                    if (viewModelIconId != null) {
                        // read viewModel.iconId.get()
                        viewModelIconIdGet = viewModelIconId.get();
                    }
                }
                // 0x700008 combines bits 22, 21, 20 and 3. The proxy is a LiveData whose value
                // holds another LiveData, so two registrations are needed: id 20 on the outer one
                // and id 3 on the safeCode of whatever the outer one currently holds.
                if ((dirtyFlags & 0x700008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.safeModeProxy
                        viewModelSafeModeProxy = viewModel.getSafeModeProxy();
                    }
                    updateLiveDataRegistration(20, viewModelSafeModeProxy);

                    if (viewModelSafeModeProxy != null) {
                        // read viewModel.safeModeProxy.getValue()
                        viewModelSafeModeProxyValue = viewModelSafeModeProxy.getValue();
                    }

                    if (viewModelSafeModeProxyValue != null) {
                        // read viewModel.safeModeProxy.safeCode
                        viewModelSafeModeProxySafeCode = viewModelSafeModeProxyValue.getSafeCode();
                    }
                    // Re-registering id 3 here moves the observer onto the current proxy's
                    // safeCode. If the proxy value or its safeCode is null, the old observer is
                    // dropped and the code text becomes null.
                    updateLiveDataRegistration(3, viewModelSafeModeProxySafeCode);

                    if (viewModelSafeModeProxySafeCode != null) {
                        // read viewModel.safeModeProxy.safeCode.getValue()
                        viewModelSafeCodeValue = viewModelSafeModeProxySafeCode.getValue();
                    }
                    // visable and editTextFocus are plain reads with no observer of their own.
                    // They refresh only when the proxy LiveData fires, the model is swapped or
                    // everything is invalidated. For example, flags of 0x8 alone pass 0x700008 but
                    // fail 0x700000.
                    if ((dirtyFlags & 0x700000L) != 0) {


                        if (viewModelSafeModeProxyValue != null) {
                            // read viewModel.safeModeProxy.visable
                            viewModelSafeModeProxySafeCodeVisable = viewModelSafeModeProxyValue.getVisable();
                            // read viewModel.safeModeProxy.editTextFocus
                            viewModelSafeModeProxySafeCodeEditTextFocus = viewModelSafeModeProxyValue.getEditTextFocus();
                        }
                    }
                }
        }
        // In the write phase, each adapter call is gated by the same mask as the read that
        // produced its value, so a view is touched only when that value was just read.
        if ((dirtyFlags & 0x600080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdTv, viewModelContentValue);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            CommonBindingAdapter.visible(this.cdTv, viewModelContentVisibleGet);
        }
        // cdTvMsg receives all five navigate values from the model: click listener, text,
        // background resource, text colour and visibility.
        if ((dirtyFlags & 0x604000L) != 0) {

            this.cdTvMsg.setOnClickListener(viewModelNavigateListenerGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdTvMsg, viewModelNavigateMsgValue);
        }
        if ((dirtyFlags & 0x600040L) != 0) {

            CommonBindingAdapter.backgroundId(this.cdTvMsg, viewModelNavigateBackIdGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {

            CommonBindingAdapter.textColor(this.cdTvMsg, viewModelNavigationColorGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {

            CommonBindingAdapter.visible(this.cdTvMsg, viewModelNavigateVisibleGet);
        }
        // cdTvPositive receives the matching five positive values, including its own listener,
        // which is null when the model or its field is null.
        if ((dirtyFlags & 0x600200L) != 0) {

            this.cdTvPositive.setOnClickListener(viewModelPositiveListenerGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdTvPositive, viewModelPositiveMsgValue);
        }
        if ((dirtyFlags & 0x600100L) != 0) {

            CommonBindingAdapter.backgroundId(this.cdTvPositive, viewModelPositiveBackIdGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {

            CommonBindingAdapter.textColor(this.cdTvPositive, viewModelPositiveColorGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {

            CommonBindingAdapter.visible(this.cdTvPositive, viewModelPositiveBtnVisibleGet);
        }
        if ((dirtyFlags & 0x600400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdTvSummary, viewModelSummaryValue);
        }
        if ((dirtyFlags & 0x600020L) != 0) {

            CommonBindingAdapter.visible(this.cdTvSummary, viewModelSummaryVisibleGet);
        }
        // 0x600000 means only a model swap or an invalidation. Both includes are given the same
        // model object, null included, through their differently named setters.
        if ((dirtyFlags & 0x600000L) != 0) {

            this.satisfactionLayoutLayout.setDialogViewModel(viewModel);
            this.userExperienceLayoutLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x680000L) != 0) {

            // iconId is passed as an image resource id; it is 0 when the model or its iconId is
            // null.
            CommonBindingAdapter.imageResId(this.mboundView1, viewModelIconIdGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {

            CommonBindingAdapter.visible(this.mboundView1, viewModelIconVisibleGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {

            CommonBindingAdapter.visible(this.mboundView2, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x700000L) != 0) {

            // Visibility and focus are written together because both come from the proxy object
            // read under 0x700000.
            CommonBindingAdapter.visible(this.mboundView5, viewModelSafeModeProxySafeCodeVisable);
            com.talvovan.mobile.ui.bindingadapter.selfdefineview.VerificationCodeInputViewBindingAdapter.setFocus(this.verificationCodeInput, viewModelSafeModeProxySafeCodeEditTextFocus);
        }
        if ((dirtyFlags & 0x700008L) != 0) {

            // Runs on a safeCode change as well as on proxy changes, so a value saved through
            // codeChangeListener is pushed back into the view.
            com.talvovan.mobile.ui.bindingadapter.selfdefineview.VerificationCodeInputViewBindingAdapter.setCode(this.verificationCodeInput, viewModelSafeCodeValue);
        }
        if ((dirtyFlags & 0x400000L) != 0) {

            // Only bit 22 reaches this point, set by invalidateAll, including the constructor's
            // call. The listener is therefore attached on the first bind and again on each
            // invalidation, but not on a model swap.
            com.talvovan.mobile.ui.bindingadapter.selfdefineview.VerificationCodeInputViewBindingAdapter.changeCode(this.verificationCodeInput, codeChangeListener);
        }
        // The included bindings then run their pending work at once, so the model just passed to
        // them takes effect in this same pass.
        executeBindingsOn(userExperienceLayoutLayout);
        executeBindingsOn(satisfactionLayoutLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): positiveMsg
        flag 1 (0x2L): contentVisible
        flag 2 (0x4L): iconVisible
        flag 3 (0x8L): safeCode
        flag 4 (0x10L): positiveColor
        flag 5 (0x20L): summaryVisible
        flag 6 (0x40L): navigateBackId
        flag 7 (0x80L): content
        flag 8 (0x100L): positiveBackId
        flag 9 (0x200L): positiveListener
        flag 10 (0x400L): summary
        flag 11 (0x800L): navigateMsg
        flag 12 (0x1000L): positiveBtnVisible
        flag 13 (0x2000L): satisfactionLayout
        flag 14 (0x4000L): navigateListener
        flag 15 (0x8000L): navigateVisible
        flag 16 (0x10000L): navigationColor
        flag 17 (0x20000L): progressVisible
        flag 18 (0x40000L): userExperienceLayout
        flag 19 (0x80000L): iconId
        flag 20 (0x100000L): safeModeProxy
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): null
    flag mapping end*/
}
