// Stand-in for the meeting-room board: showing a phone's photo or video (base of its photo and
// media services).
package board;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One phone's photo or video at a time fills the board's screen: a show from another phone meanwhile
 * is denied. A show fetches the file from the phone's HTTP server; one larger than the board takes
 * ({@link Board#setMaxMediaBytes}) is out of range, one it cannot fetch fails.
 */
abstract class CastHandler implements BoardService {

    private final Board mBoard;
    private final String mService;
    private final String mWhat;
    /**
     * The phone whose file is shown, or null.
     */
    protected BoardSession mOwner;
    protected String mName;
    protected byte[] mFile;
    /**
     * The phone whose show is being fetched, and the number of the last show asked for: a fetch
     * that a later show or an exit overtook is dropped.
     */
    private BoardSession mPending;
    private int mShows;

    CastHandler(Board board, String service, String what) {
        mBoard = board;
        mService = service;
        mWhat = what;
    }

    /**
     * Fetches and shows the file of a show{url, name} message, off the phone's session thread.
     */
    protected void show(BoardSession session, JsonObject message) {
        int show;
        synchronized (this) {
            if (mOwner != null && mOwner != session) {
                Board.print(mWhat + ": " + session.getPhoneName() + " denied, " + mOwner.getPhoneName() + " is showing");
                session.send(mService, "denied", null);
                return;
            }
            mPending = session;
            show = ++mShows;
        }
        String name = message.get("name").getAsString();
        String url = message.get("url").getAsString();
        Thread thread = new Thread(() -> {
            byte[] file;
            try {
                file = fetch(url);
            } catch (IOException e) {
                Board.print(mWhat + ": cannot fetch " + name + " from " + session.getPhoneName() + ": " + e);
                session.send(mService, "fail", null);
                return;
            }
            if (file == null) {
                Board.print(mWhat + ": " + name + " from " + session.getPhoneName() + " is larger than "
                        + mBoard.getMaxMediaBytes() + " bytes");
                JsonObject outOfRange = new JsonObject();
                outOfRange.addProperty("type", 1);
                session.send(mService, "outOfRange", outOfRange);
                return;
            }
            synchronized (this) {
                if (show != mShows) {
                    return;
                }
                mPending = null;
                mOwner = session;
                mName = name;
                mFile = file;
                Board.print(mWhat + ": showing " + name + " (" + file.length + " bytes) from " + session.getPhoneName());
                onShown(session, message);
            }
        }, "board-fetch");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The file is fetched and on the screen; called holding this handler's lock.
     */
    protected abstract void onShown(BoardSession session, JsonObject message);

    /**
     * @return the file, or null when it is larger than the board takes
     */
    private byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            if (connection.getContentLengthLong() > mBoard.getMaxMediaBytes()) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    if (out.size() > mBoard.getMaxMediaBytes()) {
                        return null;
                    }
                }
            }
            if (connection.getContentLengthLong() >= 0 && out.size() != connection.getContentLengthLong()) {
                throw new IOException("got " + out.size() + " of " + connection.getContentLengthLong() + " bytes");
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Drops the show the phone asked for that is still being fetched.
     *
     * @return whether there was one
     */
    protected synchronized boolean dropPending(BoardSession session) {
        if (mPending != session) {
            return false;
        }
        mPending = null;
        mShows++;
        return true;
    }

    /**
     * Takes the file off the screen.
     *
     * @return the phone whose file it was, or null when none was shown
     */
    protected synchronized BoardSession close() {
        BoardSession owner = mOwner;
        mOwner = null;
        mName = null;
        mFile = null;
        return owner;
    }

    protected void send(BoardSession session, String type, JsonObject message) {
        session.send(mService, type, message);
    }

    /**
     * The name of the file on the screen, or null.
     */
    public synchronized String getShownName() {
        return mName;
    }

    /**
     * The bytes of the file on the screen, as fetched, or null.
     */
    public synchronized byte[] getShownFile() {
        return mFile;
    }

    @Override
    public void onSessionClosed(BoardSession session) {
        dropPending(session);
        synchronized (this) {
            if (mOwner != session) {
                return;
            }
        }
        Board.print(mWhat + ": " + session.getPhoneName() + " left, closed " + mName);
        close();
    }
}
