package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.dialog.base.DialogViewModel;

/**
 * Base for the user-experience block included in the common dialog: its five text views and the
 * dialog view model, which the including binding hands down through setViewModel.
 */
public abstract class UserExperienceDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvNavigate;
    @NonNull
    public final TextView tvPositive;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvTerm;
    @Bindable
    protected DialogViewModel mViewModel;

    protected UserExperienceDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDes
        , TextView tvNavigate
        , TextView tvPositive
        , TextView tvPrivacy
        , TextView tvTerm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDes = tvDes;
        this.tvNavigate = tvNavigate;
        this.tvPositive = tvPositive;
        this.tvPrivacy = tvPrivacy;
        this.tvTerm = tvTerm;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
