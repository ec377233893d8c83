// Stand-in for the board's link library (the maker's native CRCP library): touch phases the phone sends.
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol;

public enum RemotePointStatus {
    DOWN,
    MOVE,
    UP
}
