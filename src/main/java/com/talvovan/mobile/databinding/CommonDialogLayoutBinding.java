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

/**
 * Exposes the dialog's views by id, plus the bindings of the two included layouts.
 */
public abstract class CommonDialogLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final SatisfactionDialogLayoutBinding satisfactionLayout;

  @NonNull
  public final UserExperienceDialogLayoutBinding userExperienceLayout;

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
    this.titleText = titleText;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.satisfactionLayout = satisfactionLayout;
    // Registering each included binding ties its rebinding and lifecycle owner to this binding.
    setContainedBinding(this.satisfactionLayout);
    this.userExperienceLayout = userExperienceLayout;
    setContainedBinding(this.userExperienceLayout);
    this.verificationCodeInput = verificationCodeInput;
    this.contentLayout = contentLayout;
  }

  /**
   * Subclasses bind the given DialogViewModel to these views. The parameter may be null.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
