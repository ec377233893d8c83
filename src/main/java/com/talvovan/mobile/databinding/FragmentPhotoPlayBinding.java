/*
 * Declares the photo playback screen's binding base. It holds the back button and recycler view
 * passed in from the layout, plus bindable slots for the view model, the click proxy, the adapter,
 * the zoom scale listener and the centering layout manager, which a subclass fills and binds.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.mobile.ui.adapter.MediaPlayAdapter;
import com.talvovan.mobile.ui.page.common.CenterLayoutManager;
import com.talvovan.mobile.ui.page.menu.photo.PhotoPlayFragment;
import com.talvovan.mobile.ui.state.menu.photo.PhotoPlayViewModel;

public abstract class FragmentPhotoPlayBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected PhotoPlayViewModel mViewModel;
    @Bindable
    protected PhotoPlayFragment.ClickProxy mClickProxy;
    @Bindable
    protected MediaPlayAdapter mAdapter;
    @Bindable
    protected com.talvovan.mobile.ui.view.ZoomImageView.ScaleListener mScaleListener;
    @Bindable
    protected CenterLayoutManager mLayoutManager;
    /**
     * Passes the observed-field count up to ViewDataBinding and keeps the two views that the
     * subclass picks out of its mapped array.
     */
    protected FragmentPhotoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }
}
