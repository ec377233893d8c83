// Stand-in for the board's link library (the maker's native CRCP library): stream figures of the board's screen.
package com.evrebex.maxhub.mobile.protocol.base;

public class ViewBoardData {

    private final String mFps;
    private final String mSpeed;
    private final String mDelay;

    public ViewBoardData(String fps, String speed, String delay) {
        mFps = fps;
        mSpeed = speed;
        mDelay = delay;
    }

    public String getFps() {
        return mFps;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public String getDelay() {
        return mDelay;
    }
}
