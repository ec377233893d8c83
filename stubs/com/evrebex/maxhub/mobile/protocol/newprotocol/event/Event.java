// Stand-in for the board's link library (the maker's native CRCP library): an input event for the board.
package com.evrebex.maxhub.mobile.protocol.newprotocol.event;

/**
 * For example (0, 1000, key code, "") is a controller key, (1, 1, 100, null) asks for remote
 * control and (1, 1, 109, null) asks for the board's volume.
 */
public class Event {

    final int mType;
    final int mSubType;
    final int mCode;
    final String mData;

    public Event(int type, int subType, int code, String data) {
        mType = type;
        mSubType = subType;
        mCode = code;
        mData = data;
    }
}
