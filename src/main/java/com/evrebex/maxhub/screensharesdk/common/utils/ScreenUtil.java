package com.evrebex.maxhub.screensharesdk.common.utils;

import android.content.Context;

/**
 * Screen size and density helpers. Sizes are the window's display metrics in pixels, so they
 * follow the current orientation.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Rounded to the nearest pixel, for example 10 dp at density 2.75 gives 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
