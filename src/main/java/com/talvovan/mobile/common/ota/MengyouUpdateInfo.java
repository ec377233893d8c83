package com.talvovan.mobile.common.ota;

/**
 * The update service's answer to a check: the newest package it holds for this app. Filled by Gson,
 * so the field names are the JSON keys.
 */
public class MengyouUpdateInfo {

    private long versionCode;
    private String versionName;
    /**
     * Size of the package in bytes.
     */
    private long fileSize;
    /**
     * Lower-case hex MD5 of the package; empty when the service gives none.
     */
    private String md5;
    private String downloadUrl;
    private String description;

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "MengyouUpdateInfo{versionCode=" + versionCode + ", versionName=" + versionName
                + ", fileSize=" + fileSize + ", md5=" + md5 + ", downloadUrl=" + downloadUrl + "}";
    }
}
