/*
 * Listens to page changes of the home fragment's ViewPager2 and logs the scroll state, scroll
 * offset and selected page under the fragment's tag. The first scroll callback also sets the
 * fragment state's initTabAndPage flag, and nothing here clears it.
 */
package com.talvovan.mobile.ui.page.home

import androidx.viewpager2.widget.ViewPager2

import com.evrebex.maxhub.screensharesdk.common.utils.RLog

class PageChangeCallback(private val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        RLog.d(HomeFragment.TAG, "onPageScrollStateChanged state: $state")
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Checking first avoids rewriting the flag on every scroll frame during a drag.
        if (!fragment.mState.initTabAndPage.get()) {
            fragment.mState.initTabAndPage.set(true)
        }
        RLog.d(HomeFragment.TAG, "onPageScrolled positionOffset: $positionOffset")

    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        RLog.d(HomeFragment.TAG, "onPageSelected position: $position")
    }

}
