/*
 * Declares the NFC connect page's two bindable variables, a ConnectViewModel and an NfcClick
 * proxy, for FragmentNfcBindingImpl to set and read.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.nfc.NfcFragment;
import com.talvovan.mobile.ui.state.home.ConnectViewModel;

/**
 * Base for the NFC connect page binding: the two layout variables.
 */
public abstract class FragmentNfcBinding extends ViewDataBinding {
    @Bindable
    protected ConnectViewModel mViewModel;
    @Bindable
    protected NfcFragment.NfcClick mClickProxy;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the connect page
     * passes 0.
     */
    protected FragmentNfcBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
