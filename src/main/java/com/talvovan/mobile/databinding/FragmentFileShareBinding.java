package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment;
import com.talvovan.mobile.ui.state.fileshare.FileShareViewModel;

/**
 * View holder for the file-share screen: eight views plus viewModel, clickProxy and helper. Those
 * three fields have no setters in this class.
 */
public abstract class FragmentFileShareBinding extends ViewDataBinding {

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button receiveButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View overlayView;

  @Bindable
  protected FileShareViewModel viewModel;

  @Bindable
  protected FileShareFragment.ClickProxy clickProxy;

  @Bindable
  protected FileShareFragment.Helper helper;

  /**
   * Only the eight views are passed in and stored. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentFileShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, Button receiveButton, Button selectButton, ImageButton closeButton,
      View dividerView, Button confirmButton, TextView titleText, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.receiveButton = receiveButton;
    this.selectButton = selectButton;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.overlayView = overlayView;
  }
}
