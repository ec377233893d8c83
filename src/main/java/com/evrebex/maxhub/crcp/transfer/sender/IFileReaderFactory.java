/*
 * Creates an IFileReader for a given path, to be used by the native file sender.
 */
package com.evrebex.maxhub.crcp.transfer.sender;

public interface IFileReaderFactory {
    IFileReader createFileReader(String filePath);
}
