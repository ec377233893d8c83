/*
 * Connects a NavigationView to a bound item-selected listener through the initNavigationView
 * attribute. Setting it again replaces the previous listener, since NavigationView keeps only one.
 */
package com.talvovan.mobile.ui.bindingadapter.more

import androidx.databinding.BindingAdapter

import com.google.android.material.navigation.NavigationView

import kotlin.jvm.JvmStatic

object MoreBindingAdapter {
    private val TAG = MoreBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["initNavigationView"], requireAll = false)
    fun initNavigationView(navigationView: NavigationView, listener: NavigationView.OnNavigationItemSelectedListener) {
        navigationView.setNavigationItemSelectedListener(listener)
    }
}
