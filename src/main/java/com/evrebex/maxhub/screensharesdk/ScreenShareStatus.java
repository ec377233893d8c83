package com.evrebex.maxhub.screensharesdk;

/**
 * The SDK-wide state that ScreenShare keeps: idle, connecting, connected, or connected and
 * mirroring the screen or the camera.
 */
public enum ScreenShareStatus {
    IDLE,
    CONNECTING,
    CONNECTED,
    MIRRORING,
    CAMERA_MIRRORING
}
