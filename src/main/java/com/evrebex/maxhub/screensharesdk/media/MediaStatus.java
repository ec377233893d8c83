package com.evrebex.maxhub.screensharesdk.media;

/**
 * Whether a photo or video of this phone is on the receiver's screen.
 */
public enum MediaStatus {
    IDLE,
    /**
     * Shown; a video may be paused.
     */
    PLAYING
}
