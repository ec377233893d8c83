package com.calbetro.cameralib.camera

/**
 * Where a camera faces, as listed by ICamera.getAvaliableCameras.
 */
enum class CameraOrientation {
    FRONT,
    BACK,
    EXTERNAL
}
