/*
 * Declares the binding type for the user experience screen. It holds the two bindable variables, a
 * view model and a click proxy, which a subclass sets and reads, and exposes backButton and
 * webView as final fields. The constructor passes the root and observer slot count to
 * ViewDataBinding and keeps only those two views.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.more.UserExperienceFragment;
import com.talvovan.mobile.ui.state.more.UserExperienceFragmentViewModel;

public abstract class FragmentUserExperienceBinding extends ViewDataBinding {

    @Bindable
    protected UserExperienceFragmentViewModel viewModel;
    @Bindable
    protected UserExperienceFragment.ClickProxy clickProxy;
    @NonNull
    public final Button backButton;
    @NonNull
    public final WebView webView;

    protected FragmentUserExperienceBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button backButton,
            WebView webView,
            ProgressBar progressBar,
            RelativeLayout rlTitle) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.webView = webView;
    }
}
