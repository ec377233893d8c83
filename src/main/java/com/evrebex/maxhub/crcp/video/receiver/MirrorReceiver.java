/*
 * Java face of a native mirror-receiver service built from a list of channel names. The varargs
 * createNativeInstance casts param[0] back to String[] for the native create. Playback, teardown,
 * key-frame requests and aspect notices are each addressed by connection id, and OCCUPY or JOIN
 * are the mode values offered for playFrom.
 */
package com.evrebex.maxhub.crcp.video.receiver;

import com.evrebex.maxhub.crcp.Service;

public class MirrorReceiver extends Service {
    public static final int OCCUPY = 0;
    public static final int JOIN = 1;

    public MirrorReceiver(String[] channels) {
        // Wrapping keeps the whole channel array as a single parameter, which createNativeInstance
        // reads back as param[0].
        super(new Object[]{channels});
    }

    private native long createNativeInstance(String[] channels);

    @Deprecated
    public static String getServiceName() {
        return getServiceId();
    }

    @Override
    protected long createNativeInstance(Object... param) {
        return createNativeInstance((String[]) param[0]);
    }

    public static native String getServiceId();

    @Override
    public String getId() {
        return getServiceId();
    }

    @Override
    protected native void releaseNativeInstance();

    public native void teardownFrom(String connectionId);

    public native void playFrom(String connectionId, int mode);

    public native void requestKeyFrameFrom(String connectionId);

    public native void notifyAspectFrom(String connectionId, int width, int height);

    public native void setListener(VideoReceiverListener listener);


}
