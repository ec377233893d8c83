/*
 * Declares the views and the bindable NfcInfo of one NFC guide item, and leaves the binding logic
 * to a subclass. The constructor stores six views that the subclass has already found in the
 * layout, and forwards the local field count to ViewDataBinding.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.data.bean.NfcInfo;

public abstract class ItemNfcGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dashLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageNumText;

  /**
   * The subclass reads this field in executeBindings; when it is null, the views get default
   * values.
   */
  @Bindable
  protected NfcInfo nfcInfo;

  protected ItemNfcGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCountTv, TextView summaryText, ImageView iconImage, View dashLine,
      TextView titleText, TextView pageNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCountTv = itemCountTv;
    this.summaryText = summaryText;
    this.iconImage = iconImage;
    this.dashLine = dashLine;
    this.titleText = titleText;
    this.pageNumText = pageNumText;
  }
}
