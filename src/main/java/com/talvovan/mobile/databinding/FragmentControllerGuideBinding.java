/*
 * Base binding for the guide layout: it exposes the startButton view, passed in by the subclass
 * constructor along with the observable-slot count, and holds a bindable ClickProxy that the
 * subclass sets and reads.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.controller.ControllerGuideFragment;

public abstract class FragmentControllerGuideBinding extends ViewDataBinding {

    @NonNull
    public final TextView startButton;
    @Bindable
    protected ControllerGuideFragment.ClickProxy clickProxy;

    protected FragmentControllerGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView startButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
    }

}
