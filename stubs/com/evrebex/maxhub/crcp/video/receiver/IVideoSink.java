// Stand-in for the board's link library (the maker's native CRCP library): where received video goes.
package com.evrebex.maxhub.crcp.video.receiver;

import java.nio.ByteBuffer;

/**
 * The link feeds received frames to a sink and tells it of aspect and network changes.
 */
public interface IVideoSink {
    /**
     * @return false when the frame was dropped
     */
    boolean feedData(ByteBuffer data, long size);

    void close();

    void setKeepAspectRatioEnabled(boolean keepAspectRatio);

    void setNetworkQuality(int quality);
}
