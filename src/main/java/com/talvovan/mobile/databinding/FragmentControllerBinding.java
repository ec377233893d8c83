package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;

/**
 * Offers direct access to all views
 * A {@link ViewDataBinding} that knows about all Views
 * and Binding Data.
 */
public abstract class FragmentControllerBinding extends ViewDataBinding {

    // UnWrapped Bind Views
    @NonNull
    public final ImageButton mBackButton;
    @NonNull
    public final ImageButton mHomeButton;
    @NonNull
    public final ImageButton mMenuButton;
    @NonNull
    public final ImageButton mSettingsButton;
    @NonNull
    public final ImageButton mRecordButton;
    @NonNull
    public final ImageButton mShutterButton;
    @NonNull
    public final ImageButton mZoomInButton;
    @NonNull
    public final ImageButton mZoomOutButton;
    @NonNull
    public final ImageButton mMicButton;
    @NonNull
    public final ConstraintLayout mControllerLayout;
    @NonNull
    public final DLRoundMenuView mRoundMenuView;
    @NonNull
    public final EditText mTextInput;
    @NonNull
    public final ImageView mStatusIcon;
    @NonNull
    public final ImageView mBatteryIcon;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    public final TextView mSubtitleText;

    // ViewModel fields
    @Bindable
    protected com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel mViewModel;
    /**
     * Bindable fields are protected and non-final so the setters in the implementing subclass can
     * replace them at any time; each stays null until its setter runs.
     */
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.ClickProxy mClickProxy;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.PadViewListener mPadViewListener;
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.MenuTouchListener mMenuTouchListener;
    /**
     * Touch, pad and menu listeners are held as bindable variables like the click proxy, so code
     * that reads them must handle the null they hold before being set.
     */
    @Bindable
    protected com.talvovan.mobile.ui.page.menu.controller.ControllerFragment.TouchListener mTouchListener;


    /**
     * This constructor will be called from the generated Binding
     * or Binder classes.
     *
     * @param component The bindings to bind the the ids of Views to.
     * @param root      The root View that has Binding Information as part of its Layout Params.
     * @param localFieldCount The count of bindable fields needed in case it needs to add listeners for them.
     * @param backButton UnWrapped Bind View
     * @param homeButton UnWrapped Bind View
     * @param menuButton UnWrapped Bind View
     * @param settingsButton UnWrapped Bind View
     * @param recordButton UnWrapped Bind View
     * @param shutterButton UnWrapped Bind View
     * @param zoomInButton UnWrapped Bind View
     * @param zoomOutButton UnWrapped Bind View
     * @param micButton UnWrapped Bind View
     * @param controllerLayout UnWrapped Bind View
     * @param controllerLayout2 UnWrapped Bind View
     * @param roundMenuView UnWrapped Bind View
     * @param textInput UnWrapped Bind View
     * @param statusIcon UnWrapped Bind View
     * @param batteryIcon UnWrapped Bind View
     * @param titleText UnWrapped Bind View
     * @param textView3 UnWrapped Bind View
     * @param subtitleText UnWrapped Bind View
     */
    protected FragmentControllerBinding(Object component, @NonNull View root, int localFieldCount, @NonNull ImageButton backButton,
          @NonNull ImageButton homeButton, @NonNull ImageButton menuButton, @NonNull ImageButton settingsButton,
          @NonNull ImageButton recordButton, @NonNull ImageButton shutterButton, @NonNull ImageButton zoomInButton,
          @NonNull ImageButton zoomOutButton, @NonNull ImageButton micButton, @NonNull ConstraintLayout controllerLayout,
          @NonNull ConstraintLayout controllerLayout2, @NonNull DLRoundMenuView roundMenuView, @NonNull EditText textInput,
          @NonNull ImageView statusIcon, @NonNull ImageView batteryIcon, @NonNull TextView titleText,
          @NonNull TextView textView3, @NonNull TextView subtitleText) {
        // The base class must be built first; it sizes its observer slots from localFieldCount, so
        // a subclass may only register field ids below that count.
        super(component, root, localFieldCount);
        // Every view reference is final and assigned once here, so views stay fixed for the life
        // of the binding; only the bindable fields change afterward.
        this.mBackButton = backButton;
        this.mHomeButton = homeButton;
        this.mMenuButton = menuButton;
        this.mSettingsButton = settingsButton;
        this.mRecordButton = recordButton;
        this.mShutterButton = shutterButton;
        this.mZoomInButton = zoomInButton;
        this.mZoomOutButton = zoomOutButton;
        this.mMicButton = micButton;
        this.mControllerLayout = controllerLayout2;
        this.mRoundMenuView = roundMenuView;
        this.mTextInput = textInput;
        this.mStatusIcon = statusIcon;
        this.mBatteryIcon = batteryIcon;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
    }


}
