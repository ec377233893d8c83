/*
 * Holds the title bar's titleText view and its bindable view-model and click-proxy variables for a
 * subclass to bind. The constructor passes the observable count up to ViewDataBinding and stores
 * the title view.
 */
package com.talvovan.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Bindable
    protected com.talvovan.mobile.ui.state.titlebar.TitleBarViewModel mViewModel;
    @Bindable
    protected com.talvovan.mobile.ui.view.TitleBarFragment.ClickProxy mClickProxy;

    protected FragmentTitleBarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
