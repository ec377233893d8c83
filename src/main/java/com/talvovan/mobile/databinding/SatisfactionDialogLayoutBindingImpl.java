/*
 * Keeps the satisfaction dialog's views in step with four LiveData values of a DialogViewModel,
 * and forwards its two button clicks to a click proxy that the model holds. Setting the model, or
 * a change in any observed LiveData, only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the instance lock and reapplies just the
 * views whose mask overlaps them. Observation slots 0-3 given to updateLiveDataRegistration line
 * up with the onFieldChange cases 0-3. Click handling reads the model at click time, so it needs
 * no rebind.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.generated.callback.ClickListener;
import com.talvovan.mobile.data.bean.SatisfactionInfo;

/**
 * Binds the satisfaction dialog to a DialogViewModel and sends both button clicks through
 * _internalCallbackOnClick. Dirty bits 0x1-0x8 are the four LiveData fields, 0x10 is the view model and 0x20 is
 * a full rebind (see the flag mapping).
 */
public class SatisfactionDialogLayoutBindingImpl extends SatisfactionDialogLayoutBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take binding slots 6-10, after the tagged views in slots 0-5. Each slot
        // must match the index the constructor casts for that view; for example tvTitle at 6 is
        // read as bindings[6].
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvShareTip, 7);
        sViewsWithIds.put(R.id.tvNotWilling, 8);
        sViewsWithIds.put(R.id.tvWilling, 9);
        sViewsWithIds.put(R.id.tvInput, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    private AfterTextChangedImpl satisfactionHelperAfterTextAfterTextChangedImpl;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public SatisfactionDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-entry array. The root and the other tagged views are found by
        // their tags, and the five views in sViewsWithIds are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SatisfactionDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, which are the LiveData slots 0-3 used in
        // executeBindings.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Each tagged view's tag is cleared once mapBindings has used it to place the view in the
        // array.
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvSatisfaction.setTag(null);
        this.tvClose.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new ClickListener(this, 1);
        mCallback32 = new ClickListener(this, 2);
        // Until this call mDirtyFlags is -1, with every bit set. invalidateAll narrows it to the
        // full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass because it is part of every mask tested in
                // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38 and 0x20).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the only variable this layout accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (24 == variableId) {
            setDialogViewModel((com.talvovan.mobile.ui.dialog.base.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogViewModel(@Nullable com.talvovan.mobile.ui.dialog.base.DialogViewModel DialogViewModel) {
        this.mDialogViewModel = DialogViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four read masks, so a new view model makes executeBindings
            // re-read and re-register every LiveData. For example, 0x10 & 0x34 = 0x10 refreshes
            // the helper, the adapter and the watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is submitEnable, 1 is
        // visible, 2 is the helper and 3 is the input count text. A true result reports that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogViewModelSatisfactionSubmitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogViewModelSatisfactionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDialogViewModelSatisfactionHelper((androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper>) object, fieldId);
            case 3 :
                return onChangeDialogViewModelSatisfactionInputCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogViewModelSatisfactionSubmitEnable(androidx.lifecycle.MutableLiveData<Boolean> DialogViewModelSatisfactionSubmitEnable, int fieldId) {
        // Only fieldId 0, the LiveData's own value change, marks bit 0x1. That bit is read only by
        // the submit-enable step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewModelSatisfactionVisible(androidx.lifecycle.MutableLiveData<Boolean> DialogViewModelSatisfactionVisible, int fieldId) {
        // Slot 1 marks 0x2, which only the visibility step reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewModelSatisfactionHelper(androidx.lifecycle.MutableLiveData<com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper> DialogViewModelSatisfactionHelper, int fieldId) {
        // Slot 2 marks 0x4, which refreshes both the RecyclerView adapter and the text watcher.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewModelSatisfactionInputCountText(androidx.lifecycle.MutableLiveData<java.lang.String> DialogViewModelSatisfactionInputCountText, int fieldId) {
        // Slot 3 marks 0x8, which only the count text step reads.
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
        synchronized(this) {
            // The flags are copied and then cleared under the lock. A change arriving during this
            // pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper dialogViewModelSatisfactionHelperGetValue = null;
        BaseQuickAdapter<SatisfactionInfo, BaseViewHolder> dialogViewModelSatisfactionHelperAdapter = null;
        androidx.lifecycle.LiveData<com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper> dialogViewModelSatisfactionHelper = null;
        boolean javaLangBooleanBoxDialogViewModelSatisfactionSubmitEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> dialogViewModelSatisfactionInputCountText = null;
        java.lang.String dialogViewModelSatisfactionInputCountTextGetValue = null;
        // The view model is read once, so every step of this pass sees the same instance.
        com.talvovan.mobile.ui.dialog.base.DialogViewModel dialogViewModel = mDialogViewModel;
        boolean javaLangBooleanBoxDialogViewModelSatisfactionVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogViewModelSatisfactionSubmitEnable = null;
        AfterTextChangedImpl satisfactionHelperAfterText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogViewModelSatisfactionVisible = null;

        // 0x3f is the union of all six bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines submitEnable (0x1), the view model (0x10) and the full rebind (0x20).
            // For example, when only satisfactionVisible changes, 0x2 & 0x31 = 0, so this block
            // and tvSubmit.setEnabled are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (dialogViewModel != null) {
                        // read DialogViewModel.satisfactionSubmitEnable
                        dialogViewModelSatisfactionSubmitEnable = dialogViewModel.getSatisfactionSubmitEnable();
                    }
                    // Registration happens even when the LiveData is null, so slot 0 follows
                    // whatever LiveData the current model supplies, including none.
                    updateLiveDataRegistration(0, dialogViewModelSatisfactionSubmitEnable);


                    if (dialogViewModelSatisfactionSubmitEnable != null) {
                        // read DialogViewModel.satisfactionSubmitEnable.getValue()
                        javaLangBooleanBoxDialogViewModelSatisfactionSubmitEnableGetValue = ViewDataBinding.safeUnbox(dialogViewModelSatisfactionSubmitEnable.getValue());
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (dialogViewModel != null) {
                        // read DialogViewModel.satisfactionVisible
                        dialogViewModelSatisfactionVisible = dialogViewModel.getSatisfactionVisible();
                    }
                    updateLiveDataRegistration(1, dialogViewModelSatisfactionVisible);


                    if (dialogViewModelSatisfactionVisible != null) {
                        // read DialogViewModel.satisfactionVisible.getValue()
                        javaLangBooleanBoxDialogViewModelSatisfactionVisibleGetValue = ViewDataBinding.safeUnbox(dialogViewModelSatisfactionVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (dialogViewModel != null) {
                        // read DialogViewModel.satisfactionHelper
                        dialogViewModelSatisfactionHelper = dialogViewModel.getSatisfactionHelper();
                    }
                    updateLiveDataRegistration(2, dialogViewModelSatisfactionHelper);


                    if (dialogViewModelSatisfactionHelper != null) {
                        // read DialogViewModel.satisfactionHelper.getValue()
                        dialogViewModelSatisfactionHelperGetValue = dialogViewModelSatisfactionHelper.getValue();
                    }


                    // A null helper leaves both the adapter and the watcher null. The RecyclerView
                    // then gets a null adapter and etInput gets no after-change listener.
                    if (dialogViewModelSatisfactionHelperGetValue != null) {
                        // read DialogViewModel.satisfactionHelper.adapter
                        dialogViewModelSatisfactionHelperAdapter = dialogViewModelSatisfactionHelperGetValue.getAdapter();
                        if(satisfactionHelperAfterTextAfterTextChangedImpl == null) {
                            satisfactionHelperAfterTextAfterTextChangedImpl = new AfterTextChangedImpl();
                        }
                        // The helper here is non-null, so bindHelper returns the same reused
                        // instance, now forwarding to this helper.
                        satisfactionHelperAfterText = satisfactionHelperAfterTextAfterTextChangedImpl.bindHelper(dialogViewModelSatisfactionHelperGetValue);
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (dialogViewModel != null) {
                        // read DialogViewModel.satisfactionInputCountText
                        dialogViewModelSatisfactionInputCountText = dialogViewModel.getSatisfactionInputCountText();
                    }
                    updateLiveDataRegistration(3, dialogViewModelSatisfactionInputCountText);


                    if (dialogViewModelSatisfactionInputCountText != null) {
                        // read DialogViewModel.satisfactionInputCountText.getValue()
                        dialogViewModelSatisfactionInputCountTextGetValue = dialogViewModelSatisfactionInputCountText.getValue();
                    }
            }
        }
        // The adapter and the watcher both depend on bit 0x4, so they are always replaced
        // together.
        if ((dirtyFlags & 0x34L) != 0) {

            // beforeTextChanged and onTextChanged are passed as null; only the after-change
            // callback is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, satisfactionHelperAfterText, null);
            this.rvSatisfaction.setAdapter(dialogViewModelSatisfactionHelperAdapter);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // This is applied to the root ConstraintLayout, so the whole dialog content follows
            // satisfactionVisible.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView0, javaLangBooleanBoxDialogViewModelSatisfactionVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A missing model, LiveData or value reaches setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dialogViewModelSatisfactionInputCountTextGetValue);
        }
        // The click listeners depend on no variable, so they are attached only on a full rebind. A
        // new view model needs no reattachment because the callbacks read mDialogViewModel when
        // clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvClose.setOnClickListener(mCallback32);
            this.tvSubmit.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // For example, if submitEnable holds true and bit 0x1 is dirty, 0x1 & 0x31 = 0x1 and
            // the button is enabled.
            this.tvSubmit.setEnabled(javaLangBooleanBoxDialogViewModelSatisfactionSubmitEnableGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId comes from the ClickListener made in the constructor: 1 from tvSubmit and 2
        // from tvClose.
        switch(sourceId) {
            case 1:
            {

                // The model and the proxy are read at click time, so a click goes to whichever
                // model is currently set. A null model, proxy LiveData or proxy value makes the
                // click do nothing.
                com.talvovan.mobile.ui.dialog.base.DialogViewModel dialogViewModel = mDialogViewModel;
                // dialogViewModel != null
                boolean dialogViewModelJavaLangObjectNull = false;

                dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
                if (dialogViewModelJavaLangObjectNull) {

                    // satisfactionClickProxy is not registered for observation; its value is
                    // fetched fresh on each click instead.
                    androidx.lifecycle.LiveData dialogViewModelSatisfactionClickProxy = dialogViewModel.getSatisfactionClickProxy();
                    // dialogViewModel.getSatisfactionClickProxy() != null
                    boolean dialogViewModelSatisfactionClickProxyJavaLangObjectNull = false;

                    dialogViewModelSatisfactionClickProxyJavaLangObjectNull = (dialogViewModelSatisfactionClickProxy) != (null);
                    if (dialogViewModelSatisfactionClickProxyJavaLangObjectNull) {

                        com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.ClickProxy dialogViewModelSatisfactionClickProxyGetValue = (com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.ClickProxy) dialogViewModelSatisfactionClickProxy.getValue();
                        // dialogViewModel.getSatisfactionClickProxy().getValue() != null
                        boolean dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull = false;

                        dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull = (dialogViewModelSatisfactionClickProxyGetValue) != (null);
                        if (dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull) {


                            dialogViewModelSatisfactionClickProxyGetValue.clickSubmit();
                        }
                    }
                }
                break;
            }
            case 2:
            {

                // This is the same null chain as case 1, ending in clickClose for the tvClose
                // button.
                com.talvovan.mobile.ui.dialog.base.DialogViewModel dialogViewModel = mDialogViewModel;
                // dialogViewModel != null
                boolean dialogViewModelJavaLangObjectNull = false;

                dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
                if (dialogViewModelJavaLangObjectNull) {

                    androidx.lifecycle.LiveData dialogViewModelSatisfactionClickProxy = dialogViewModel.getSatisfactionClickProxy();
                    // dialogViewModel.getSatisfactionClickProxy() != null
                    boolean dialogViewModelSatisfactionClickProxyJavaLangObjectNull = false;

                    dialogViewModelSatisfactionClickProxyJavaLangObjectNull = (dialogViewModelSatisfactionClickProxy) != (null);
                    if (dialogViewModelSatisfactionClickProxyJavaLangObjectNull) {

                        com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.ClickProxy dialogViewModelSatisfactionClickProxyGetValue = (com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.ClickProxy) dialogViewModelSatisfactionClickProxy.getValue();
                        // dialogViewModel.getSatisfactionClickProxy().getValue() != null
                        boolean dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull = false;

                        dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull = (dialogViewModelSatisfactionClickProxyGetValue) != (null);
                        if (dialogViewModelSatisfactionClickProxyGetValueJavaLangObjectNull) {


                            dialogViewModelSatisfactionClickProxyGetValue.clickClose();
                        }
                    }
                }
                break;
            }
        }
    }
    // Listeners
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The helper that text changes are forwarded to; each bindHelper call replaces it.
         */
        private com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper value;
        public AfterTextChangedImpl bindHelper(com.talvovan.mobile.ui.dialog.component.SatisfactionDialog.SatisfactionHelper value) {
            this.value = value;
            // Returning null for a null helper makes executeBindings install no watcher, so
            // afterTextChanged runs only while value is non-null.
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Each edit in etInput is passed unchanged to the helper bound last.
            this.value.afterTextChanged(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialogViewModel.satisfactionSubmitEnable
        flag 1 (0x2L): dialogViewModel.satisfactionVisible
        flag 2 (0x4L): dialogViewModel.satisfactionHelper
        flag 3 (0x8L): dialogViewModel.satisfactionInputCountText
        flag 4 (0x10L): dialogViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
