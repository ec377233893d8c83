package com.evrebex.maxhub.screensharesdk.device;

import com.evrebex.maxhub.crcp.info.DeviceInfo;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;

/**
 * What the connected receiver says of itself: its name and its properties (for example "osName",
 * or the JSON texts "NetInfo" and "config").
 */
public class DeviceInfoManager {

    private static final String PROPERTY_OS_NAME = "osName";

    /**
     * @return the receiver's name, "" when not connected
     */
    public String getDeviceName() {
        CrcpManager crcpManager = CrcpManager.getInstance();
        DeviceInfo info = crcpManager.getDeviceInfoOffer().getDeviceInfo(crcpManager.getSessionId());
        return info == null || info.getDeviceName() == null ? "" : info.getDeviceName();
    }

    /**
     * @return the property, "" when the receiver has none or when not connected
     */
    public String getProperty(String key) {
        CrcpManager crcpManager = CrcpManager.getInstance();
        String value = crcpManager.getDeviceInfoOffer().getProperty(crcpManager.getSessionId(), key);
        return value == null ? "" : value;
    }

    /**
     * @return whether the receiver runs Windows rather than Android
     */
    public boolean isWindowOs() {
        return getProperty(PROPERTY_OS_NAME).toLowerCase().startsWith("windows");
    }
}
