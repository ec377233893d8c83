package com.evrebex.maxhub.screensharesdk.common.photocompress;

import java.io.File;

/**
 * @ClassName: OnCompressListener
 * @Description: NewScreenShareSDK:
 */

public interface OnCompressListener {
    /***
     * onStart
     */
    void onStart();

    /**
     * onSuccess
     *
     * @param file File
     */
    void onSuccess(File file);

    /*****
     * onError
     *
     * @param e Throwable
     */
    void onError(Throwable e);
}
