/*
 * Stages of a screen mirror session: starting, mirrored, stopping, stopped.
 */
package com.talvovan.mobile.ui.state.menu.mirror

enum class MirrorStatus {
    /**
    正在投屏
     */
    START_MIRRORING,
    /**
    已投屏
     */
    MIRRORED,
    /**
    正在停止投屏
     */
    STOP_MIRRORING,
    /**
    已停止投屏
     */
    STOP_MIRRORED
}
