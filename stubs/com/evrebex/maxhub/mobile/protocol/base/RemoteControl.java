// Stand-in for the board's link library (the maker's native CRCP library): remote-control callbacks.
package com.evrebex.maxhub.mobile.protocol.base;

import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.VideoFrame;

public class RemoteControl {

    /**
     * What the board answers while the phone remote-controls it, on the link's reading thread.
     */
    public interface Listener {
        void onNotifyTcpInfo(int delay);

        void onOpenTouchResult(int result);

        void onReceiveData(VideoFrame data);

        void onRemoteControlFail(String eventName, int errorCode);

        /**
         * @param remoteInfo the board's features as JSON ("feature_back", "feature_control" ...)
         */
        void onRemoteControlFeatures(String remoteInfo);

        void onRemoteControlOccupied(String name);

        void onRemoteControlReplace(String name);

        void onRemoteControlSuccess();

        void onViewBoardData(ViewBoardData data);

        /**
         * @param configValue JSON with the board's "volume"
         */
        void onVolumeResult(String configValue);
    }
}
