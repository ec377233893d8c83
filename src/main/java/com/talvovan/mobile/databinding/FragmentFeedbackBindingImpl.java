/*
 * Connects the feedback form to FeedbackViewModel in both directions. Setters and LiveData
 * observers record what changed as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, reads only the affected LiveData values and writes them into the
 * widgets. It also decides whether submit is enabled, and on the first pass it installs the
 * listeners. Inverse listeners copy user edits back into the LiveData, and clicks go through
 * _internalCallbackOnClick to the ClickProxy.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.generated.callback.ClickListener;
import com.talvovan.mobile.ui.adapter.SpinnerArrayAdapter;
import com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter;
import com.talvovan.mobile.ui.page.more.FeedbackFragment;
import com.talvovan.mobile.ui.state.more.FeedbackViewModel;
import com.talvovan.mobile.ui.view.ModifySpinner;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8–16 of the 17-entry array that mapBindings fills. Slots 0–7
        // are the eight views the constructor later resets. For example, R.id.constraintLayout
        // goes to slot 10, which the constructor casts to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.scrollview, 9);
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.tvIssueTypeStar, 11);
        sViewsWithIds.put(R.id.tvIssueType, 12);
        sViewsWithIds.put(R.id.etIssueType, 13);
        sViewsWithIds.put(R.id.tvIssueDescriptionStar, 14);
        sViewsWithIds.put(R.id.tvIssueDescription, 15);
        sViewsWithIds.put(R.id.tvFeedbackContact, 16);
    }
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener uploadLogCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies isChecked into viewModel.uploadLog. The value is dropped if the view model or its
        // LiveData is null, so nothing is stored before setViewModel runs.
        @Override
        public void onChange() {
            // Inverse of viewModel.uploadLog.getValue()
            //         is viewModel.uploadLog.setValue((java.lang.Boolean) {})
            boolean callbackArg_0 = uploadLogCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.uploadLog
            MutableLiveData<Boolean> viewModelUploadLog = null;
            // viewModel.uploadLog != null
            boolean viewModelUploadLogJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = FragmentFeedbackBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUploadLog = viewModel.getUploadLog();

                viewModelUploadLogJavaLangObjectNull = (viewModelUploadLog) != (null);
                if (viewModelUploadLogJavaLangObjectNull) {

                    viewModelUploadLog.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the name field. setValue comes back through onFieldChange as bit 0x4, and
     * executeBindings writes the text back. TextViewBindingAdapter.setText skips that write when
     * the text is unchanged, so the round trip does not loop.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) {})
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = FragmentFeedbackBindingImpl.this.viewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            MutableLiveData<String> viewModelName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener phoneNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) {})
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberInput);
            // viewModel.phoneNumber
            MutableLiveData<String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = FragmentFeedbackBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    viewModelPhoneNumber.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.getValue()
            //         is viewModel.description.setValue((java.lang.String) {})
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = FragmentFeedbackBindingImpl.this.viewModel;
            // viewModel.description
            MutableLiveData<String> viewModelDescription = null;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {

                    viewModelDescription.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the spinner's selected position in typeSeq. getSelectedItemPosition returns -1
     * (AdapterView.INVALID_POSITION) when nothing is selected, and executeBindings treats -1 as no
     * issue type, which keeps submit disabled.
     */
    private InverseBindingListener issueTypeSpinnerAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
          // Inverse of viewModel.typeSeq.getValue()
          //         is viewModel.typeSeq.setValue((java.lang.Integer) {})
          int callbackArg_0 = issueTypeSpinner.getSelectedItemPosition();
          // viewModel.typeSeq != null
          boolean viewModelTypeSeqJavaLangObjectNull = false;
          // viewModel.typeSeq
          MutableLiveData<Integer> viewModelTypeSeq = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          FeedbackViewModel viewModel = FragmentFeedbackBindingImpl.this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              viewModelTypeSeq = viewModel.getTypeSeq();

              viewModelTypeSeqJavaLangObjectNull = (viewModelTypeSeq) != (null);
              if (viewModelTypeSeqJavaLangObjectNull) {

                  viewModelTypeSeq.setValue(((int) (callbackArg_0)));
              }
          }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 17-slot array (indices 0–16), which the
     * private constructor casts into typed views.
     */
    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots (0–4) this binding observes, matching the cases in
        // onFieldChange. Each cast must agree with the slot the view occupies; for example, slot
        // 13 is the RelativeLayout registered under R.id.etIssueType.
        super(bindingComponent, root, 5
            , (Button) bindings[1]
            , (TextView) bindings[7]
            , (CheckBox) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (RelativeLayout) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[9]
            , (ModifySpinner) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            );
        this.backButton.setTag(null);
        this.submitButton.setTag(null);
        this.uploadLogCheckBox.setTag(null);
        this.nameInput.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.actionLayout.setTag(null);
        this.issueTypeSpinner.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 3);
        // The number given to each ClickListener is the sourceId that _internalCallbackOnClick
        // switches on: mCallback2 carries 3 and goes on submitButton, mCallback1 carries 2 and
        // goes on backButton, and mCallback3 carries 1 and goes on actionLayout.
        mCallback3 = new ClickListener(this, 1);
        mCallback1 = new ClickListener(this, 2);
        // Called last, after every field and listener exists, because the first rebind attaches
        // the listeners and reads all the bound variables.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100. That bit is in every mask executeBindings tests, so it forces
     * a full pass, including the listener setup that only 0x100 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. The field starts at all ones and invalidateAll narrows it to
     * 0x100, so a new binding reports pending work until its first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its setter: 24 is the view model, 19 the spinner adapter
     * and 5 the click proxy, the same ids each setter passes to notifyPropertyChanged. An unknown
     * id returns false and changes nothing; a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else if (19 == variableId) {
            setSpinnerAdapter((SpinnerArrayAdapter) variable);
        }
        else if (5 == variableId) {
            setClickProxy((FeedbackFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every view-model mask (0x121, 0x12a, 0x124, 0x128, 0x130, 0x122), so a new
     * view model re-reads and re-registers all five LiveData fields. Passing null unregisters them
     * and fills the widgets with null text, an unchecked box and spinner position 0.
     */
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only masks containing 0x40 or 0x100 lead to setAdapter, so a new adapter re-reads no
     * LiveData.
     */
    public void setSpinnerAdapter(@Nullable SpinnerArrayAdapter SpinnerAdapter) {
        this.spinnerAdapter = SpinnerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings contains 0x80, because clicks read clickProxy when they happen.
     * The rebind requested for this bit alone changes no views.
     */
    public void setClickProxy(@Nullable FeedbackFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 uploadLog, 1 typeSeq, 2
     * name, 3 description, 4 phoneNumber. Returning true tells the base class a rebind is needed;
     * any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploadLog((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeSeq((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. Each of the five helpers sets one bit for its slot,
     * 0x1 through 0x10 in slot order, and returns true only in that case.
     */
    private boolean onChangeViewModelUploadLog(MutableLiveData<Boolean> ViewModelUploadLog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeSeq(MutableLiveData<Integer> ViewModelTypeSeq, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1–0x10 are the five LiveData slots, 0x20 the view model, 0x40 the spinner
     * adapter, 0x80 the click proxy and 0x100 a full pass. 0x200 and 0x400 are set only in the
     * local copy, to record whether typeSeq is -1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTypeSeqInt0 = 0;
        String viewModelPhoneNumberValue = null;
        MutableLiveData<Integer> viewModelTypeSeq = null;
        Integer viewModelTypeSeqValue = null;
        boolean viewModelDescriptionAndViewModelDescriptionIsEmpty = false;
        MutableLiveData<String> viewModelDescription = null;
        String viewModelDescriptionValue = null;
        MutableLiveData<Boolean> viewModelUploadLog = null;
        Boolean viewModelUploadLogGetValue = null;
        SpinnerArrayAdapter spinnerAdapter = this.spinnerAdapter;
        MutableLiveData<String> viewModelPhoneNumber = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUploadLogGetValue = false;
        FeedbackViewModel viewModel = this.viewModel;
        String viewModelNameValue = null;
        MutableLiveData<String> viewModelName = null;
        boolean viewModelTypeSeqDirtyInverseBindingsAndroidWidgetSpinnerGetSelectedItemPositionJavaLangIntegerBoolean1 = false;
        boolean viewModelDescriptionAndViewModelDescriptionIsEmptyViewModelDescription = false;

        // 0x13f is 0x100 | 0x20 | 0x1f: a full pass, a new view model, or any LiveData bit. Each
        // block below reads its field only when its own bit, the view-model bit or the full-pass
        // bit is set.
        if ((dirtyFlags & 0x13fL) != 0) {

            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploadLog
                        viewModelUploadLog = viewModel.getUploadLog();
                    }
                    // Points slot 0 at the current LiveData, replacing any earlier one. A null
                    // argument stops observation, so after setViewModel(null) changes to the old
                    // LiveData no longer reach this binding.
                    updateLiveDataRegistration(0, viewModelUploadLog);

                    // safeUnbox below turns a null value into false, so an unset uploadLog shows
                    // an unchecked box.
                    if (viewModelUploadLog != null) {
                        // read viewModel.uploadLog.getValue()
                        viewModelUploadLogGetValue = viewModelUploadLog.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.uploadLog.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUploadLogGetValue = ViewDataBinding.safeUnbox(viewModelUploadLogGetValue);
            }
            // 0x12a holds the description bit 0x8 as well as typeSeq's 0x2, because the submit
            // state depends on both. A change to the description alone still recomputes this
            // block.
            if ((dirtyFlags & 0x12aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeSeq
                        viewModelTypeSeq = viewModel.getTypeSeq();
                    }
                    updateLiveDataRegistration(1, viewModelTypeSeq);

                    if (viewModelTypeSeq != null) {
                        // read viewModel.typeSeq.getValue()
                        viewModelTypeSeqValue = viewModelTypeSeq.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeSeq.getValue())
                    viewModelTypeSeqInt0 = ViewDataBinding.safeUnbox(viewModelTypeSeqValue);

                    // read viewModel.typeSeq.getValue() != -1
                    viewModelTypeSeqDirtyInverseBindingsAndroidWidgetSpinnerGetSelectedItemPositionJavaLangIntegerBoolean1 = viewModelTypeSeqInt0 != (-1);
                // Records the outcome in the local copy: 0x400 when typeSeq is not -1, which
                // enables the description read below, and 0x200 otherwise. A null typeSeq unboxes
                // to 0, so it counts as a chosen type.
                if((dirtyFlags & 0x12aL) != 0) {
                    if(viewModelTypeSeqDirtyInverseBindingsAndroidWidgetSpinnerGetSelectedItemPositionJavaLangIntegerBoolean1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x130L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberValue = viewModelPhoneNumber.getValue();
                    }
            }
        }
        // Runs only when an issue type is selected, so with typeSeq at -1 the description is
        // neither read nor tested. The description is re-read here because with only 0x2 dirty the
        // 0x128 block has not run. Registering slot 3 again with the same LiveData keeps the
        // existing observer.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(3, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionValue = viewModelDescription.getValue();
                }

                // read viewModel.description.getValue().isEmpty(); a missing description counts as not empty
                viewModelDescriptionAndViewModelDescriptionIsEmptyViewModelDescription = viewModelDescriptionValue != null && viewModelDescriptionValue.isEmpty();

                // read !viewModel.description.getValue().isEmpty()
                viewModelDescriptionAndViewModelDescriptionIsEmpty = ((viewModelDescriptionAndViewModelDescriptionIsEmptyViewModelDescription) ? (false) : (true));
        }

        // Examples: typeSeq 2 with "abc" gives true. typeSeq 2 with "" gives false. typeSeq 2 with
        // a null description gives true. typeSeq -1 gives false whatever the description.
        boolean viewModelTypeSeqAndViewModelDescription = false;
        if ((dirtyFlags & 0x12aL) != 0) {

                // read viewModel.typeSeq.getValue() != -1 ? !viewModel.description.getValue().isEmpty() : false
                viewModelTypeSeqAndViewModelDescription = viewModelTypeSeqDirtyInverseBindingsAndroidWidgetSpinnerGetSelectedItemPositionJavaLangIntegerBoolean1 ? viewModelDescriptionAndViewModelDescriptionIsEmpty : false;
        }
        // 0x100 comes from invalidateAll or the all-ones start value. The listeners are therefore
        // attached on the first pass, and again on each invalidateAll. The inverse listeners
        // passed here are what carry user edits back into the view model.
        if ((dirtyFlags & 0x100L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.actionLayout.setOnClickListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.uploadLogCheckBox, null, uploadLogCheckBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            CommonBindingAdapter.initMarginTopWithStatusBar(this.backButton, true);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.issueTypeSpinner
            , (AdapterViewBindingAdapter.OnItemSelected)null
            , (AdapterViewBindingAdapter.OnNothingSelected)null
            , issueTypeSpinnerAttrChanged);
        }
        // Submit is enabled only when an issue type is chosen and the description is not an empty
        // string. The value is recomputed on every typeSeq, description, view-model or full-pass
        // change.
        if ((dirtyFlags & 0x12aL) != 0) {

            this.submitButton.setEnabled(viewModelTypeSeqAndViewModelDescription);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.uploadLogCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelUploadLogGetValue);
        }
        // Each text field is refreshed only for its own slot bit, the view-model bit or a full
        // pass, so typing in one field does not rewrite the others.
        if ((dirtyFlags & 0x124L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescriptionValue);
        }
        // 0x122 omits the description bit, so the selection is pushed only for typeSeq, view-model
        // or full-pass changes. A null typeSeq selects position 0 after safeUnbox.
        if ((dirtyFlags & 0x122L) != 0) {

            AdapterViewBindingAdapter.setSelectedItemPosition(this.issueTypeSpinner, viewModelTypeSeqInt0);
        }
        // Depends only on the adapter bit and the full-pass bit, independent of the view model.
        if ((dirtyFlags & 0x140L) != 0) {

            this.issueTypeSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * Reads clickProxy at click time, so a proxy set after binding works without a rebind, and a
     * click with no proxy does nothing. sourceId 2 calls back() and 3 calls submit(). Any other
     * id, including the 1 given to actionLayout's listener, matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        FeedbackFragment.ClickProxy clickProxy = this.clickProxy;

        switch(sourceId) {
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.back();
                }
                break;
            }
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
