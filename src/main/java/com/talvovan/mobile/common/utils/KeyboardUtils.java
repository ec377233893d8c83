package com.talvovan.mobile.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

/**
 * Soft keyboard helpers. The keyboard height is read from the decor view: the part of it below the
 * visible window frame, less the navigation bar.
 */
public final class KeyboardUtils {

    /**
     * A covered strip no taller than this (px) is a bar, not a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private KeyboardUtils() {
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = getInputMethodManager(context);
        if (imm == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, @Nullable View view) {
        InputMethodManager imm = getInputMethodManager(context);
        if (imm == null || view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard from whatever view of the activity has the focus, or from its decor view.
     */
    public static void hideSoftInput(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static boolean isSoftInputVisible(@Nullable Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * Height (px) of the screen below the visible window frame: keyboard plus navigation bar.
     */
    public static int getBottomInset(@Nullable Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return Math.max(0, decorView.getBottom() - rect.bottom);
    }

    /**
     * Height (px) of the soft keyboard, 0 while it is hidden.
     */
    public static int getSoftInputHeight(@Nullable Activity activity) {
        int inset = getBottomInset(activity);
        if (inset <= getNavigationBarHeight() + MIN_KEYBOARD_HEIGHT) {
            return 0;
        }
        return inset - getNavigationBarHeight();
    }

    public static int getKeyboardHeight(@Nullable Activity activity) {
        return getSoftInputHeight(activity);
    }

    /**
     * The screen height the soft keyboard takes up, 0 while it is hidden.
     */
    public static int getScreenHeight(@Nullable Activity activity) {
        return getSoftInputHeight(activity);
    }

    public static void addLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static void removeLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Moves a view that was shifted for the keyboard back to its place.
     */
    public static void resetTranslation(Context context, @Nullable View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setTranslationY(0f);
    }

    @Nullable
    private static InputMethodManager getInputMethodManager(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
    private static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
