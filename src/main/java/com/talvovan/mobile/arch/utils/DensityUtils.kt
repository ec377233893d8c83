package com.talvovan.mobile.arch.utils

import android.content.res.Resources

/**
 * dp to px with the system display density, for code that has no context at hand.
 */
object DensityUtils {

    fun dp(value: Float): Int = (dpToPx(value) + 0.5f).toInt()

    fun dpToPx(value: Float): Float = value * Resources.getSystem().displayMetrics.density
}
