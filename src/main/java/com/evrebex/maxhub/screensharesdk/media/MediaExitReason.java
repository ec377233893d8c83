package com.evrebex.maxhub.screensharesdk.media;

/**
 * Why the receiver stopped showing a video.
 */
public enum MediaExitReason {
    /**
     * The video played to its end.
     */
    PLAY_FINISHED,
    /**
     * This phone asked it to stop.
     */
    EXIT_BY_CLIENT,
    /**
     * The receiver's user closed it.
     */
    EXIT_BY_SERVER
}
