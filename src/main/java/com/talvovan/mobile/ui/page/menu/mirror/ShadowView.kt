/*
 * Shadow view that swallows touches only while marked open; otherwise touches fall through to
 * views beneath it.
 */
package com.talvovan.mobile.ui.page.menu.mirror

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * @description 抽屉阴影部分View
 */
class ShadowView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context!!, attrs, defStyleAttr
) {
    private var isDrawerOpen = false

    /**
     * Returning false lets the event reach views underneath, so callers must update the flag
     * whenever the drawer toggles.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return isDrawerOpen
    }

    fun setIsDrawerOpen(open: Boolean) {
        isDrawerOpen = open
    }
}
