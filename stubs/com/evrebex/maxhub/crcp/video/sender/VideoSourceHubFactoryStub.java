// Stand-in for the board's link library (the maker's native CRCP library): shared video source hub type.
package com.evrebex.maxhub.crcp.video.sender;

/**
 * The other factory the native MirrorSender accepts.
 */
public class VideoSourceHubFactoryStub {
}
