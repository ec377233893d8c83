/*
 * Abstract binding for an app-manager screen: it stores the button view and holds two bindable
 * variables, a click proxy and an adapter, for an implementation to bind.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.adapter.AppManagerAdapter;
import com.talvovan.mobile.ui.page.menu.appmarket.AppManagerFragment;

public abstract class FragmentAppManagerBinding extends ViewDataBinding {
  @Bindable
  protected AppManagerFragment.ClickProxy mClickProxy;

  @Bindable
  protected AppManagerAdapter mAdapter;

  @NonNull
  public final Button button;

  protected FragmentAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout appMarketFragment) {
    // appMarketFragment is accepted but not kept; only button is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
