/*
 * Declares the base binding for a video-play screen. It keeps public final references to the
 * layout's back, mirror and play/pause buttons, cover and control images, seek bar, time label and
 * list. It also holds bindable fields for a view model, click proxy, adapter, seek-bar listener,
 * touch listener and layout manager. The constructor passes the component, root and local-field
 * count to ViewDataBinding, then stores the view references.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoPlayBinding extends ViewDataBinding {


     /**
      * Abstract, so each concrete binding decides how the touch listener is stored and applied to
      * the views.
      */
     public abstract void setOnTouchListener(@Nullable android.view.View.OnTouchListener OnTouchListener);

    @Bindable
    protected com.talvovan.mobile.ui.state.menu.video.VideoPlayViewModel mViewModel;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.ClickProxy mClickProxy;
    @Bindable
    protected com.talvovan.mobile.ui.adapter.MediaPlayAdapter mAdapter;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.video.VideoPlayFragment.SeekBarListener mSeekBarListener;
    @Bindable
    protected android.view.View.OnTouchListener mOnTouchListener;
    @Bindable
    protected com.talvovan.mobile.ui.page.common.CenterLayoutManager mLayoutManager;

    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button btnMirror;
    @NonNull
    public final android.widget.ImageButton btnPlayPause;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivCover;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.ImageView ivFullscreen;
    @NonNull
    public final android.widget.ImageView ivNext;
    @NonNull
    public final android.widget.ImageView ivPrevious;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots a concrete
     * binding registers. The view arguments arrive in the fixed order listed here.
     */
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button btnMirror
        , android.widget.ImageButton btnPlayPause
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.facebook.drawee.view.SimpleDraweeView ivCover
        , android.widget.ImageView ivLoading
        , android.widget.ImageView ivFullscreen
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivPrevious
        , androidx.appcompat.widget.AppCompatSeekBar seekBar
        , com.lihang.ShadowLayout layoutTime
        , android.widget.TextView tvTime
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnMirror = btnMirror;
        this.btnPlayPause = btnPlayPause;
        this.rootLayout = rootLayout;
        this.ivCover = ivCover;
        this.ivLoading = ivLoading;
        this.ivFullscreen = ivFullscreen;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.seekBar = seekBar;
        this.tvTime = tvTime;
        this.recyclerView = recyclerView;
    }
}
