/*
 * Declares the NFC guide page's three bindable variables, a view model, a click proxy and a row
 * adapter, that FragmentNfcGuideBindingImpl sets and binds.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.nfc.NfcGuideFragment;
import com.talvovan.mobile.ui.state.nfc.NfcViewModel;

/**
 * Base for the NFC guide page binding: the three layout variables.
 */
public abstract class FragmentNfcGuideBinding extends ViewDataBinding {
    @Bindable
    protected NfcViewModel mViewModel;
    @Bindable
    protected NfcGuideFragment.ClickProxy mClickProxy;
    @Bindable
    protected NfcGuideFragment.NfcAdapter mAdapter;

    /**
     * The guide page passes 0 here, since it watches no observable field.
     */
    protected FragmentNfcGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
