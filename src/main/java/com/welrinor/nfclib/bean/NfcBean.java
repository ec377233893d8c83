package com.welrinor.nfclib.bean;

/**
 * The board's connection info as stored, JSON-encoded and encrypted, in the tag's URL.
 */
public class NfcBean {
    private String apIp;
    private String netIp;
    private int port;
    private String ssid;
    private String password;
    private boolean hideSsid;
    private boolean hidePassword;

    public String getApIp() {
        return apIp;
    }

    public void setApIp(String apIp) {
        this.apIp = apIp;
    }

    public String getNetIp() {
        return netIp;
    }

    public void setNetIp(String netIp) {
        this.netIp = netIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getHideSsid() {
        return hideSsid;
    }

    public void setHideSsid(boolean hideSsid) {
        this.hideSsid = hideSsid;
    }

    public boolean getHidePassword() {
        return hidePassword;
    }

    public void setHidePassword(boolean hidePassword) {
        this.hidePassword = hidePassword;
    }

    @Override
    public String toString() {
        return "NfcBean{apIp='" + apIp + "', netIp='" + netIp + "', port=" + port + ", ssid='" + ssid
                + "', hideSsid=" + hideSsid + ", hidePassword=" + hidePassword + "}";
    }
}
