package com.welrinor.nfclib.bean;

/**
 * One NDEF record of a tag: its kind, its text (URI or plain text) and its encoded bytes.
 */
public class NfcRecordBean {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_APP = 1;
    public static final int TYPE_URI = 2;
    public static final int TYPE_TEXT = 3;

    private String content;
    private int type;
    private byte[] rawBytes;

    public NfcRecordBean(int type, String content, byte[] rawBytes) {
        this.type = type;
        this.content = content;
        this.rawBytes = rawBytes;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    @Override
    public String toString() {
        return "NfcRecordBean{type=" + type + ", content='" + content + "', size=" + rawBytes.length + "}";
    }
}
