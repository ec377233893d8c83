// Stand-in for the board's link library (the maker's native CRCP library): photo-cast callbacks.
package com.evrebex.maxhub.mobile.protocol.base;

public class PhotoBrowse {

    /**
     * What the board answers while the phone shows photos on it.
     */
    public interface Listener {
        void onPhotoSuccess();

        void onPhotoFail();

        void onOutOfRange(int type);

        void onExitPhotoByServer();

        void onScale(double scaleDelta, double x, double y);

        void onLocked(boolean status);

        void onRequestDenied();
    }
}
