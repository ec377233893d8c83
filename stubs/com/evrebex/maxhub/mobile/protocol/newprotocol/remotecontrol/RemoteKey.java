// Stand-in for the board's link library (the maker's native CRCP library): keys the phone sends while remote-controlling.
package com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol;

public enum RemoteKey {
    EXIT,
    CONTROL_FORCE,
    MARK,
    BACK,
    HOME,
    SIDEBAR,
    PROCESS,
    CONTROL_REQUEST_FEATURES
}
