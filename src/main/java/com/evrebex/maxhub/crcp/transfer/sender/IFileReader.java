/*
 * Contract for a path-bound reader: set a path, open, read chunks until eof, close, and report
 * size.
 */
package com.evrebex.maxhub.crcp.transfer.sender;

import java.nio.ByteBuffer;

public interface IFileReader {
    void setFilePath(String filePath);

    String filePath();
    boolean open();
    int read(ByteBuffer buffer, int len);
    boolean eof();
    void close();
    long size();
}
