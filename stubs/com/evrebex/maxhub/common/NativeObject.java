// Stand-in for the board's link library (the maker's native CRCP library): base of its native objects.
package com.evrebex.maxhub.common;

/**
 * Owns one native instance: the constructor hands its arguments to createNativeInstance and keeps
 * the handle it returns; release frees it once.
 */
public abstract class NativeObject {

    private long mNativeInstance;

    protected NativeObject(Object... params) {
        mNativeInstance = createNativeInstance(params);
    }

    protected abstract long createNativeInstance(Object... params);

    protected abstract void releaseNativeInstance();

    public synchronized void release() {
        if (mNativeInstance != 0) {
            releaseNativeInstance();
            mNativeInstance = 0;
        }
    }
}
