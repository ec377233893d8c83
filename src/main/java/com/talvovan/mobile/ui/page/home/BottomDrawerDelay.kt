/*
 * Cancelling the calling coroutine during the delay skips the drawer request entirely.
 */
package com.talvovan.mobile.ui.page.home

import kotlinx.coroutines.delay

// 等待动画结束后再显示底部抽屉
suspend fun HomeFragment.requestBottomDrawerVisibleAfterAnimation(){
    delay(mState.animationTime)
    mHomeEvent.requestSetBottomDrawerVisible(true)
}
