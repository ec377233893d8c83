/*
 * Declares the back-button and title views and two bindable variables for a concrete binding
 * subclass to fill; the constructor stores only the two views it is given.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment;
import com.talvovan.mobile.ui.state.menu.mirror.MirrorViewModel;

public abstract class FragmentMirrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvMirrorTitle;

  /**
   * No setters here; a subclass supplies them.
   */
  @Bindable
  protected MirrorFragment.ClickProxy mClickProxy;

  @Bindable
  protected MirrorViewModel mViewModel;

  protected FragmentMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, TextView tvMirrorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvMirrorTitle = tvMirrorTitle;
  }
}
