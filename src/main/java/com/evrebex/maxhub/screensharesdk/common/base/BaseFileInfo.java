package com.evrebex.maxhub.screensharesdk.common.base;

import android.net.Uri;

/**
 * A local photo or video that can be cast to the receiver. Subclasses fill the fields directly.
 */
public class BaseFileInfo {

    public static final int FILE_TYPE_VIDEO = 1;
    public static final int FILE_TYPE_IMAGE = 3;

    /**
     * FILE_TYPE_VIDEO or FILE_TYPE_IMAGE.
     */
    protected int mFileType;
    protected String mName;
    protected Uri mUri;
    /**
     * Play length of a video in milliseconds; 0 for an image.
     */
    protected long mDuration;
    /**
     * Size in bytes.
     */
    protected long mSize;
    /**
     * Time taken or added, in milliseconds since the epoch.
     */
    protected long mDate;
    /**
     * Group (for example the day) the item is listed under, and whether it is the group's last
     * item.
     */
    protected String mGroupId;
    protected boolean mIsGroupLast;
    /**
     * Local copy prepared for casting, for example a compressed photo; null until made.
     */
    protected String mCacheFilePath;

    public int getFileType() {
        return mFileType;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public String getName() {
        return mName;
    }

    public Uri getUri() {
        return mUri;
    }

    public long getDuration() {
        return mDuration;
    }
}
