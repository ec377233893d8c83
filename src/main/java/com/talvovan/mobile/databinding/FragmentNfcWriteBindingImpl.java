/*
 * Keeps the NFC write page's normal-page container and button in step with four observable fields
 * of NfcViewModel. Dirty bits 0x1 to 0x8 mark one field each, 0x10 marks a new view model and 0x20
 * a full pass. When an observed field changes, onFieldChange sets that field's bit.
 * executeBindings then re-reads, re-registers and re-applies only the views whose mask holds a set
 * bit, while setViewModel and invalidateAll reach every view.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the NFC write page to NfcViewModel: normalPage shows the normal page (slot 1), and the
 * button (slot 2) takes its text, background and visibility from btnText, btnBackId and
 * btnVisible. The four fields are observed at local ids 0 to 3.
 */
public class FragmentNfcWriteBindingImpl extends FragmentNfcWriteBinding  {

    /**
     * No included layouts or id-only views, so the three slots all come from tagged views.
     */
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentNfcWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the normal page and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNfcWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots, one per watched field: ids 0, 2 and 3 for the observable fields and
        // id 1 for the btnText LiveData.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass registers all four fields and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits in every mask below, so a full pass rebinds all views.
                mDirtyFlags = 0x20L;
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
        // Only id 24 is a variable of this layout; anything else returns false.
        if (24 == variableId) {
            setViewModel((com.talvovan.mobile.ui.state.nfc.NfcViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talvovan.mobile.ui.state.nfc.NfcViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four masks, so each field is fetched again from the new view model
            // and its registration is moved to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, so
        // each case casts to the type registered there; an unknown slot returns false and nothing
        // is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNormalPage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBtnBackId((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNormalPage(androidx.databinding.ObservableBoolean ViewModelNormalPage, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit and returns true so that a
        // pass follows; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBtnText, int fieldId) {
        // Same rule as normalPage, for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnBackId(androidx.databinding.ObservableInt ViewModelBtnBackId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnVisible(androidx.databinding.ObservableBoolean ViewModelBtnVisible, int fieldId) {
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
            // Flags are copied and cleared under the lock; changes that arrive during the pass set
            // new bits and get a pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvovan.mobile.ui.state.nfc.NfcViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNormalPage = null;
        boolean viewModelNormalPageGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtnText = null;
        java.lang.String viewModelBtnTextGetValue = null;
        androidx.databinding.ObservableInt viewModelBtnBackId = null;
        int viewModelBtnBackIdGet = 0;
        androidx.databinding.ObservableBoolean viewModelBtnVisible = null;
        boolean viewModelBtnVisibleGet = false;

        // 0x3f covers every bit, so any pending change enters the read phase; the four blocks
        // below then pick out their own bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the full-pass, view-model and normalPage bits. If only btnText changed, the
            // flags are 0x2, 0x2 & 0x31 is 0, and this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.normalPage
                        viewModelNormalPage = viewModel.getNormalPage();
                    }
                    // Moves slot 0 onto the current field and drops the old one; with a null view
                    // model the slot is left empty.
                    updateRegistration(0, viewModelNormalPage);


                    // A missing field leaves the value false, which is what reaches visible below.
                    if (viewModelNormalPage != null) {
                        // read viewModel.normalPage.get()
                        viewModelNormalPageGet = viewModelNormalPage.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnText
                        viewModelBtnText = viewModel.getBtnText();
                    }
                    // LiveData is observed through the binding's lifecycle owner, so btnText
                    // changes reach the page only once one is set.
                    updateLiveDataRegistration(1, viewModelBtnText);


                    // With no LiveData or no value yet, null is passed to setText.
                    if (viewModelBtnText != null) {
                        // read viewModel.btnText.getValue()
                        viewModelBtnTextGetValue = viewModelBtnText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnBackId
                        viewModelBtnBackId = viewModel.getBtnBackId();
                    }
                    updateRegistration(2, viewModelBtnBackId);


                    // A missing field leaves 0, and 0 is passed to backgroundId.
                    if (viewModelBtnBackId != null) {
                        // read viewModel.btnBackId.get()
                        viewModelBtnBackIdGet = viewModelBtnBackId.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnVisible
                        viewModelBtnVisible = viewModel.getBtnVisible();
                    }
                    updateRegistration(3, viewModelBtnVisible);


                    if (viewModelBtnVisible != null) {
                        // read viewModel.btnVisible.get()
                        viewModelBtnVisibleGet = viewModelBtnVisible.get();
                    }
            }
        }
        // Views are set only after all reads, each under the same mask as its read, so a view is
        // touched only when its own value may have changed.
        if ((dirtyFlags & 0x31L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView1, viewModelNormalPageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBtnTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.backgroundId(this.mboundView2, viewModelBtnBackIdGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The button's visibility goes through the same visible adapter as the normal page,
            // driven by its own field.
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.mboundView2, viewModelBtnVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.normalPage
        flag 1 (0x2L): viewModel.btnText
        flag 2 (0x4L): viewModel.btnBackId
        flag 3 (0x8L): viewModel.btnVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
