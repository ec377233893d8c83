/*
 * Declares the photo list page's binding: a public reference to its title view, plus a view model,
 * a media list adapter and a click proxy that a subclass sets and binds.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.adapter.MediaListAdapter;
import com.talvovan.mobile.ui.page.menu.photo.PhotoListFragment;
import com.talvovan.mobile.ui.state.menu.photo.PhotoListViewModel;

/**
 * Base for the photo list page binding: the title view and the three layout variables.
 */
public abstract class FragmentPhotoListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Bindable
    protected PhotoListViewModel mViewModel;
    @Bindable
    protected MediaListAdapter mAdapter;
    @Bindable
    protected PhotoListFragment.ClickProxy mClickProxy;

    /**
     * titleView arrives already found by the subclass and is kept as given, so callers can reach
     * it directly.
     */
    protected FragmentPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
