package com.evrebex.maxhub.aircode;

/**
 * The board address a pin code stands for.
 */
public class AirParseResult {

    private final String mIp;
    private final int mPort;

    AirParseResult(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }
}
