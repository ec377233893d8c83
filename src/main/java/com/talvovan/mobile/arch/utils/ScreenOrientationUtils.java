package com.talvovan.mobile.arch.utils;

import android.content.res.Configuration;

/**
 * 手机屏幕方向工具
 */
public final class ScreenOrientationUtils {

    /**
     * 检查当前 手机屏幕方向 是否为竖屏
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isPortrait() {
        // Landscape and undefined orientations both return false; only portrait returns true.
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
