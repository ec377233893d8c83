/*
 * Declares the home screen layout's binding. A subclass passes in the two fragment container
 * views, which are kept in public final fields. The view model and drawer listener fields start
 * null until a subclass sets them.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talvovan.mobile.ui.page.HomeActivity;
import com.talvovan.mobile.ui.state.HomeActivityViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  public final FragmentContainerView drawerFragmentHost;

  public final FragmentContainerView mainFragmentHost;

  /**
   * Both bindable fields are read later in the subclass's executeBindings, not in this
   * constructor.
   */
  @Bindable
  protected HomeActivityViewModel mViewModel;

  @Bindable
  protected HomeActivity.DrawerListener mDrawerListener;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView drawerFragmentHost, FragmentContainerView mainFragmentHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerFragmentHost = drawerFragmentHost;
    this.mainFragmentHost = mainFragmentHost;
  }
}
