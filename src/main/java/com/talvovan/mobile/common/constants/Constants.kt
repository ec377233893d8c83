package com.talvovan.mobile.common.constants

/**
 * 常量定义
 */
object Constants {
    //安全校验码长度
    const val SAFE_CODE_NUM: Int = 4

    //app通用动画时间
    const val COMMON_ANIMATION_TIME: Long = 150

    //Coordinate translation y-axis value when softInput is open
    const val SOFT_INPUT_TRANSLATION_Y: Float = -200.0f

    //bonjour服务注册信息
    const val BONJOUR_REG_TYPE = "_maxhubmobile._tcp."
    /**
     * The trailing dot makes this a fully qualified name for the multicast DNS "local" domain.
     */
    const val BONJOUR_DOMAIN = "local."

}
