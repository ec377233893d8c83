package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.state.nfc.NfcViewModel;

/**
 * Base for the NFC write page binding: its one layout variable.
 */
public abstract class FragmentNfcWriteBinding extends ViewDataBinding {
    @Bindable
    protected NfcViewModel mViewModel;

    protected FragmentNfcWriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
