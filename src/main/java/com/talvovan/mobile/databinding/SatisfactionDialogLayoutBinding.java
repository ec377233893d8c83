/*
 * Declares the views of a satisfaction dialog and a bindable DialogViewModel whose setter a
 * subclass must supply. The constructor receives nine views and keeps four of them: the input
 * field, the rating list, and the two texts stored as tvClose and tvSubmit.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.mobile.ui.dialog.base.DialogViewModel;

public abstract class SatisfactionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final RecyclerView rvSatisfaction;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected DialogViewModel mDialogViewModel;

  protected SatisfactionDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText editText, RecyclerView recyclerView,
      TextView labelText, TextView leftLabel, TextView rightLabel, TextView centerLabel,
      TextView actionText, TextView cancelText, TextView okText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from parameter names: labelText becomes tvClose and actionText becomes
    // tvSubmit. leftLabel, rightLabel, centerLabel, cancelText and okText are not stored.
    this.etInput = editText;
    this.rvSatisfaction = recyclerView;
    this.tvClose = labelText;
    this.tvSubmit = actionText;
  }

  /**
   * Abstract, so callers set the model through a concrete binding class.
   */
  public abstract void setDialogViewModel(@Nullable DialogViewModel dialogViewModel);
}
