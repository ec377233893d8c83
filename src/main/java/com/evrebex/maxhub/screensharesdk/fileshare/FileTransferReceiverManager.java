package com.evrebex.maxhub.screensharesdk.fileshare;

import com.evrebex.maxhub.crcp.transfer.receiver.FileTransferReceiver;
import com.evrebex.maxhub.crcp.transfer.receiver.IFileTransferReceiverListener;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.fileshare.model.FileInfoWrapper;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes files the receiver sends to this phone: the listener hears each offer and answers it
 * with agreeRequest or refuseRequest; accepted files are saved into the save directory. Files are
 * named by their path on the receiver in every event.
 */
public class FileTransferReceiverManager implements IManager {

    private static final String TAG = "FileTransferReceiverManager";
    /**
     * The transfer service's state of a file that arrived whole and was saved.
     */
    private static final int STATE_FINISHED = 3;

    public interface FileTransferReceiverManagerListener {
        /**
         * The receiver offers these files.
         */
        void onAcceptRequest(List<FileInfoWrapper> fileInfoWrappers);

        /**
         * The receiver withdrew its offer before it was answered.
         */
        void onCancelBeforeResponse();

        /**
         * @param progress the part of the file received, 0 to 1
         */
        void onReceivedProgressUpdated(String filePath, double progress);

        void onReceivedError(String filePath, int errorCode);

        /**
         * @param state    3 once the file is saved
         * @param savePath where it was saved, with state 3; else null
         */
        void onReceivedStateChanged(String filePath, int state, String savePath);

        /**
         * @param hasError whether any accepted file was not saved (it failed or was cancelled)
         */
        void onReceivedFinished(boolean hasError);
    }

    /**
     * Guards the counts. The receiver service calls the listener holding its own lock, so the
     * calls into the service below never hold this one.
     */
    private final Object mCounts = new Object();
    private FileTransferReceiver mReceiver;
    private volatile FileTransferReceiverManagerListener mListener;
    private volatile String mSaveDir;
    private volatile String mTransferName;
    private int mAccepted;
    private int mSaved;
    private boolean mHasError;

    public FileTransferReceiverManager() {
        receiver();
    }

    public void setFileTransferReceiverManagerListener(FileTransferReceiverManagerListener listener) {
        mListener = listener;
        receiver();
    }

    /**
     * @throws FileNotFoundException when the directory neither exists nor can be made
     */
    public void setSaveDir(String saveDir) throws FileNotFoundException {
        if (!FileUtils.createOrExistsDir(saveDir)) {
            throw new FileNotFoundException("cannot save into " + saveDir);
        }
        mSaveDir = saveDir;
        receiver().setSaveDir(saveDir);
    }

    public void agreeRequest(List<FileInfoWrapper> fileInfoWrappers) {
        String name = mTransferName;
        if (name == null) {
            return;
        }
        synchronized (mCounts) {
            mAccepted = fileInfoWrappers.size();
            mSaved = 0;
            mHasError = false;
        }
        RLog.d(TAG, "agreeRequest " + name + ": " + fileInfoWrappers.size() + " files");
        receiver().accept(name, paths(fileInfoWrappers));
    }

    public void refuseRequest() {
        String name = mTransferName;
        if (name == null) {
            return;
        }
        RLog.d(TAG, "refuseRequest " + name);
        mTransferName = null;
        receiver().refuse(name);
    }

    public void cancelReceiveFile(List<FileInfoWrapper> fileInfoWrappers) {
        String name = mTransferName;
        if (name == null) {
            return;
        }
        RLog.d(TAG, "cancelReceiveFile " + name + ": " + fileInfoWrappers.size() + " files");
        receiver().cancel(name, paths(fileInfoWrappers));
    }

    /**
     * Releases the receiver service with the connection; the next listener or save directory set
     * starts a new one.
     */
    @Override
    public void destroy() {
        mListener = null;
        mTransferName = null;
        FileTransferReceiver receiver;
        synchronized (this) {
            receiver = mReceiver;
            mReceiver = null;
        }
        if (receiver != null) {
            receiver.release();
        }
    }

    private synchronized FileTransferReceiver receiver() {
        if (mReceiver == null) {
            mReceiver = new FileTransferReceiver();
            mReceiver.setListener(new ReceiverListener());
            if (mSaveDir != null) {
                mReceiver.setSaveDir(mSaveDir);
            }
        }
        return mReceiver;
    }

    private static String[] paths(List<FileInfoWrapper> fileInfoWrappers) {
        String[] paths = new String[fileInfoWrappers.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = fileInfoWrappers.get(i).getFilepath();
        }
        return paths;
    }

    private class ReceiverListener implements IFileTransferReceiverListener {

        @Override
        public void onRequest(String name, String[] filePaths, long[] sizes) {
            RLog.d(TAG, "onRequest " + name + ": " + filePaths.length + " files");
            mTransferName = name;
            List<FileInfoWrapper> files = new ArrayList<>();
            for (int i = 0; i < filePaths.length; i++) {
                files.add(new FileInfoWrapper(filePaths[i], sizes[i]));
            }
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onAcceptRequest(files);
            }
        }

        @Override
        public void onRequestCancelled(String name) {
            RLog.d(TAG, "onRequestCancelled " + name);
            mTransferName = null;
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onCancelBeforeResponse();
            }
        }

        @Override
        public void onStateChanged(String name, String filePath, int state, String savePath) {
            if (state == STATE_FINISHED) {
                synchronized (mCounts) {
                    mSaved++;
                }
            }
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onReceivedStateChanged(filePath, state, savePath);
            }
        }

        @Override
        public void onProgressUpdated(String name, String filePath, double progress) {
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onReceivedProgressUpdated(filePath, progress);
            }
        }

        @Override
        public void onError(String name, String filePath, int status) {
            RLog.e(TAG, "onError " + name + " " + filePath + ": " + status);
            synchronized (mCounts) {
                mHasError = true;
            }
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onReceivedError(filePath, status);
            }
        }

        @Override
        public void onFinished(String name) {
            boolean hasError;
            synchronized (mCounts) {
                hasError = mHasError || mSaved < mAccepted;
            }
            RLog.d(TAG, "onFinished " + name + ", hasError " + hasError);
            FileTransferReceiverManagerListener listener = mListener;
            if (listener != null) {
                listener.onReceivedFinished(hasError);
            }
        }
    }
}
