package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.mobile.ui.page.home.BottomDrawerFragment;
import com.talvovan.mobile.ui.state.home.BottomDrawerViewModel;

/**
 * Base binding for the bottom drawer. It exposes nine views and holds four bindable variables.
 */
public abstract class FragmentBottomDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyTipText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dragHandle;

  @Bindable
  protected BottomDrawerViewModel mViewModel;

  @Bindable
  protected BottomDrawerFragment.ClickProxy mClickProxy;

  @Bindable
  protected BottomDrawerFragment.IndicatorChangeListener mIndicatorChangeListener;

  @Bindable
  protected BottomDrawerFragment.NearbyDiscoveryHelper mNearbyDiscoveryHelper;

  /**
   * The parameters come in layout order, and several are stored under other names: bottomSearch
   * becomes searchLayout, ivClearSearch becomes clearButton, tvTitle becomes titleText, tvEmptyTip
   * becomes emptyTipText, tvDeviceCount becomes countText and viewIn becomes dragHandle. topSpace
   * is not stored.
   */
  protected FragmentBottomDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSearch, ConstraintLayout bottomContent, EditText searchInput,
      ImageButton ivClearSearch, RecyclerView deviceList, TextView tvTitle, TextView tvEmptyTip,
      TextView tvDeviceCount, View topSpace, View viewIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = bottomSearch;
    this.contentLayout = bottomContent;
    this.searchInput = searchInput;
    this.clearButton = ivClearSearch;
    this.deviceList = deviceList;
    this.titleText = tvTitle;
    this.emptyTipText = tvEmptyTip;
    this.countText = tvDeviceCount;
    this.dragHandle = viewIn;
  }
}
