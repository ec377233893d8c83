/*
 * Declares the QR code screen's binding base. It keeps the QR image and info text views it
 * receives and holds bindable slots for a ConnectViewModel and the fragment's ClickProxy, which a
 * subclass sets and binds.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.home.QrCodeFragment;
import com.talvovan.mobile.ui.state.home.ConnectViewModel;

public abstract class FragmentQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView infoText;
    @Bindable
    protected ConnectViewModel mViewModel;
    @Bindable
    protected QrCodeFragment.ClickProxy mClickProxy;
    /**
     * Hands the observed-field count to ViewDataBinding before storing the two views.
     */
    protected FragmentQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView qrCodeImage
        , TextView infoText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.infoText = infoText;
    }
}
