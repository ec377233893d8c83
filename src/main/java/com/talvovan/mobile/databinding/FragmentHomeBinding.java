/*
 * Keeps the home layout's views as public final fields, each set once by the constructor, so a
 * page reads them directly instead of looking them up. The four @Bindable variables are protected,
 * and this class has no setters for them. The class is abstract, so it is filled in through a
 * subclass constructor. _localFieldCount goes to ViewDataBinding, which sizes its tracking of
 * observable fields by it.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvovan.mobile.ui.page.home.HomeFragment;
import com.talvovan.mobile.ui.state.home.HomeFragmentViewModel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Base for the home page binding: the views the home layout names, in the order the subclass
 * passes them, and the four layout variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox networkConfigCheckBox;
    @NonNull
    public final ConstraintLayout permissionTipLayout;
    @NonNull
    public final FragmentContainerView bottomDrawerContainer;
    @NonNull
    public final FragmentContainerView ftTitle;
    @NonNull
    public final ImageView networkConfigIcon;
    @NonNull
    public final SlidingUpPanelLayout slidingUpPanelLayout;
    @NonNull
    public final TextView networkConfigFirstBtn;
    @NonNull
    public final TextView tvNetworkConfigTip;
    @NonNull
    public final TextView tvPermissionContent;
    @NonNull
    public final TextView tvPermissionTitle;
    @NonNull
    public final TextView networkConfigSecondBtn;
    @NonNull
    public final TextView tvWifiName;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    protected HomeFragmentViewModel mViewModel;
    @Bindable
    protected HomeFragment.BottomDrawerListener mBottomDrawerListener;
    @Bindable
    protected HomeFragment.ViewPageHelper mViewPageHelper;
    @Bindable
    protected HomeFragment.ClickProxy mClickProxy;

    /**
     * The order of the view parameters must match the order the subclass passes them in. The six
     * TextView parameters share one type, so swapping two of them still compiles but binds the
     * wrong view.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox networkConfigCheckBox
        , ConstraintLayout permissionTipLayout
        , FragmentContainerView bottomDrawerContainer
        , FragmentContainerView ftTitle
        , ImageView networkConfigIcon
        , SlidingUpPanelLayout slidingUpPanelLayout
        , TextView networkConfigFirstBtn
        , TextView tvNetworkConfigTip
        , TextView tvPermissionContent
        , TextView tvPermissionTitle
        , TextView networkConfigSecondBtn
        , TextView tvWifiName
        , ViewPager2 viewPager
        ) {
        // ViewDataBinding keeps the root and the binding component, and sizes its observer slots
        // by _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so these assignments are the only ones it ever gets.
        this.networkConfigCheckBox = networkConfigCheckBox;
        this.permissionTipLayout = permissionTipLayout;
        this.bottomDrawerContainer = bottomDrawerContainer;
        this.ftTitle = ftTitle;
        this.networkConfigIcon = networkConfigIcon;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
        this.networkConfigFirstBtn = networkConfigFirstBtn;
        this.tvNetworkConfigTip = tvNetworkConfigTip;
        this.tvPermissionContent = tvPermissionContent;
        this.tvPermissionTitle = tvPermissionTitle;
        this.networkConfigSecondBtn = networkConfigSecondBtn;
        this.tvWifiName = tvWifiName;
        // The last view parameter; the subclass passes exactly thirteen views before the
        // constructor returns.
        this.viewPager = viewPager;
    }
}
