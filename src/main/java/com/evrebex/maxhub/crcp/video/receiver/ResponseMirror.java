/*
 * Wraps an existing native response object given by its address and lets Java answer a mirror
 * request. createNativeInstance just returns the address it is given, so no new native object is
 * made. notify checks the error code before handing code, sink and frame size to native code.
 */
package com.evrebex.maxhub.crcp.video.receiver;

import com.evrebex.maxhub.common.NativeObject;

public class ResponseMirror extends NativeObject {


    public static final int kMinErrorCode = -1200;
    public static final int kMaxErrorCode = -1100;

    public ResponseMirror(long addr) {
        super(addr);
    }

    @Override
    protected long createNativeInstance(Object... param) {
        return (long) param[0];
    }

    public void notify(int errorCode, IVideoSink sink, int width, int height) {
        // 0 passes, and any other code must lie in -1200..-1100 inclusive: for example, -1150
        // passes, while -1 or -1201 throws.
        if (errorCode != 0 && (errorCode < kMinErrorCode || errorCode > kMaxErrorCode)) {
            throw new IllegalArgumentException("error code must be ErrorCode.SUCCESS or between -1200 and -1100");
        }
        response(errorCode, sink, width, height);
    }

    private native void response(int errorCode, IVideoSink sink, int width, int height);


    @Override
    protected native void releaseNativeInstance();
}
