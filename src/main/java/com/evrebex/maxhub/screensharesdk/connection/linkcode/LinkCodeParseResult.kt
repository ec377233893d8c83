package com.evrebex.maxhub.screensharesdk.connection.linkcode

import com.evrebex.maxhub.screensharesdk.common.bean.LinkCodeInfo

/**
 * linkCode is passed even on failure; errorMsg defaults to empty.
 */
interface LinkCodeParseResult {
    /**
     * 结果接口，暂时分成两种情况，true为解析成功，false为解析失败
     * @param isSuccess 是否解析成功
     * @param linkCode  配对码
     * @param errorMsg  解析失败之后的信息
     */
    fun onResult(isSuccess: Boolean, linkCode: LinkCodeInfo, errorMsg: String = "")
}
