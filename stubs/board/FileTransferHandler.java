// Stand-in for the meeting-room board: its file transfer services (file_transfer.receiver for
// files phones send, file_transfer.sender for files it offers to phones).
package board;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receiving: a request{name, files[{path, name, size}]} is accepted whole (or refused, when set
 * so); each data{name, path, data} chunk is written to the save directory and acknowledged with
 * ack{name, path, received}; end{name, path} saves the file and is answered by
 * fileDone{name, path, ok}; cancel{name, files} drops files.
 * <p>
 * Offering: offer{name, files[{path, name, size}]} goes to each phone; on accept{name, files} the
 * files go out as data{name, path, data} chunks and end{name, path}, until the phone's
 * cancel{name, files}; refuse{name} ends the offer. cancel{name} withdraws an unanswered offer.
 */
public class FileTransferHandler implements BoardService {

    static final String RECEIVER = "file_transfer.receiver";
    static final String SENDER = "file_transfer.sender";
    private static final int CHUNK_SIZE = 64 * 1024;

    private final Board mBoard;
    private volatile Path mSaveDir;
    private volatile boolean mAcceptFiles = true;
    private final AtomicInteger mOfferCount = new AtomicInteger();
    /**
     * Files coming in, per phone, by transfer name and path.
     */
    private final Map<BoardSession, Map<String, Map<String, Incoming>>> mIncoming = new ConcurrentHashMap<>();
    /**
     * Files offered, per phone, by transfer name and path; and the paths the phone cancelled.
     */
    private final Map<BoardSession, Map<String, Map<String, Path>>> mOffers = new ConcurrentHashMap<>();
    private final Set<String> mCancelled = ConcurrentHashMap.newKeySet();

    FileTransferHandler(Board board, Path saveDir) {
        mBoard = board;
        mSaveDir = saveDir;
    }

    /**
     * Where received files are saved.
     */
    public Path getSaveDir() {
        return mSaveDir;
    }

    public void setSaveDir(Path saveDir) {
        mSaveDir = saveDir;
    }

    /**
     * Whether the board's user takes files phones send (true) or refuses them.
     */
    public void setAcceptFiles(boolean accept) {
        mAcceptFiles = accept;
    }

    /**
     * Offers files to every connected phone.
     */
    public void offerFiles(List<Path> files) throws IOException {
        JsonArray offered = new JsonArray();
        Map<String, Path> byPath = new LinkedHashMap<>();
        for (Path file : files) {
            JsonObject entry = new JsonObject();
            entry.addProperty("path", file.toAbsolutePath().toString());
            entry.addProperty("name", file.getFileName().toString());
            entry.addProperty("size", Files.size(file));
            offered.add(entry);
            byPath.put(file.toAbsolutePath().toString(), file);
        }
        for (BoardSession session : mBoard.getSessions()) {
            if (!session.isOpen()) {
                continue;
            }
            String name = "board-" + mOfferCount.incrementAndGet();
            mOffers.computeIfAbsent(session, s -> new ConcurrentHashMap<>()).put(name, byPath);
            JsonObject offer = new JsonObject();
            offer.addProperty("name", name);
            offer.add("files", offered.deepCopy());
            Board.print("files: offering " + files.size() + " files to " + session.getPhoneName());
            session.send(SENDER, "offer", offer);
        }
    }

    /**
     * Withdraws the offers no phone has answered yet.
     */
    public void cancelOffers() {
        for (Map.Entry<BoardSession, Map<String, Map<String, Path>>> phone : mOffers.entrySet()) {
            for (String name : phone.getValue().keySet()) {
                phone.getValue().remove(name);
                JsonObject cancel = new JsonObject();
                cancel.addProperty("name", name);
                phone.getKey().send(SENDER, "cancel", cancel);
                Board.print("files: withdrew offer " + name + " to " + phone.getKey().getPhoneName());
            }
        }
    }

    @Override
    public void onMessage(BoardSession session, String type, JsonObject message) {
        if (SENDER.equals(message.get("svc").getAsString())) {
            onOfferAnswer(session, type, message);
        } else {
            onReceive(session, type, message);
        }
    }

    private synchronized void onReceive(BoardSession session, String type, JsonObject message) {
        String name = message.get("name").getAsString();
        Map<String, Map<String, Incoming>> transfers = mIncoming.computeIfAbsent(session, s -> new ConcurrentHashMap<>());
        String phone = session.getPhoneName();
        switch (type) {
            case "request": {
                JsonObject answer = new JsonObject();
                answer.addProperty("name", name);
                JsonArray files = message.getAsJsonArray("files");
                if (!mAcceptFiles) {
                    Board.print("files: refused " + files.size() + " files from " + phone);
                    session.send(RECEIVER, "refuse", answer);
                    return;
                }
                Map<String, Incoming> incoming = new LinkedHashMap<>();
                JsonArray accepted = new JsonArray();
                for (JsonElement element : files) {
                    JsonObject file = element.getAsJsonObject();
                    try {
                        incoming.put(file.get("path").getAsString(), new Incoming(file.get("name").getAsString(), file.get("size").getAsLong()));
                        accepted.add(file.get("path").getAsString());
                    } catch (IOException e) {
                        Board.print("files: cannot take " + file.get("name").getAsString() + ": " + e);
                    }
                }
                transfers.put(name, incoming);
                answer.add("files", accepted);
                Board.print("files: " + phone + " sends " + files.size() + " files, accepted " + accepted.size());
                session.send(RECEIVER, "accept", answer);
                break;
            }
            case "data": {
                String path = message.get("path").getAsString();
                Incoming file = get(transfers, name, path);
                if (file == null) {
                    return;
                }
                byte[] data = Base64.getDecoder().decode(message.get("data").getAsString());
                try {
                    file.mOut.write(data);
                    file.mReceived += data.length;
                } catch (IOException e) {
                    Board.print("files: cannot write " + file.mName + ": " + e);
                }
                JsonObject ack = fileMessage(name, path);
                ack.addProperty("received", file.mReceived);
                session.send(RECEIVER, "ack", ack);
                break;
            }
            case "end": {
                String path = message.get("path").getAsString();
                Incoming file = get(transfers, name, path);
                if (file == null) {
                    return;
                }
                transfers.get(name).remove(path);
                boolean ok = file.save();
                Board.print(ok ? "files: received " + file.mName + " (" + file.mReceived + " bytes) from " + phone
                        : "files: " + file.mName + " from " + phone + " incomplete (" + file.mReceived + " of " + file.mSize + " bytes)");
                JsonObject done = fileMessage(name, path);
                done.addProperty("ok", ok);
                session.send(RECEIVER, "fileDone", done);
                break;
            }
            case "cancel": {
                Map<String, Incoming> incoming = transfers.get(name);
                for (JsonElement path : message.getAsJsonArray("files")) {
                    Incoming file = incoming == null ? null : incoming.remove(path.getAsString());
                    if (file != null) {
                        file.drop();
                        Board.print("files: " + phone + " cancelled " + file.mName + " after " + file.mReceived + " bytes");
                    }
                }
                break;
            }
            default:
                Board.print("files from " + phone + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    private static Incoming get(Map<String, Map<String, Incoming>> transfers, String name, String path) {
        Map<String, Incoming> incoming = transfers.get(name);
        return incoming == null ? null : incoming.get(path);
    }

    private void onOfferAnswer(BoardSession session, String type, JsonObject message) {
        String name = message.get("name").getAsString();
        Map<String, Map<String, Path>> offers = mOffers.getOrDefault(session, new ConcurrentHashMap<>());
        switch (type) {
            case "accept": {
                Map<String, Path> offered = offers.remove(name);
                if (offered == null) {
                    return;
                }
                JsonArray accepted = message.getAsJsonArray("files");
                Board.print("files: " + session.getPhoneName() + " accepted " + accepted.size() + " files");
                Thread thread = new Thread(() -> {
                    for (JsonElement path : accepted) {
                        Path file = offered.get(path.getAsString());
                        if (file != null) {
                            sendFile(session, name, path.getAsString(), file);
                        }
                    }
                }, "board-file-send");
                thread.setDaemon(true);
                thread.start();
                break;
            }
            case "refuse":
                offers.remove(name);
                Board.print("files: " + session.getPhoneName() + " refused the files");
                break;
            case "cancel":
                for (JsonElement path : message.getAsJsonArray("files")) {
                    mCancelled.add(name + "\n" + path.getAsString());
                }
                break;
            default:
                Board.print("files from " + session.getPhoneName() + ": " + type + " " + BoardSession.summary(message));
                break;
        }
    }

    private void sendFile(BoardSession session, String name, String path, Path file) {
        long sent = 0;
        try (InputStream in = Files.newInputStream(file)) {
            byte[] buffer = new byte[CHUNK_SIZE];
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (mCancelled.contains(name + "\n" + path)) {
                    Board.print("files: " + session.getPhoneName() + " cancelled " + file.getFileName() + " after " + sent + " bytes");
                    return;
                }
                JsonObject data = fileMessage(name, path);
                data.addProperty("data", Base64.getEncoder().encodeToString(Arrays.copyOf(buffer, read)));
                session.send(SENDER, "data", data);
                sent += read;
            }
        } catch (IOException e) {
            Board.print("files: cannot read " + file + ": " + e);
        }
        session.send(SENDER, "end", fileMessage(name, path));
        Board.print("files: sent " + file.getFileName() + " (" + sent + " bytes) to " + session.getPhoneName());
    }

    private static JsonObject fileMessage(String name, String path) {
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        message.addProperty("path", path);
        return message;
    }

    @Override
    public synchronized void onSessionClosed(BoardSession session) {
        mOffers.remove(session);
        Map<String, Map<String, Incoming>> transfers = mIncoming.remove(session);
        if (transfers != null) {
            transfers.values().forEach(files -> files.values().forEach(Incoming::drop));
        }
    }

    /**
     * A file coming in, written to a part file until it is whole.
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
            mPart = File.createTempFile(".receiving", ".part", mSaveDir.toFile());
            mOut = new FileOutputStream(mPart);
        }

        boolean save() {
            try {
                mOut.close();
                if (mSize >= 0 && mReceived != mSize) {
                    mPart.delete();
                    return false;
                }
                File saved = mSaveDir.resolve(mName).toFile();
                for (int i = 2; saved.exists(); i++) {
                    saved = mSaveDir.resolve(i + "-" + mName).toFile();
                }
                return mPart.renameTo(saved);
            } catch (IOException e) {
                mPart.delete();
                return false;
            }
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
