package com.evrebex.maxhub.screensharesdk.common.photocompress;

/**
 * @ClassName: OnRenameListener
 * @Description: NewScreenShareSDK:
 */

public interface OnRenameListener {
    /**
     * 压缩前重命名接口
     *
     * @param filePath 文件路径
     * @return String
     */
    String rename(String filePath);
}
