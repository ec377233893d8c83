// Stand-in for the board's link library (the maker's native CRCP library): video source factory type.
package com.evrebex.maxhub.crcp.video.sender;

/**
 * Handed to the native MirrorSender, which pulls encoded video from the sources it makes.
 */
public interface IVideoSourceFactory {
}
