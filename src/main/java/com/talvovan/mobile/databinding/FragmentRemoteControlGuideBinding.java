/*
 * Declares the views and variables shared by the guide screen's binding: public statusText and
 * iconImage fields, plus the view-model and click-proxy variables that a subclass sets and binds.
 */
package com.talvovan.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRemoteControlGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.ImageView iconImage;
    // variables
    @Bindable
    protected com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel mViewModel;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlGuideFragment.ClickProxy mClickProxy;

    /**
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    protected FragmentRemoteControlGuideBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView statusText
        , androidx.constraintlayout.widget.ConstraintLayout content
        , android.widget.ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.iconImage = iconImage;
    }
}
