package com.evrebex.maxhub.screensharesdk.common.photocompress;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * @ClassName: InputStreamProvider
 * @Description: NewScreenShareSDK:
 */
public interface InputStreamProvider {

    /**
     * InputStream
     *
     * @return InputStream
     * @throws FileNotFoundException FileNotFoundException
     */
    InputStream open() throws FileNotFoundException;

    /****
     * getPath
     * @return String path
     */
    String getPath();

    /*****
     * close
     */
    void close();
}
