/*
 * Pairs a camera's string id with its CameraOrientation.
 */
package com.calbetro.cameralib.camera

data class CameraInfo(var id: String, var orientation: CameraOrientation)
