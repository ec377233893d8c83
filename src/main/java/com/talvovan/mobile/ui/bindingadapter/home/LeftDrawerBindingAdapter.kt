/*
 * Binding adapters that open or close a DrawerLayout's start-side drawer, attach a drawer
 * listener, and lock or unlock opening by the user.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 左侧抽屉相关绑定
 */
object LeftDrawerBindingAdapter {
    private val TAG = LeftDrawerBindingAdapter::class.java.simpleName

    @BindingAdapter(requireAll = false, value = ["isOpenDrawer"])
    @JvmStatic
    fun openDrawer(drawerLayout: DrawerLayout, isOpenDrawer: Boolean) {
        if (isOpenDrawer) {
            drawerLayout.openDrawer(GravityCompat.START)
        } else {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    @BindingAdapter(requireAll = false, value = ["bindDrawerListener"])
    @JvmStatic
    fun listenDrawerState(drawerLayout: DrawerLayout, listener: DrawerLayout.SimpleDrawerListener?) {
        // A null listener throws here, so the attribute has to be bound to a non-null listener.
        drawerLayout.addDrawerListener(listener!!)
    }

    @BindingAdapter(requireAll = false, value = ["allowDrawerOpen"])
    @JvmStatic
    fun allowDrawerOpen(drawerLayout: DrawerLayout, allowDrawerOpen: Boolean) {
        // Locking closed stops the user from swiping the drawer open, but openDrawer, called
        // through isOpenDrawer, can still open it. True sets it back to unlocked.
        var lockMode: Int = DrawerLayout.LOCK_MODE_UNLOCKED
        if(!allowDrawerOpen) {
            lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        }
        drawerLayout.setDrawerLockMode(lockMode)
    }

}
