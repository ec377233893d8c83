/*
 * Abstract base for the history layout's binding; it declares no view fields and passes its
 * arguments straight to ViewDataBinding.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHistoryBinding extends ViewDataBinding {


    protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
