package com.welrinor.nfclib.bean;

import java.util.Arrays;
import java.util.List;

/**
 * What a read found on the tag: its id and capacity, the screen-share URL without its query,
 * the plain-text records and the bytes all records take.
 */
public class ScreenNfcInfo {
    private int maxSize;
    private byte[] tagId;
    private List<String> texts;
    private String url;
    private int dataLength;

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public byte[] getTagId() {
        return tagId;
    }

    public void setTagId(byte[] tagId) {
        this.tagId = tagId;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    @Override
    public String toString() {
        return "ScreenNfcInfo{maxSize=" + maxSize + ", tagId=" + Arrays.toString(tagId) + ", texts=" + texts
                + ", url='" + url + "', dataLength=" + dataLength + "}";
    }
}
