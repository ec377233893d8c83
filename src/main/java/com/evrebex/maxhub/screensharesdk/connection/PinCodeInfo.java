package com.evrebex.maxhub.screensharesdk.connection;

/**
 * Receiver address decoded from a pin code. The no-argument form (ip null, port 0) stands for a
 * code that could not be decoded.
 */
public class PinCodeInfo {

    private String mIp;
    private int mPort;

    public PinCodeInfo() {
    }

    public PinCodeInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public String toString() {
        return "PinCodeInfo{ip='" + mIp + "', port=" + mPort + '}';
    }
}
