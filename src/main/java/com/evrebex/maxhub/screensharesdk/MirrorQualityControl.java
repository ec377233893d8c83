package com.evrebex.maxhub.screensharesdk;

/**
 * Mirror picture quality the user can pick.
 */
public class MirrorQualityControl {

    public enum Level {
        LEVEL_480P,
        LEVEL_720P,
        LEVEL_1080P
    }
}
