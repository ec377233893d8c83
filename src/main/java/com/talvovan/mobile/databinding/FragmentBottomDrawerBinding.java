/*
 * Base binding type for the bottom drawer layout. It exposes nine views as public final fields and
 * holds four bindable values (view model, click proxy, indicator change listener and nearby
 * discovery helper) for a subclass to bind. It keeps no dirty flags and binds nothing itself; its
 * constructor only stores the views it is given.
 */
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

public abstract class FragmentBottomDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout CL;

  @NonNull
  public final ConstraintLayout LL;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton ivClear;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPinCodeTip;

  @NonNull
  public final View vScroll;

  /**
   * These bindable fields are protected so the implementing class can read them during binding.
   * They stay null until set.
   */
  @Bindable
  protected BottomDrawerViewModel mViewModel;

  @Bindable
  protected BottomDrawerFragment.ClickProxy mClickProxy;

  @Bindable
  protected BottomDrawerFragment.IndicatorChangeListener mIndicatorChangeListener;

  @Bindable
  protected BottomDrawerFragment.NearbyDiscoveryHelper mNearbyDiscoveryHelper;

  /**
   * The parameters come in layout order, and are stored under the names the binding reads: bottomSearch
   * becomes CL, bottomContent LL, searchInput editText, ivClearSearch ivClear, deviceList rvDevices,
   * tvTitle tvHead, tvEmptyTip tvNodata, tvDeviceCount tvPinCodeTip and viewIn vScroll. topSpace
   * is not stored.
   */
  protected FragmentBottomDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSearch, ConstraintLayout bottomContent, EditText searchInput,
      ImageButton ivClearSearch, RecyclerView deviceList, TextView tvTitle, TextView tvEmptyTip,
      TextView tvDeviceCount, View topSpace, View viewIn) {
    // The local field count is passed through unchanged, so the subclass decides how many
    // observable slots it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.CL = bottomSearch;
    this.LL = bottomContent;
    this.editText = searchInput;
    this.ivClear = ivClearSearch;
    this.rvDevices = deviceList;
    this.tvHead = tvTitle;
    this.tvNodata = tvEmptyTip;
    this.tvPinCodeTip = tvDeviceCount;
    this.vScroll = viewIn;
  }
}
