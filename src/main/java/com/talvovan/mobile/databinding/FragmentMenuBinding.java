/*
 * Abstract base for the menu screen binding. It holds five @Bindable variables (view model, click
 * proxy, pager helper, mirror-config drawer listener and feature list adapter) for subclass
 * setters to fill. It also exposes ten views as public final fields, each set once in the
 * constructor.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvovan.mobile.ui.adapter.FeatureListAdapter;
import com.talvovan.mobile.ui.page.menu.MenuFragment;
import com.talvovan.mobile.ui.state.menu.MenuViewModel;
import com.lihang.ShadowLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zhengsr.tablib.view.flow.TabVpFlowLayout;

public abstract class FragmentMenuBinding extends ViewDataBinding {
    @Bindable
    protected MenuViewModel mViewModel;
    @Bindable
    protected MenuFragment.ClickProxy mClickProxy;
    @Bindable
    protected MenuFragment.ViewPageHelper mViewPageHelper;
    @Bindable
    protected MenuFragment.MirrorConfigDrawerListener mMirrorConfigDrawerListener;
    @Bindable
    protected FeatureListAdapter mFeatureListAdapter;
    // holder fields
    @NonNull
    public final ConstraintLayout clTip;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final RecyclerView rvFeatureList;
    @NonNull
    public final ShadowLayout slDNDMode;
    @NonNull
    public final SlidingUpPanelLayout mirrorConfigView;
    @NonNull
    public final TabVpFlowLayout tabFlowLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Views arrive by position from the subclass's bindings array. Field names need not match
     * parameter names, so the assignments below decide which view each field holds; for example
     * menuContainer becomes clTip and tvPresshTitle becomes tvTip.
     */
    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout accessDeniedContainer, ConstraintLayout menuContainer, FragmentContainerView fragmentContainerView
        , ImageButton menuBackButton, FragmentContainerView mirrorContainerView
        , RecyclerView rvFeatureList, ShadowLayout slBannerShadowLayout, ShadowLayout slThumbShadowLayout
        , SlidingUpPanelLayout slidingUplayout, TabVpFlowLayout tabLayout, TextView tvPressName
        , TextView tvPressNameTip, TextView tvPresshCode, TextView tvPresshTitle, TextView tvProductName
        , View viewDivider, ViewPager2 viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTip = menuContainer;
        this.menuButton = menuBackButton;
        this.fragmentContainer = mirrorContainerView;
        this.rvFeatureList = rvFeatureList;
        this.slDNDMode = slBannerShadowLayout;
        this.mirrorConfigView = slidingUplayout;
        this.tabFlowLayout = tabLayout;
        this.titleView = tvPressName;
        this.tvTip = tvPresshTitle;
        this.viewPager = viewpager;
    }
}
