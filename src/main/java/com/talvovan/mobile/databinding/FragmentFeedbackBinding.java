/*
 * Declares the handles and bound variables of the feedback form. Eight widgets are kept as public
 * final fields, and three @Bindable fields hold the view model, click handler and spinner adapter
 * that FragmentFeedbackBindingImpl sets and binds. The constructor receives every view of the
 * layout but stores only those eight, so the other views are not reachable through this object.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.adapter.SpinnerArrayAdapter;
import com.talvovan.mobile.ui.page.more.FeedbackFragment;
import com.talvovan.mobile.ui.state.more.FeedbackViewModel;
import com.talvovan.mobile.ui.view.ModifySpinner;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final CheckBox uploadLogCheckBox;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ModifySpinner issueTypeSpinner;

  /**
   * Read by executeBindings and by the inverse listeners in the subclass; while it is null the
   * form shows default values and user edits are dropped.
   */
  @Bindable
  protected FeedbackViewModel viewModel;

  @Bindable
  protected FeedbackFragment.ClickProxy clickProxy;

  @Bindable
  protected SpinnerArrayAdapter spinnerAdapter;

  /**
   * Seventeen views follow the local field count, which is the number of observable slots the
   * subclass registers. Views of the same type are matched only by position, so this order must
   * match the subclass's call.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView submitButton, CheckBox uploadLogCheckBox,
      ConstraintLayout constraintLayout, ConstraintLayout contentLayout, EditText nameInput,
      EditText phoneNumberInput, EditText descriptionInput, RelativeLayout issueTypeLayout,
      ConstraintLayout actionLayout, ScrollView scrollView, ModifySpinner issueTypeSpinner,
      TextView feedbackContactText, TextView issueDescriptionText,
      TextView issueDescriptionStarText, TextView issueTypeText, TextView issueTypeStarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.uploadLogCheckBox = uploadLogCheckBox;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.descriptionInput = descriptionInput;
    this.actionLayout = actionLayout;
    this.issueTypeSpinner = issueTypeSpinner;
  }
}
