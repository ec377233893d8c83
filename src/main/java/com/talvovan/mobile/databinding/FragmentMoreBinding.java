/*
 * Abstract binding base holding one NavigationView plus two bindable variables, a navigation-view
 * listener and a click proxy, kept in protected fields.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.more.MoreFragment;
import com.google.android.material.navigation.NavigationView;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @Bindable
  protected MoreFragment.NavigationViewListener mNavigationViewListener;

  @Bindable
  protected MoreFragment.ClickProxy mClickProxy;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Passes the local field count up unchanged to size the base class's observable slots; the view
   * is final and set once here.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }
}
