package com.evrebex.maxhub.screensharesdk.common.base;

/**
 * The receiver's network, as it reports in its "NetInfo" device property (JSON with these field
 * names): its hotspot address, SSID and password, its LAN address and the connect port.
 */
public class NetInfo {

    private String apIp;
    private String netIp;
    private int port;
    private String ssid;
    private String password;
    /**
     * Whether the receiver asks to hide its hotspot SSID and password from users.
     */
    private boolean hideSsid;
    private boolean hidePassword;
    /**
     * Whether the receiver's hotspot is on; when false the hotspot fields are not usable.
     */
    private boolean apEnable;

    public String getApIp() {
        return apIp;
    }

    public String getNetIp() {
        return netIp;
    }

    public int getPort() {
        return port;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public boolean getHideSsid() {
        return hideSsid;
    }

    public boolean getHidePassword() {
        return hidePassword;
    }

    public boolean isApEnable() {
        return apEnable;
    }

    @Override
    public String toString() {
        return "NetInfo{" +
                "apIp='" + apIp + '\'' +
                ", netIp='" + netIp + '\'' +
                ", port=" + port +
                ", ssid='" + ssid + '\'' +
                ", hideSsid=" + hideSsid +
                ", hidePassword=" + hidePassword +
                ", apEnable=" + apEnable +
                '}';
    }
}
