package com.evrebex.maxhub.screensharesdk.connection.linkcode;

import com.evrebex.maxhub.screensharesdk.common.bean.LinkCodeInfo;

/**
 * Told how a connect by air code (pin or link code) ended.
 */
public interface IAirConnectListener {

    /**
     * @param info what the link-code service returned, or null when the code was a pin code
     */
    void onConnectFail(LinkCodeInfo info, String msg, int code);

    void onSuccess(String deviceName);
}
