/*
 * Pauses 100 ms, then makes the permission tip visible with the location permission text.
 */
package com.talvovan.mobile.ui.page.home

import com.evrebex.maxhub.screenshare.mobile.R
import kotlinx.coroutines.delay

suspend fun HomeFragment.showLocationPermissionTip() {
    delay(100L)
    mState.permissionTipVisible.set(true)
    mState.permissionTipContent.postValue(getString(R.string.tip_permission_location))
}
