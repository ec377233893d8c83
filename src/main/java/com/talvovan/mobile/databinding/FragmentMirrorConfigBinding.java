/*
 * Keeps the mirror settings drawer's views as public final fields, each set once by the
 * constructor. Pages read them directly rather than looking them up. There are three protected
 * @Bindable variables, but this class declares a setter only for the fps listener, and that setter
 * is abstract. The subclass therefore stores the listener and rebinds the layout. _localFieldCount
 * goes to ViewDataBinding, which sizes its observer slots by it.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.mirror.MirrorConfigFragment;
import com.talvovan.mobile.ui.state.menu.mirror.MirrorConfigViewModel;

/**
 * Base for the mirror settings drawer binding: its named views, in the order the subclass passes
 * them, and the three layout variables.
 */
public abstract class FragmentMirrorConfigBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomDrawer;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final View mirrorConfigDrawerBar;
    @NonNull
    public final View mirrorConfigDrawerBarArea;
    @NonNull
    public final SeekBar fpsSeekBar;
    @NonNull
    public final TextView bluetoothButton;
    @NonNull
    public final TextView realFpsText;
    @NonNull
    public final TextView mediaCodecButton;
    @NonNull
    public final TextView orientationButton;
    @NonNull
    public final TextView orientationLabel;
    /**
     * The three quality buttons come in the order 1080p, 480p, 720p, which is not ascending, and
     * the constructor takes them in the same order.
     */
    @NonNull
    public final TextView quality1080pButton;
    @NonNull
    public final TextView quality480pButton;
    @NonNull
    public final TextView quality720pButton;
    @NonNull
    public final TextView x264Button;
    @Bindable
    protected MirrorConfigViewModel mViewModel;
    /**
     * Holds the listener given to setFpsListener; it is protected so the subclass can read it when
     * it binds.
     */
    @Bindable
    protected SeekBar.OnSeekBarChangeListener mFpsListener;
    @Bindable
    protected MirrorConfigFragment.ClickProxy mClickProxy;

    /**
     * The order of the view parameters must match the order the subclass passes them in. Eight of
     * them are TextViews, so a swap still compiles but binds the wrong view.
     */
    protected FragmentMirrorConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomDrawer
        , LinearLayout llControl
        , View mirrorConfigDrawerBar
        , View mirrorConfigDrawerBarArea
        , SeekBar fpsSeekBar
        , TextView bluetoothButton
        , TextView realFpsText
        , TextView mediaCodecButton
        , TextView orientationButton
        , TextView orientationLabel
        , TextView quality1080pButton
        , TextView quality480pButton
        , TextView quality720pButton
        , TextView x264Button
        ) {
        // ViewDataBinding keeps the root and the binding component before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so these assignments are the only ones it ever gets.
        this.bottomDrawer = bottomDrawer;
        this.llControl = llControl;
        this.mirrorConfigDrawerBar = mirrorConfigDrawerBar;
        this.mirrorConfigDrawerBarArea = mirrorConfigDrawerBarArea;
        this.fpsSeekBar = fpsSeekBar;
        this.bluetoothButton = bluetoothButton;
        this.realFpsText = realFpsText;
        this.mediaCodecButton = mediaCodecButton;
        this.orientationButton = orientationButton;
        this.orientationLabel = orientationLabel;
        this.quality1080pButton = quality1080pButton;
        this.quality480pButton = quality480pButton;
        this.quality720pButton = quality720pButton;
        this.x264Button = x264Button;
    }

    /**
     * The subclass implements this, storing the listener and scheduling the rebind; null is
     * allowed.
     */
    public abstract void setFpsListener(@Nullable SeekBar.OnSeekBarChangeListener fpsListener);
}
