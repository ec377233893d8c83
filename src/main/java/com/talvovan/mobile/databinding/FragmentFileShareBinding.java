/*
 * Keeps references to the file-share screen's widgets. The constructor first passes the binding
 * component, root and observable-slot count to ViewDataBinding, then copies each of its eight view
 * arguments, in order, into the matching final field. The three @Bindable fields start as null and
 * are not read or written anywhere in this class.
 */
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
 * View holder for the file-share screen: eight views plus mViewModel, mClickProxy and mHelper. Those
 * three fields have no setters in this class.
 */
public abstract class FragmentFileShareBinding extends ViewDataBinding {

  @NonNull
  public final Button mSendButton;

  @NonNull
  public final Button mReceiveButton;

  @NonNull
  public final Button mSelectButton;

  @NonNull
  public final ImageButton mCloseButton;

  @NonNull
  public final View mDividerView;

  @NonNull
  public final Button mConfirmButton;

  @NonNull
  public final TextView mTitleText;

  @NonNull
  public final View mOverlayView;

  @Bindable
  protected FileShareViewModel mViewModel;

  @Bindable
  protected FileShareFragment.ClickProxy mClickProxy;

  @Bindable
  protected FileShareFragment.Helper mHelper;

  /**
   * Arguments are matched to fields only by position. sendButton, receiveButton, selectButton and
   * confirmButton are all Buttons, so passing them out of order would compile and silently swap
   * the fields.
   */
  protected FragmentFileShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, Button receiveButton, Button selectButton, ImageButton closeButton,
      View dividerView, Button confirmButton, TextView titleText, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSendButton = sendButton;
    this.mReceiveButton = receiveButton;
    this.mSelectButton = selectButton;
    this.mCloseButton = closeButton;
    this.mDividerView = dividerView;
    this.mConfirmButton = confirmButton;
    this.mTitleText = titleText;
    this.mOverlayView = overlayView;
  }
}
