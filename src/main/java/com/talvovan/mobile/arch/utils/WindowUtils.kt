package com.talvovan.mobile.arch.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar and system bar handling. The pages draw below a transparent status bar and pad their
 * title by [getStatusBarHeight]. Hidden bars come back with a swipe.
 */
object WindowUtils {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lays the content out below a transparent status bar. lightStatusBar gives dark status bar
     * icons, false white ones.
     */
    @JvmStatic
    fun applyWindowStyle(window: Window, lightStatusBar: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        controller(window).isAppearanceLightStatusBars = lightStatusBar
    }

    /**
     * Full screen that also uses the display cutout; restore = true gives back the bars and the
     * default cutout mode.
     */
    @JvmStatic
    fun adjustFullScreen(window: Window, restore: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = if (restore) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            window.attributes = params
        }
        setSystemBarVisible(window, restore)
    }

    /**
     * Full screen for a page; restore = true leaves it.
     */
    @JvmStatic
    fun setFullScreen(window: Window, restore: Boolean) = setSystemBarVisible(window, restore)

    @JvmStatic
    fun setStatusBarVisible(window: Window, visible: Boolean) =
        setBarsVisible(window, WindowInsetsCompat.Type.statusBars(), visible)

    /**
     * Shows or hides the status and the navigation bar together.
     */
    @JvmStatic
    fun setSystemBarVisible(window: Window, visible: Boolean) =
        setBarsVisible(window, WindowInsetsCompat.Type.systemBars(), visible)

    private fun setBarsVisible(window: Window, types: Int, visible: Boolean) {
        val controller = controller(window)
        if (visible) {
            controller.show(types)
        } else {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(types)
        }
    }

    private fun controller(window: Window) = WindowCompat.getInsetsController(window, window.decorView)
}
