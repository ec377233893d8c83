/*
 * Integer command codes for wireless control, used as WirelessControlConstants.NAME through the
 * companion object.
 */
package com.talvovan.mobile.data.bean

interface WirelessControlConstants {
    /**
     * The three mode codes are 100 to 102, the version code is 0 and the key mode is 1000.
     */
    companion object {
        /**
         * 控制版本
         */
        const val COMMAND_VERSION = 0

        /**
         * 触摸模式
         */
        const val COMMAND_MODE_TOUCH = 100

        /**
         * 鼠标模拟模式
         */
        const val COMMAND_MODE_MOUSE = 101

        /**
         * 触摸板拖拽模式
         */
        const val COMMAND_DRAG_TOUCH_PAD = 102

        /**
         * 按键模式
         */
        const val COMMAND_MODE_KEY = 1000
    }
}
