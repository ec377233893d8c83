/*
 * Binding adapters for the home ViewPager2. One turns swiping on or off, one registers a
 * page-change callback, and one moves to a bound page index, jumping instead of animating whenever
 * page 0 is the source or target.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evrebex.maxhub.screensharesdk.common.utils.RLog

/**
 * 首页滚动
 */
object HomeViewPage2BindingAdapter {
    private val TAG = HomeViewPage2BindingAdapter::class.java.simpleName

    @BindingAdapter(requireAll = false, value = ["initConnectViewPage2"])
    @JvmStatic
    fun initConnectViewPage2(viewPager2: ViewPager2, isUserInputEnabled: Boolean) {
        //设置是否允许左右滑动
        viewPager2.isUserInputEnabled = isUserInputEnabled
    }

    @BindingAdapter(requireAll = false, value = ["pageChangeCallback"])
    @JvmStatic
    fun pageChangeCallback(viewPager2: ViewPager2, listener: ViewPager2.OnPageChangeCallback) {
        // The callback is registered each time the binding delivers a listener; earlier
        // registrations are not removed here.
        viewPager2.registerOnPageChangeCallback(listener)
    }

    @BindingAdapter(requireAll = false, value = ["currentViewPagePosition"])
    @JvmStatic
    fun currentViewPagePosition(viewPager2: ViewPager2, position: Int) {
        RLog.d(TAG, "currentViewPagePosition scroll to $position")
        //切换ViewPager位置
        val smoothScroll = if (position != 0
            && viewPager2.currentItem != 0
        ) {
            true
        } else {
            //涉及初始位置时不使用平滑滚动
            false
        }
        // For example, 1 → 2 scrolls smoothly, while 0 → 2 and 2 → 0 jump directly.
        viewPager2.setCurrentItem(position, smoothScroll)
    }

}
