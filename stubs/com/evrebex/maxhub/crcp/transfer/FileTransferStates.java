// Stand-in for the board's link library (the maker's native CRCP library): the numbers its file
// transfer services report.
package com.evrebex.maxhub.crcp.transfer;

/**
 * A file's state in a transfer, and why a file failed. Both sides of the link use the same
 * numbers; chunks of CHUNK_SIZE bytes carry the files.
 */
public final class FileTransferStates {

    public static final int STATE_WAITING = 0;
    public static final int STATE_TRANSFERRING = 1;
    public static final int STATE_CANCELLED = 2;
    public static final int STATE_FINISHED = 3;

    /**
     * The file could not be read or written on this side.
     */
    public static final int ERROR_IO = 1;
    /**
     * The other side did not get the whole file.
     */
    public static final int ERROR_INCOMPLETE = 2;
    /**
     * The link to the other side ended mid-transfer.
     */
    public static final int ERROR_LINK = 3;

    public static final int CHUNK_SIZE = 64 * 1024;

    private FileTransferStates() {
    }
}
