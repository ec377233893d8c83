/*
 * Binds the user experience screen to its view model and click proxy. A back button forwards taps
 * to the proxy's back(), and two LiveData values, webViewVisible and stringUrl, configure the
 * WebView and choose the page it loads. Setters and observers set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock, re-reads only the dirty
 * values, re-registers the observers in slots 0 and 1, and then calls the adapter methods. The
 * click handler reads the proxy on each tap, so setting the proxy changes no view.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.generated.callback.ClickListener;
import com.talvovan.mobile.ui.bindingadapter.home.UserExperienceBindingAdapter;
import com.talvovan.mobile.ui.page.more.UserExperienceFragment;
import com.talvovan.mobile.ui.state.more.UserExperienceFragmentViewModel;

public class FragmentUserExperienceBindingImpl extends FragmentUserExperienceBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rlTitle and progressBar are found by view id, so mapBindings places them at indices 3
        // and 4 of the five-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;

    public FragmentUserExperienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are used: 0 for webViewVisible and 1 for stringUrl.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (WebView) bindings[2]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so the first pass attaches the back
                // listener and reads both values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 24 is viewModel, 5 is clickProxy
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((UserExperienceFragmentViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((UserExperienceFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserExperienceFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both read masks, 0x15 and 0x16, so a new view model re-reads both values
            // and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable UserExperienceFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // 0x8 is in no mask, because the click handler reads clickProxy at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWebViewVisibleChange((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onStringUrlChange((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onWebViewVisibleChange(MutableLiveData<Boolean> ViewModelWebViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringUrlChange(MutableLiveData<String> ViewModelStringUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelWebViewVisible = null;
        Boolean viewModelWebViewVisibleGetValue = null;
        boolean viewModelWebViewVisibleGetValueJavaLangBooleanTrue = false;
        String viewModelStringUrlGetValue = null;
        LiveData<String> viewModelStringUrl = null;
        UserExperienceFragmentViewModel viewModel = this.viewModel;

        // 0x17 covers every bit except clickProxy (0x8).
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    // A null view model leaves the LiveData reference null, which drops the
                    // earlier observer in that slot and passes null or false on to the adapters.
                    if (viewModel != null) {
                        // read viewModel.webViewVisible
                        viewModelWebViewVisible = viewModel.getWebViewVisible();
                    }

                    updateLiveDataRegistration(0, viewModelWebViewVisible);


                    if (viewModelWebViewVisible != null) {
                        // read viewModel.webViewVisible.getValue()
                        viewModelWebViewVisibleGetValue = viewModelWebViewVisible.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.webViewVisible.getValue())
                    viewModelWebViewVisibleGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(viewModelWebViewVisibleGetValue);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stringUrl
                        viewModelStringUrl = viewModel.getStringUrl();
                    }

                    updateLiveDataRegistration(1, viewModelStringUrl);


                    if (viewModelStringUrl != null) {
                        // read viewModel.stringUrl.getValue()
                        viewModelStringUrlGetValue = viewModelStringUrl.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.backButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // configWebView gets the boxed value, which can be null, while configClient gets the
            // unboxed value, with null read as false.
            UserExperienceBindingAdapter.configWebView(this.webView, viewModelWebViewVisibleGetValue);
            UserExperienceBindingAdapter.configClient(this.webView, viewModelWebViewVisibleGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // For example, a stringUrl with no value yet passes null to loadUrl; a URL posted
            // later fires slot 1, sets 0x2, and reaches loadUrl in the next pass.
            UserExperienceBindingAdapter.loadUrl(this.webView, viewModelStringUrlGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        UserExperienceFragment.ClickProxy clickProxy = this.clickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        // A null proxy turns the tap into a no-op.
        if (clickProxyJavaLangObjectNull) {

            clickProxy.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewVisible
        flag 1 (0x2L): stringUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickProxy
        flag 4 (0x10L): static bindings
    flag mapping end*/
}
