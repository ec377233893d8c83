// Stand-in for the board's link library (the maker's native CRCP library): what a board says of itself.
package com.evrebex.maxhub.crcp.info;

public class DeviceInfo {

    private final String mDeviceName;

    public DeviceInfo(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }
}
