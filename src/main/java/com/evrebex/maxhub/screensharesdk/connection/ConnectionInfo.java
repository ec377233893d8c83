package com.evrebex.maxhub.screensharesdk.connection;

import com.evrebex.maxhub.aircode.AirParseResult;
import com.evrebex.maxhub.aircode.QrcodeContent;

/**
 * Where to connect: the receiver's LAN address (ip), its hotspot address (apIp) with SSID and
 * password, the port, the code format version, and how it was found.
 */
public class ConnectionInfo {

    private String ip;
    private String apIp;
    private String ssid;
    private String password;
    private int port;
    private String version;
    private ConnectType type;

    public ConnectionInfo() {
    }

    /**
     * Copies the six fields of a scanned QR code: the local IP becomes ip.
     */
    public static ConnectionInfo transformQrcodeContent(QrcodeContent content) {
        ConnectionInfo info = new ConnectionInfo();
        info.setIp(content.getLocalIp());
        info.setApIp(content.getApIp());
        info.setPort(content.getPort());
        info.setSsid(content.getSSID());
        info.setPassword(content.getPassword());
        info.setVersion(content.getVersion());
        info.setType(ConnectType.QR_CODE);
        return info;
    }

    /**
     * The board address a pin code stands for: its ip and port, nothing else.
     */
    public static ConnectionInfo transformAirCodeContent(AirParseResult result) {
        ConnectionInfo info = new ConnectionInfo();
        info.setIp(result.getIp());
        info.setPort(result.getPort());
        info.setType(ConnectType.PIN_CODE);
        return info;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getApIp() {
        return apIp;
    }

    public void setApIp(String apIp) {
        this.apIp = apIp;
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

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ConnectType getType() {
        return type;
    }

    public void setType(ConnectType type) {
        this.type = type;
    }

    /**
     * The password is left out, since the text goes to the logs.
     */
    @Override
    public String toString() {
        return "ConnectionInfo{" +
                "ip='" + ip + '\'' +
                ", apIp='" + apIp + '\'' +
                ", ssid='" + ssid + '\'' +
                ", port=" + port +
                ", version='" + version + '\'' +
                ", type=" + type +
                '}';
    }
}
