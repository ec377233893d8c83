/*
 * Callbacks for one named transfer: start, per-file state and progress, accepted paths, per-file
 * errors, then finish.
 */
package com.evrebex.maxhub.crcp.transfer.sender;

public interface IFileTransferSenderListener {
    void onStarted(String name);
    void onStateChanged(String name, String filePath, int state);
    void onProgressUpdated(String name, String filePath, double progress);
    void onAcceptConfirmed(String name, String[] filePaths);
    void onError(String name, String filePath, int status);
    void onFinished(String name);
}
