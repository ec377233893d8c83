/*
 * Abstract holder for the default home pager page, exposing its one bound ImageView;
 * FragmentHomeViewpageDefaultBindingImpl maps the views and passes that image in.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeViewpageDefaultBinding extends ViewDataBinding {
    // holder fields
    @NonNull
    public final ImageView backgroundImage;

    protected FragmentHomeViewpageDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
    }
}
