// Stand-in for the board's link library (the maker's native CRCP library): mirror receiver listener type.
package com.evrebex.maxhub.crcp.video.receiver;

public interface VideoReceiverListener {
}
