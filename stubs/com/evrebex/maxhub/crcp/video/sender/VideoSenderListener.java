// Stand-in for the board's link library (the maker's native CRCP library): mirror sender listener type.
package com.evrebex.maxhub.crcp.video.sender;

public interface VideoSenderListener {
}
