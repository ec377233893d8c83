package com.evrebex.maxhub.screensharesdk.fileshare.model;

/**
 * A file the receiver offers to this phone: its path on the receiver, which names it in every
 * later event, and its size in bytes.
 */
public class FileInfoWrapper {

    private final String mFilepath;
    private final long mLength;

    public FileInfoWrapper(String filepath, long length) {
        mFilepath = filepath;
        mLength = length;
    }

    public String getFilepath() {
        return mFilepath;
    }

    public long getLength() {
        return mLength;
    }
}
