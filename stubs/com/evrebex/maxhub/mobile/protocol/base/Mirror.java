// Stand-in for the board's link library (the maker's native CRCP library): mirror callbacks.
package com.evrebex.maxhub.mobile.protocol.base;

public class Mirror {

    /**
     * What the board answers while the phone mirrors to it; the SDK's mirror manager takes these.
     */
    public interface Listener {
        void mirrorSuccess();

        void onMirrorStartEncode();

        void onMirrorStopEncode();

        void onResolutionChange(int width, int height);

        void onBufferCountFeedback(int count);

        void onBufferIsFull(boolean isFull);

        void onMirrorExitByServer();

        void onOutOfRange();

        void onRequestDenied();

        void onLocked(boolean status);

        void onNotifyTcpInfo(int signal);

        void onMirrorFail();
    }
}
