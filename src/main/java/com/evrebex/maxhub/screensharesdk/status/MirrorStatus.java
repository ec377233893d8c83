package com.evrebex.maxhub.screensharesdk.status;

/**
 * State of a mirror manager: not mirroring, mirroring the screen, or mirroring the camera.
 */
public enum MirrorStatus {
    IDLE,
    MIRRORING,
    CAMERA_MIRRORING
}
