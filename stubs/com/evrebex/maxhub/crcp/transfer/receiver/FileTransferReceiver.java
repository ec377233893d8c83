// Stand-in for the board's link library (the maker's native CRCP library): the file receiver
// service, in Java over the stand-in link.
package com.evrebex.maxhub.crcp.transfer.receiver;

import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_INCOMPLETE;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_IO;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.ERROR_LINK;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_CANCELLED;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_FINISHED;
import static com.evrebex.maxhub.crcp.transfer.FileTransferStates.STATE_TRANSFERRING;

import com.evrebex.maxhub.crcp.Service;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes files the board offers on its sender service {@link #SERVICE}: offer{name, files[{path,
 * name, size}]} is answered with accept{name, files[path]} or refuse{name}; the board then sends
 * data{name, path, data} chunks and end{name, path} for each accepted file, and cancel{name, files}
 * (no files: the whole offer) when it gives up. This side's cancel{name, files} stops files.
 * Files are written into the save directory under the name the board gives, made unique.
 */
public class FileTransferReceiver extends Service {

    public static final String SERVICE = "file_transfer.sender";

    private IFileTransferReceiverListener mListener;
    private String mSaveDir;
    /**
     * Offered but not yet answered: transfer name to the offered files' names and sizes by path.
     */
    private final Map<String, Map<String, JsonObject>> mOffers = new LinkedHashMap<>();
    /**
     * Accepted files still coming in, by transfer name and path.
     */
    private final Map<String, Map<String, Incoming>> mTransfers = new LinkedHashMap<>();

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

    public FileTransferReceiver() {
        super();
        CrcpManager.getInstance().setServiceHandler(SERVICE, this::onMessage);
        CrcpManager.getInstance().addCrcpManagerListener(mLinkListener);
    }

    @Override
    protected long createNativeInstance(Object... params) {
        return System.identityHashCode(this) | 1L;
    }

    @Override
    protected synchronized void releaseNativeInstance() {
        CrcpManager.getInstance().setServiceHandler(SERVICE, null);
        CrcpManager.getInstance().removeCrcpManagerListener(mLinkListener);
        mListener = null;
        for (String name : mTransfers.keySet().toArray(new String[0])) {
            cancel(name, mTransfers.get(name).keySet().toArray(new String[0]));
        }
        mOffers.clear();
    }

    @Override
    public String getId() {
        return "file_transfer.receiver";
    }

    public synchronized void setListener(IFileTransferReceiverListener listener) {
        mListener = listener;
    }

    public synchronized void setSaveDir(String saveDir) {
        mSaveDir = saveDir;
    }

    /**
     * Takes the given files of an offer (all others are declined).
     */
    public synchronized void accept(String name, String[] files) {
        Map<String, JsonObject> offered = mOffers.remove(name);
        if (offered == null) {
            return;
        }
        Map<String, Incoming> incoming = new LinkedHashMap<>();
        JsonArray accepted = new JsonArray();
        for (String path : files) {
            JsonObject file = offered.get(path);
            if (file == null) {
                continue;
            }
            try {
                incoming.put(path, new Incoming(file.get("name").getAsString(), file.get("size").getAsLong()));
                accepted.add(path);
            } catch (IOException e) {
                if (mListener != null) {
                    mListener.onError(name, path, ERROR_IO);
                }
            }
        }
        if (accepted.size() == 0) {
            refuse(name);
            finish(name);
            return;
        }
        mTransfers.put(name, incoming);
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        message.add("files", accepted);
        CrcpManager.getInstance().sendMessage(SERVICE, "accept", message);
        for (String path : incoming.keySet()) {
            if (mListener != null) {
                mListener.onStateChanged(name, path, STATE_TRANSFERRING, null);
            }
        }
    }

    public synchronized void refuse(String name) {
        mOffers.remove(name);
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        CrcpManager.getInstance().sendMessage(SERVICE, "refuse", message);
    }

    /**
     * Stops files still coming in and drops what of them arrived.
     */
    public synchronized void cancel(String name, String[] files) {
        Map<String, Incoming> incoming = mTransfers.get(name);
        if (incoming == null) {
            return;
        }
        JsonArray cancelled = new JsonArray();
        for (String path : files) {
            Incoming file = incoming.remove(path);
            if (file != null) {
                file.drop();
                cancelled.add(path);
                if (mListener != null) {
                    mListener.onStateChanged(name, path, STATE_CANCELLED, null);
                }
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        message.add("files", cancelled);
        CrcpManager.getInstance().sendMessage(SERVICE, "cancel", message);
        finishIfDone(name);
    }

    private synchronized void onMessage(JsonObject message) {
        String name = message.get("name").getAsString();
        switch (message.get("t").getAsString()) {
            case "offer":
                Map<String, JsonObject> files = new LinkedHashMap<>();
                for (JsonElement element : message.getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    files.put(file.get("path").getAsString(), file);
                }
                mOffers.put(name, files);
                if (mListener == null) {
                    refuse(name);
                    return;
                }
                long[] sizes = new long[files.size()];
                int i = 0;
                for (JsonObject file : files.values()) {
                    sizes[i++] = file.get("size").getAsLong();
                }
                mListener.onRequest(name, files.keySet().toArray(new String[0]), sizes);
                break;
            case "cancel":
                if (mOffers.remove(name) != null) {
                    if (mListener != null) {
                        mListener.onRequestCancelled(name);
                    }
                } else {
                    peerCancelled(name, message.getAsJsonArray("files"));
                }
                break;
            case "data":
                onData(name, message.get("path").getAsString(), Base64.getDecoder().decode(message.get("data").getAsString()));
                break;
            case "end":
                onEnd(name, message.get("path").getAsString());
                break;
            default:
                break;
        }
    }

    private void peerCancelled(String name, JsonArray files) {
        Map<String, Incoming> incoming = mTransfers.get(name);
        if (incoming == null) {
            return;
        }
        for (String path : incoming.keySet().toArray(new String[0])) {
            if (files == null || files.size() == 0 || files.contains(new JsonPrimitive(path))) {
                incoming.remove(path).drop();
                if (mListener != null) {
                    mListener.onStateChanged(name, path, STATE_CANCELLED, null);
                }
            }
        }
        finishIfDone(name);
    }

    private void onData(String name, String path, byte[] data) {
        Incoming file = incoming(name, path);
        if (file == null) {
            return;
        }
        try {
            file.mOut.write(data);
            file.mReceived += data.length;
            if (mListener != null && file.mSize > 0) {
                mListener.onProgressUpdated(name, path, Math.min(1.0, (double) file.mReceived / file.mSize));
            }
        } catch (IOException e) {
            fail(name, path, ERROR_IO);
        }
    }

    private void onEnd(String name, String path) {
        Incoming file = incoming(name, path);
        if (file == null) {
            return;
        }
        try {
            file.mOut.close();
            if (file.mSize >= 0 && file.mReceived != file.mSize) {
                fail(name, path, ERROR_INCOMPLETE);
                return;
            }
            File saved = unique(file.mName);
            if (!file.mPart.renameTo(saved)) {
                throw new IOException("cannot save " + saved);
            }
            mTransfers.get(name).remove(path);
            if (mListener != null) {
                mListener.onStateChanged(name, path, STATE_FINISHED, saved.getAbsolutePath());
            }
            finishIfDone(name);
        } catch (IOException e) {
            fail(name, path, ERROR_IO);
        }
    }

    private Incoming incoming(String name, String path) {
        Map<String, Incoming> incoming = mTransfers.get(name);
        return incoming == null ? null : incoming.get(path);
    }

    private void fail(String name, String path, int code) {
        Incoming file = mTransfers.get(name).remove(path);
        file.drop();
        if (mListener != null) {
            mListener.onError(name, path, code);
        }
        finishIfDone(name);
    }

    private synchronized void linkLost() {
        mOffers.clear();
        for (String name : mTransfers.keySet().toArray(new String[0])) {
            for (String path : mTransfers.get(name).keySet().toArray(new String[0])) {
                fail(name, path, ERROR_LINK);
            }
        }
    }

    private void finishIfDone(String name) {
        Map<String, Incoming> incoming = mTransfers.get(name);
        if (incoming != null && incoming.isEmpty()) {
            mTransfers.remove(name);
            finish(name);
        }
    }

    private void finish(String name) {
        if (mListener != null) {
            mListener.onFinished(name);
        }
    }

    /**
     * The file to save a name as: the name itself, or "name (2).ext" and so on when taken.
     */
    private File unique(String name) {
        File file = new File(mSaveDir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 2; file.exists(); i++) {
            file = new File(mSaveDir, base + " (" + i + ")" + extension);
        }
        return file;
    }

    /**
     * A file being received into a part file in the save directory.
     */
    private final class Incoming {
        final String mName;
        final long mSize;
        final File mPart;
        final OutputStream mOut;
        long mReceived;

        Incoming(String name, long size) throws IOException {
            mName = new File(name).getName();
            mSize = size;
            mPart = File.createTempFile(".receiving", ".part", new File(mSaveDir));
            mOut = new FileOutputStream(mPart);
        }

        void drop() {
            try {
                mOut.close();
            } catch (IOException ignored) {
                // deleted anyway
            }
            mPart.delete();
        }
    }
}
