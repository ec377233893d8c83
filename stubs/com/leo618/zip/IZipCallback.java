/*
 * Stand-in for leo618's zip library (com.leo618.zip, jcenter only, not served by Maven Central):
 * progress of one ZipManager.zip call.
 */
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    /** @param percent share of the source bytes written so far, 0-100 */
    void onProgress(int percent);

    void onFinish(boolean success);
}
