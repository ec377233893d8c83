/*
 * Pauses 100 ms, then makes the permission tip visible with the camera scan permission text.
 */
package com.talvovan.mobile.ui.page.home

import com.evrebex.maxhub.screenshare.mobile.R
import kotlinx.coroutines.delay

suspend fun HomeFragment.showCameraPermissionTip() {
    delay(100L)
    mState.permissionTipVisible.set(true)
    mState.permissionTipContent.postValue(getString(R.string.tip_permission_camera_scan))
}
