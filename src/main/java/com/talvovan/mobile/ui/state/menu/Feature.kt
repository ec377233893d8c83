/*
 * Names the menu features, and MenuViewModel adds them in this declared order.
 */
package com.talvovan.mobile.ui.state.menu

// 功能列表
enum class Feature {
    MIRROR,
    VIDEO,
    PHOTO,
    FILE,
    REMOTE_CONTROL,
    CONTROLLER,
    APP_MANAGER,
    CAMERA,
    NFC_CONFIG
}
