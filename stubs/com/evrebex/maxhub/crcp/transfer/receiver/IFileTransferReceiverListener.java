// Stand-in for the board's link library (the maker's native CRCP library): what its file receiver reports.
package com.evrebex.maxhub.crcp.transfer.receiver;

/**
 * Events carry the transfer's name; per-file events also the path the file has on the sending
 * side. Calls come from the link's reading thread.
 */
public interface IFileTransferReceiverListener {
    /**
     * The other side offers files; answer with accept or refuse.
     */
    void onRequest(String name, String[] filePaths, long[] sizes);

    /**
     * The other side withdrew its offer before it was answered.
     */
    void onRequestCancelled(String name);

    /**
     * @param savePath where the file was saved, once its state is STATE_FINISHED; else null
     */
    void onStateChanged(String name, String filePath, int state, String savePath);

    void onProgressUpdated(String name, String filePath, double progress);

    void onError(String name, String filePath, int status);

    /**
     * Every accepted file was saved, cancelled or failed.
     */
    void onFinished(String name);
}
