/*
 * Names the two remote-control states; the view model starts in IDEL.
 */
package com.talvovan.mobile.ui.state.menu.remotecontrol

enum class RemoteControlStatus {
    IDEL, //闲置中
    CONTROLING //远程控制中
}
