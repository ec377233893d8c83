/*
 * Declares the view references and bindable variables of a remote-control screen binding for a
 * subclass to fill in. The subclass passes eight views to the protected constructor, which stores
 * six of them in public final fields. The view model, surface helper and click proxy fields are
 * protected so that subclasses and their setters can assign them.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentRemoteControlBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel mViewModel;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.SurfaceHelper mSurfaceHelper;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlFragment.ClickProxy mClickProxy;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pictureInfo;
    @NonNull
    public final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView topView;
    @NonNull
    public final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView view2;
    @NonNull
    public final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView view3;
    @NonNull
    public final com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView view5;

    /**
     * Field names do not follow parameter names: contentLayout goes to view4, overlayLayout to
     * pictureInfo, and bottomView, leftView and rightView go to view2, view3 and view5. Only
     * topView keeps its name.
     */
    protected FragmentRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.talvovan.mobile.ui.view.GestureLayout gesture
        , androidx.constraintlayout.widget.ConstraintLayout overlayLayout
        , com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView topView
        , com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView bottomView
        , androidx.appcompat.widget.LinearLayoutCompat operationLayout
        , com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView leftView
        , com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlView rightView
    ) {
        // _localFieldCount is passed on to the superclass, which sizes its per-field observer
        // slots by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.view4 = contentLayout;
        this.pictureInfo = overlayLayout;
        this.topView = topView;
        this.view2 = bottomView;
        this.view3 = leftView;
        this.view5 = rightView;
    }
}
