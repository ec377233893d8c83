/*
 * Sends URIs to the receiver through a FileTransferSender. The sender is created on the first
 * sendFiles and is given a factory that builds one UriFileReader per path. Each sendFiles names
 * its transfer "files-N" and resets the shared counts. Callbacks from the sender record how many
 * files were accepted and how many arrived, both under this object's monitor. onFinished compares
 * those counts to decide hasError. destroy releases the sender, and the next sendFiles creates a
 * new one.
 */
package com.evrebex.maxhub.screensharesdk.fileshare;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.evrebex.maxhub.crcp.transfer.sender.FileTransferSender;
import com.evrebex.maxhub.crcp.transfer.sender.IFileReader;
import com.evrebex.maxhub.crcp.transfer.sender.IFileTransferSenderListener;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Sends files the user picked (content or file URIs) to the receiver's file receiver service. The
 * receiver's user accepts or refuses them; the listener hears the answer, each file's progress and
 * the end. Files are named by their URI strings in every event.
 */
public class FileTransferSenderManager implements IManager {

    private static final String TAG = "FileTransferSenderManager";
    /**
     * The transfer service's state of a file that reached the receiver whole.
     */
    private static final int STATE_FINISHED = 3;

    public interface FileTransferSenderManagerListener {
        void onRequestRefused();

        void onRequestAgreed();

        void onSendingError(String uriString, int errorCode);

        /**
         * @param hasError whether any accepted file did not arrive (it failed or was cancelled)
         */
        void onSendingFinished(boolean hasError);

        /**
         * @param progress the part of the file sent, 0 to 1
         */
        void onSendingProgressUpdated(String uriString, double progress);

        void onSendingStateChanged(String uriString, int state);
    }

    private FileTransferSender mSender;
    private volatile FileTransferSenderManagerListener mListener;
    /**
     * Only grows, so the first transfer is "files-1", the next "files-2", and so on.
     */
    private int mTransferCount;
    /**
     * Null before the first send and after destroy; cancelSendFiles does nothing then.
     */
    private volatile String mTransferName;
    /**
     * mAccepted, mArrived and mHasError are guarded by this object's monitor and describe the
     * transfer started last.
     */
    private int mAccepted;
    private int mArrived;
    private boolean mHasError;

    public synchronized void sendFiles(List<Uri> uris) {
        if (mSender == null) {
            // The resolver is captured by the reader factory, so each reader opens URIs through
            // the application's content resolver.
            ContentResolver resolver = ActivityThread.currentApplication().getContentResolver();
            // The sender calls this factory with each file path, which is the URI string built
            // below.
            mSender = new FileTransferSender(path -> new UriFileReader(resolver, path));
            mSender.setListener(new SenderListener());
        }
        String[] files = new String[uris.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = uris.get(i).toString();
        }
        // Counts are reset before the transfer starts, so callbacks for it count from zero.
        mTransferName = "files-" + (++mTransferCount);
        mAccepted = 0;
        mArrived = 0;
        mHasError = false;
        RLog.d(TAG, "sendFiles " + mTransferName + ": " + files.length + " files");
        mSender.sendFiles(mTransferName, files);
    }

    public synchronized void cancelSendFiles(List<Uri> uris) {
        if (mSender == null || mTransferName == null) {
            return;
        }
        String[] files = new String[uris.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = uris.get(i).toString();
        }
        RLog.d(TAG, "cancelSendFiles " + mTransferName + ": " + files.length + " files");
        // Files are named by the same URI strings that sendFiles passed, so the sender can match
        // them.
        mSender.cancel(mTransferName, files);
    }

    public void setFileTransferSenderManagerListener(FileTransferSenderManagerListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void destroy() {
        // The listener is cleared before release, so events raised while releasing are not
        // forwarded.
        mListener = null;
        if (mSender != null) {
            mSender.release();
            mSender = null;
        }
        mTransferName = null;
    }

    private class SenderListener implements IFileTransferSenderListener {

        @Override
        public void onStarted(String name) {
            RLog.d(TAG, "onStarted " + name);
        }

        @Override
        public void onStateChanged(String name, String filePath, int state) {
            // Locks the outer instance, because onFinished reads mArrived under the same lock.
            synchronized (FileTransferSenderManager.this) {
                if (state == STATE_FINISHED) {
                    mArrived++;
                }
            }
            FileTransferSenderManagerListener listener = mListener;
            if (listener != null) {
                listener.onSendingStateChanged(filePath, state);
            }
        }

        @Override
        public void onProgressUpdated(String name, String filePath, double progress) {
            FileTransferSenderManagerListener listener = mListener;
            if (listener != null) {
                listener.onSendingProgressUpdated(filePath, progress);
            }
        }

        @Override
        public void onAcceptConfirmed(String name, String[] filePaths) {
            RLog.d(TAG, "onAcceptConfirmed " + name + ": " + filePaths.length + " files");
            synchronized (FileTransferSenderManager.this) {
                // A refusal gives zero accepted paths, which sets mAccepted to 0.
                mAccepted = filePaths.length;
            }
            FileTransferSenderManagerListener listener = mListener;
            if (listener == null) {
                return;
            }
            // The receiver takes none of the files when its user refuses.
            if (filePaths.length == 0) {
                listener.onRequestRefused();
            } else {
                listener.onRequestAgreed();
            }
        }

        @Override
        public void onError(String name, String filePath, int status) {
            RLog.e(TAG, "onError " + name + " " + filePath + ": " + status);
            synchronized (FileTransferSenderManager.this) {
                mHasError = true;
            }
            FileTransferSenderManagerListener listener = mListener;
            if (listener != null) {
                listener.onSendingError(filePath, status);
            }
        }

        @Override
        public void onFinished(String name) {
            boolean hasError;
            synchronized (FileTransferSenderManager.this) {
                // Example: 3 accepted and 2 reached state 3 with no error, so hasError is true. If
                // all 3 reach state 3 it is false. After a refusal, 0 accepted and 0 arrived give
                // false unless onError ran.
                hasError = mHasError || mArrived < mAccepted;
            }
            RLog.d(TAG, "onFinished " + name + ", hasError " + hasError);
            FileTransferSenderManagerListener listener = mListener;
            if (listener != null) {
                listener.onSendingFinished(hasError);
            }
        }
    }

    /**
     * Reads one content or file URI for the transfer service.
     */
    private static class UriFileReader implements IFileReader {

        private final ContentResolver mResolver;
        private String mFilePath;
        private InputStream mInput;
        private long mSize = -1;
        private boolean mEof;

        UriFileReader(ContentResolver resolver, String filePath) {
            mResolver = resolver;
            setFilePath(filePath);
        }

        @Override
        public void setFilePath(String filePath) {
            mFilePath = filePath;
        }

        @Override
        public String filePath() {
            return mFilePath;
        }

        @Override
        public boolean open() {
            Uri uri = Uri.parse(mFilePath);
            try {
                // openInputStream serves both content and file URIs; an exception here makes open
                // return false.
                mInput = mResolver.openInputStream(uri);
            } catch (IOException | RuntimeException e) {
                RLog.e(TAG, "cannot open " + mFilePath, e);
                return false;
            }
            // For file URIs the size is the file's length. For other URIs the provider's SIZE
            // column is used, and the size stays -1 when that column is missing or null.
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                mSize = new File(uri.getPath()).length();
            } else {
                // query may return null, which is checked; try-with-resources closes the cursor.
                try (Cursor cursor = mResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                        mSize = cursor.getLong(0);
                    }
                }
            }
            // openInputStream can return null without throwing, so open reports that as a failure.
            return mInput != null;
        }

        /**
         * @return the bytes put into the buffer (0 at the end of the file), or -1 when reading failed
         */
        @Override
        public int read(ByteBuffer buffer, int len) {
            // The array is sized to the smaller of len and the buffer's room, so put cannot
            // overflow. For example, len 8192 with 4096 remaining reads at most 4096 bytes.
            byte[] bytes = new byte[Math.min(len, buffer.remaining())];
            try {
                int read = mInput.read(bytes);
                if (read < 0) {
                    mEof = true;
                    // The end of the stream is returned as 0 with mEof set, kept apart from -1,
                    // which means an error.
                    return 0;
                }
                // read may return fewer bytes than the array holds, so only that many are put.
                buffer.put(bytes, 0, read);
                return read;
            } catch (IOException e) {
                RLog.e(TAG, "cannot read " + mFilePath, e);
                return -1;
            }
        }

        @Override
        public boolean eof() {
            return mEof;
        }

        @Override
        public void close() {
            try {
                if (mInput != null) {
                    mInput.close();
                }
            } catch (IOException ignored) {
                // nothing more to read anyway
            }
        }

        /**
         * @return the file's size in bytes, or -1 when the provider does not tell
         */
        @Override
        public long size() {
            return mSize;
        }
    }
}
