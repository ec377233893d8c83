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

/**
 * Holds the views of the satisfaction dialog layout and the DialogViewModel bound to it.
 */
public abstract class SatisfactionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected DialogViewModel dialogViewModel;

  protected SatisfactionDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText editText, RecyclerView recyclerView,
      TextView labelText, TextView leftLabel, TextView rightLabel, TextView centerLabel,
      TextView actionText, TextView cancelText, TextView okText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.actionText = actionText;
  }

  /**
   * The concrete binding supplies this. The annotation allows null.
   */
  public abstract void setDialogViewModel(@Nullable DialogViewModel dialogViewModel);
}
