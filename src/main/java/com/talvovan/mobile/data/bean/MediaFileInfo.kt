/*
 * Wraps one media file's details with a selection flag and resolution text. fillFromMediaStore
 * sets the inherited fields in place and returns the same object, while clone copies them into a
 * new instance.
 */
package com.talvovan.mobile.data.bean

import android.net.Uri
import android.os.Parcelable

import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo

import kotlinx.android.parcel.Parcelize

/**
 * Equality, hashing and the Parcel cover only isSelected and resolution, the primary-constructor
 * properties.
 */
@Parcelize
data class MediaFileInfo(
    var isSelected: Boolean,
    var resolution: String,
) : BaseFileInfo(), Parcelable {

    /**
     * mGroupId, mIsGroupLast and mCacheFilePath are copied as well, although fillFromMediaStore
     * never sets them.
     */
    fun clone(): MediaFileInfo = MediaFileInfo(isSelected, resolution).also {
        it.setFileType(mFileType)
        it.mName = mName
        it.mUri = mUri
        it.mDuration = duration
        it.mSize = mSize
        it.mDate = mDate
        it.mGroupId = mGroupId
        it.mIsGroupLast = mIsGroupLast
        it.mCacheFilePath = mCacheFilePath
    }

    /**
     * Fills the inherited BaseFileInfo fields from one MediaStore row (see MediaDataHelper).
     */
    fun fillFromMediaStore(fileType: Int, name: String, uri: Uri, duration: Long, size: Long, date: Long): MediaFileInfo {
        setFileType(fileType)
        mName = name
        mUri = uri
        mDuration = duration
        mSize = size
        mDate = date
        return this
    }
}
