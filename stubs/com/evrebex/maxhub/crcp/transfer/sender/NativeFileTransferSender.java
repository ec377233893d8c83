// Stand-in for the board's link library (the maker's native CRCP library): the native half of
// FileTransferSender, in Java over the stand-in link.
package com.evrebex.maxhub.crcp.transfer.sender;

import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.CHUNK_SIZE;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_INCOMPLETE;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_IO;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_LINK;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_CANCELLED;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_FINISHED;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_TRANSFERRING;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_WAITING;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends files to the board's receiver service on {@link #SERVICE}:
 * request{name, files[{path, name, size}]}, answered by accept{name, files[path]} or refuse{name};
 * then for each accepted file data{name, path, data} chunks, each acknowledged with
 * ack{name, path, received} and at most {@link #WINDOW} of them unacknowledged, then
 * end{name, path}, answered by fileDone{name, path, ok}. cancel{name, files} drops files on both
 * sides. The files are read through the sender's reader factory; listener calls come from the
 * transfer's own thread.
 */
final class NativeFileTransferSender {

    static final String SERVICE = "file_transfer.receiver";
    static final String SERVICE_ID = "file_transfer.sender";
    private static final int WINDOW = 8;
    private static final long ACK_TIMEOUT_MS = 15000;

    private static final Map<FileTransferSender, NativeFileTransferSender> INSTANCES =
            Collections.synchronizedMap(new IdentityHashMap<>());
    private static final AtomicLong HANDLES = new AtomicLong();
    /**
     * Put in the transfers' inboxes when the link ends.
     */
    private static final JsonObject LINK_LOST = new JsonObject();

    private final IFileReaderFactory mFactory;
    private final Map<String, Transfer> mTransfers = new ConcurrentHashMap<>();
    private volatile IFileTransferSenderListener mListener;

    private final CrcpManager.OnCrcpManagerListener mLinkListener = new CrcpManager.OnCrcpManagerListener() {
        @Override
        public void onDisconnected(String ip) {
            linkLost();
        }

        @Override
        public void onError(String description, int code) {
            linkLost();
        }
    };

    private NativeFileTransferSender(IFileReaderFactory factory) {
        mFactory = factory;
    }

    static long create(FileTransferSender owner, IFileReaderFactory factory) {
        NativeFileTransferSender sender = new NativeFileTransferSender(factory);
        INSTANCES.put(owner, sender);
        CrcpManager.getInstance().setServiceHandler(SERVICE, sender::onMessage);
        CrcpManager.getInstance().addCrcpManagerListener(sender.mLinkListener);
        return HANDLES.incrementAndGet();
    }

    static void release(FileTransferSender owner) {
        NativeFileTransferSender sender = INSTANCES.remove(owner);
        if (sender == null) {
            return;
        }
        CrcpManager.getInstance().removeCrcpManagerListener(sender.mLinkListener);
        CrcpManager.getInstance().setServiceHandler(SERVICE, null);
        sender.mListener = null;
        for (Transfer transfer : sender.mTransfers.values()) {
            transfer.cancel(transfer.mFiles);
        }
    }

    static void setListener(FileTransferSender owner, IFileTransferSenderListener listener) {
        of(owner).mListener = listener;
    }

    static void sendFiles(FileTransferSender owner, String name, String[] files) {
        NativeFileTransferSender sender = of(owner);
        Transfer transfer = sender.new Transfer(name, files);
        sender.mTransfers.put(name, transfer);
        Thread thread = new Thread(transfer, "file-send-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    static void cancel(FileTransferSender owner, String name, String[] files) {
        Transfer transfer = of(owner).mTransfers.get(name);
        if (transfer != null) {
            transfer.cancel(files);
        }
    }

    private static NativeFileTransferSender of(FileTransferSender owner) {
        NativeFileTransferSender sender = INSTANCES.get(owner);
        if (sender == null) {
            throw new IllegalStateException("FileTransferSender already released");
        }
        return sender;
    }

    private void onMessage(JsonObject message) {
        Transfer transfer = mTransfers.get(message.get("name").getAsString());
        if (transfer != null) {
            transfer.mInbox.offer(message);
        }
    }

    private void linkLost() {
        for (Transfer transfer : mTransfers.values()) {
            transfer.mInbox.offer(LINK_LOST);
        }
    }

    /**
     * The name the board saves a file as: a content URI's display name, else what the path ends in.
     */
    private static String fileName(String path) {
        Uri uri = Uri.parse(path);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = ActivityThread.currentApplication().getContentResolver()
                    .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // named by the path below
            }
        }
        String name = Uri.decode(path);
        int end = name.indexOf('?');
        end = end < 0 ? name.length() : end;
        return name.substring(name.lastIndexOf('/', end - 1) + 1, end);
    }

    private static String type(JsonObject message) {
        JsonElement type = message.get("t");
        return type == null ? "" : type.getAsString();
    }

    /**
     * A file cannot go on (code 0: it was cancelled); the transfer goes on with the next.
     */
    private static final class FileFailure extends Exception {
        final int mCode;

        FileFailure(int code) {
            mCode = code;
        }
    }

    private final class Transfer implements Runnable {
        final String mName;
        final String[] mFiles;
        final BlockingQueue<JsonObject> mInbox = new LinkedBlockingQueue<>();
        final Set<String> mCancelled = ConcurrentHashMap.newKeySet();

        Transfer(String name, String[] files) {
            mName = name;
            mFiles = files;
        }

        void cancel(String[] files) {
            JsonArray mine = new JsonArray();
            for (String file : files) {
                if (Arrays.asList(mFiles).contains(file) && mCancelled.add(file)) {
                    mine.add(file);
                }
            }
            if (mine.size() == 0) {
                return;
            }
            JsonObject message = new JsonObject();
            message.addProperty("name", mName);
            message.add("files", mine);
            CrcpManager.getInstance().sendMessage(SERVICE, "cancel", message);
            // Wakes the transfer if it waits for the board.
            mInbox.offer(new JsonObject());
        }

        @Override
        public void run() {
            try {
                send();
            } finally {
                mTransfers.remove(mName);
            }
        }

        private void send() {
            listener().onStarted(mName);
            Map<String, IFileReader> readers = new LinkedHashMap<>();
            JsonArray offered = new JsonArray();
            for (String path : mFiles) {
                IFileReader reader = mFactory == null ? null : mFactory.createFileReader(path);
                if (reader == null || !reader.open()) {
                    listener().onError(mName, path, ERROR_IO);
                    continue;
                }
                readers.put(path, reader);
                JsonObject file = new JsonObject();
                file.addProperty("path", path);
                file.addProperty("name", fileName(path));
                file.addProperty("size", reader.size());
                offered.add(file);
                listener().onStateChanged(mName, path, STATE_WAITING);
            }
            try {
                List<String> accepted = readers.isEmpty() ? null : request(offered, readers.keySet());
                if (accepted != null && accepted.isEmpty()) {
                    // Refused: the transfer ends with the answer.
                    listener().onAcceptConfirmed(mName, new String[0]);
                    return;
                }
                if (accepted != null) {
                    listener().onAcceptConfirmed(mName, accepted.toArray(new String[0]));
                    for (String path : accepted) {
                        sendFile(path, readers.get(path));
                    }
                } else {
                    for (String path : readers.keySet()) {
                        if (mCancelled.contains(path)) {
                            listener().onStateChanged(mName, path, STATE_CANCELLED);
                        } else {
                            listener().onError(mName, path, ERROR_LINK);
                        }
                    }
                }
            } finally {
                readers.values().forEach(IFileReader::close);
            }
            listener().onFinished(mName);
        }

        /**
         * @return the files the board takes (empty when it refused), or null when the link ended
         * or every file was cancelled before it answered
         */
        private List<String> request(JsonArray offered, Set<String> files) {
            JsonObject message = new JsonObject();
            message.addProperty("name", mName);
            message.add("files", offered);
            if (!CrcpManager.getInstance().sendMessage(SERVICE, "request", message)) {
                return null;
            }
            while (!mCancelled.containsAll(files)) {
                JsonObject answer = take(0);
                if (answer == null) {
                    return null;
                }
                if ("refuse".equals(type(answer))) {
                    return Collections.emptyList();
                }
                if ("accept".equals(type(answer))) {
                    List<String> accepted = new ArrayList<>();
                    for (JsonElement path : answer.getAsJsonArray("files")) {
                        if (files.contains(path.getAsString())) {
                            accepted.add(path.getAsString());
                        }
                    }
                    return accepted;
                }
            }
            return null;
        }

        private void sendFile(String path, IFileReader reader) {
            try {
                if (mCancelled.contains(path)) {
                    throw new FileFailure(0);
                }
                listener().onStateChanged(mName, path, STATE_TRANSFERRING);
                long size = reader.size();
                long sent = 0;
                long received = 0;
                ByteBuffer buffer = ByteBuffer.allocate(CHUNK_SIZE);
                while (!reader.eof()) {
                    while (sent - received >= (long) WINDOW * CHUNK_SIZE) {
                        received = awaitAck(path, received, size);
                    }
                    if (mCancelled.contains(path)) {
                        throw new FileFailure(0);
                    }
                    buffer.clear();
                    int read = reader.read(buffer, CHUNK_SIZE);
                    if (read < 0) {
                        throw new FileFailure(ERROR_IO);
                    }
                    if (read > 0) {
                        JsonObject data = fileMessage(path);
                        data.addProperty("data", Base64.getEncoder().encodeToString(Arrays.copyOf(buffer.array(), read)));
                        CrcpManager.getInstance().sendMessage(SERVICE, "data", data);
                        sent += read;
                    }
                }
                while (received < sent) {
                    received = awaitAck(path, received, size);
                }
                CrcpManager.getInstance().sendMessage(SERVICE, "end", fileMessage(path));
                JsonObject answer;
                do {
                    answer = awaitFile(path);
                } while (!"fileDone".equals(type(answer)));
                if (!answer.get("ok").getAsBoolean()) {
                    throw new FileFailure(ERROR_INCOMPLETE);
                }
                listener().onStateChanged(mName, path, STATE_FINISHED);
            } catch (FileFailure e) {
                if (mCancelled.contains(path)) {
                    listener().onStateChanged(mName, path, STATE_CANCELLED);
                } else {
                    listener().onError(mName, path, e.mCode);
                }
            }
        }

        private long awaitAck(String path, long received, long size) throws FileFailure {
            JsonObject answer = awaitFile(path);
            if (!"ack".equals(type(answer))) {
                return received;
            }
            long now = answer.get("received").getAsLong();
            if (size > 0) {
                listener().onProgressUpdated(mName, path, Math.min(1.0, (double) now / size));
            }
            return now;
        }

        /**
         * @return the board's next message about this file
         * @throws FileFailure when the file was cancelled, the link ended or the board went quiet
         */
        private JsonObject awaitFile(String path) throws FileFailure {
            while (true) {
                if (mCancelled.contains(path)) {
                    throw new FileFailure(0);
                }
                JsonObject answer = take(ACK_TIMEOUT_MS);
                if (answer == null) {
                    throw new FileFailure(ERROR_LINK);
                }
                if (answer.has("path") && path.equals(answer.get("path").getAsString())) {
                    return answer;
                }
            }
        }

        /**
         * @param timeoutMs 0 waits as long as the link lasts
         * @return the next message (an empty one when a cancel wakes the transfer), or null when
         * the link ended or nothing came in time
         */
        private JsonObject take(long timeoutMs) {
            try {
                JsonObject message = timeoutMs == 0 ? mInbox.take() : mInbox.poll(timeoutMs, TimeUnit.MILLISECONDS);
                return message == LINK_LOST ? null : message;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }

        private JsonObject fileMessage(String path) {
            JsonObject message = new JsonObject();
            message.addProperty("name", mName);
            message.addProperty("path", path);
            return message;
        }

        private IFileTransferSenderListener listener() {
            IFileTransferSenderListener listener = mListener;
            return listener != null ? listener : SILENT;
        }
    }

    private static final IFileTransferSenderListener SILENT = new IFileTransferSenderListener() {
        @Override
        public void onStarted(String name) {
        }

        @Override
        public void onStateChanged(String name, String filePath, int state) {
        }

        @Override
        public void onProgressUpdated(String name, String filePath, double progress) {
        }

        @Override
        public void onAcceptConfirmed(String name, String[] filePaths) {
        }

        @Override
        public void onError(String name, String filePath, int status) {
        }

        @Override
        public void onFinished(String name) {
        }
    };
}
