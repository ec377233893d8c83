/*
 * Declares the binding type for the video list screen. It holds three bindable variables, a view
 * model, a click proxy and a MediaListAdapter, for a subclass to set and read, plus the titleView
 * text view. The constructor passes the root and observer slot count to ViewDataBinding and stores
 * titleView.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.adapter.MediaListAdapter;
import com.talvovan.mobile.ui.page.menu.video.VideoListFragment;
import com.talvovan.mobile.ui.state.menu.video.VideoListViewModel;

public abstract class FragmentVideoListBinding extends ViewDataBinding {

    @Bindable
    protected VideoListViewModel mViewModel;
    @Bindable
    protected VideoListFragment.ClickProxy mClickProxy;
    @Bindable
    protected MediaListAdapter mAdapter;
    @NonNull
    public final TextView titleView;

    protected FragmentVideoListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
