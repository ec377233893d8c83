package com.evrebex.maxhub.screensharesdk.common.photocompress;

/**
 * @ClassName: CompressionPredicate
 * @Description: NewScreenShareSDK:
 */

public interface CompressionPredicate {
    /**
     * 判断该路径的图片是否需要压缩
     *
     * @param path String
     * @return boolean
     */
    boolean apply(String path);
}
