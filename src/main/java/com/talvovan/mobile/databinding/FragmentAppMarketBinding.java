/*
 * Base type for the app-market screen binding. It exposes the manage button to callers and holds
 * the view model, refresh listener, list adapter and click proxy, which the implementing class's
 * setters fill and its binding pass reads.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baoyz.widget.PullRefreshLayout;
import com.talvovan.mobile.ui.adapter.AppMarketListAdapter;
import com.talvovan.mobile.ui.page.menu.appmarket.AppMarketFragment;
import com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel;

public abstract class FragmentAppMarketBinding extends ViewDataBinding {
  @NonNull
  public final TextView manageButton;

  @Bindable
  protected AppMarketViewModel mViewModel;

  @Bindable
  protected PullRefreshLayout.OnRefreshListener mPullRefreshListener;

  @Bindable
  protected AppMarketListAdapter mListAdapter;

  @Bindable
  protected AppMarketFragment.ClickProxy mClickProxy;

  protected FragmentAppMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView manageButton, TextView tvAppMarketTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageButton = manageButton;
  }

  /**
   * Declared here so code holding this base type can set the refresh listener without knowing the
   * implementing class.
   */
  public abstract void setPullRefreshListener(@Nullable PullRefreshLayout.OnRefreshListener pullRefreshListener);
}
