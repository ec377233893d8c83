/*
 * Java face of a native screen-mirror sender service, built from either an IVideoSourceFactory or
 * a VideoSourceHubFactoryStub. The varargs createNativeInstance reads the factory from param[0]
 * and picks the matching native overload by its runtime type. After creation, setListener, play to
 * one or several connection ids with mode OCCUPY or JOIN, teardown and the window and aspect
 * controls go straight to native methods.
 */
package com.evrebex.maxhub.crcp.video.sender;

import com.evrebex.maxhub.crcp.Service;

public class MirrorSender extends Service {

    public static final int OCCUPY = 0;
    public static final int JOIN = 1;
    private static final String TAG = "MirrorSender";

    public MirrorSender(IVideoSourceFactory factory) {
        super(factory);
    }

    public MirrorSender(VideoSourceHubFactoryStub factory) {
        super(factory);
    }

    private native long createNativeInstance(IVideoSourceFactory factory);
    private native long createNativeInstance(VideoSourceHubFactoryStub factory);

    @Deprecated
    public static String getServiceName() {
        return getServiceId();
    }

    @Override
    protected long createNativeInstance(Object... param) {
        // An empty parameter array fails at this index, and an argument matching neither type,
        // including null, ends in the IllegalArgumentException below.
        final Object arg = param[0];
        // This type is checked first, so an argument that is both kinds goes to the
        // IVideoSourceFactory overload.
        if(arg instanceof  IVideoSourceFactory){
            return createNativeInstance((IVideoSourceFactory) param[0]);
        }
        if(arg instanceof VideoSourceHubFactoryStub){
            return createNativeInstance((VideoSourceHubFactoryStub) param[0]);
        }
        throw new IllegalArgumentException("factory must be instanceof IVideoSourceFactory of VIdeoSourceHubFactoryStub");
    }

    public static native String getServiceId();

    @Override
    public String getId() {
        return getServiceId();
    }

    @Override
    protected native void releaseNativeInstance();

    public native void setListener(VideoSenderListener listener);

    public native void play(String connectionId, int mode);
    public native void play(String[] connectionIds, int mode);
    public native void teardown();

    public native void showWindow();
    public native void hideWindow();
    public native void keepAspectRatio(boolean on);
    public native void enableMultiCast();

}
