/*
 * Declares the binding for a shared dialog layout. A subclass passes in the title, message and two
 * button text views, two nested layout bindings, a verification code input and a frame, and the
 * constructor stores them in public final fields. The nested bindings are registered with
 * setContainedBinding so they join this binding's rebinds. Setting the dialog view model is left
 * to the subclass.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.dialog.base.DialogViewModel;
import com.talvovan.mobile.ui.view.verification.VerificationCodeInputView;

public abstract class CommonDialogLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView cdTv;

  @NonNull
  public final FrameLayout verifyContentLayout;

  @NonNull
  public final TextView cdTvMsg;

  @NonNull
  public final TextView cdTvPositive;

  @NonNull
  public final TextView cdTvSummary;

  @NonNull
  public final SatisfactionDialogLayoutBinding satisfactionLayoutLayout;

  @NonNull
  public final UserExperienceDialogLayoutBinding userExperienceLayoutLayout;

  @NonNull
  public final VerificationCodeInputView verificationCodeInput;

  @Bindable
  protected DialogViewModel mViewModel;

  protected CommonDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout layout, TextView messageText, TextView positiveButton,
      TextView negativeButton, SatisfactionDialogLayoutBinding satisfactionLayout,
      UserExperienceDialogLayoutBinding userExperienceLayout,
      VerificationCodeInputView verificationCodeInput, FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ: titleText fills cdTv, messageText fills cdTvMsg,
    // positiveButton fills cdTvPositive and negativeButton fills cdTvSummary.
    this.cdTv = titleText;
    this.cdTvMsg = messageText;
    this.cdTvPositive = positiveButton;
    this.cdTvSummary = negativeButton;
    this.satisfactionLayoutLayout = satisfactionLayout;
    // Each nested binding is attached right after its field is assigned, before the next one is
    // handled.
    setContainedBinding(this.satisfactionLayoutLayout);
    this.userExperienceLayoutLayout = userExperienceLayout;
    setContainedBinding(this.userExperienceLayoutLayout);
    this.verificationCodeInput = verificationCodeInput;
    // verifyContentLayout is filled from the contentLayout argument.
    this.verifyContentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
