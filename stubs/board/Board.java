// Stand-in for the meeting-room board (the receiving device the phone shares to). Plain Java: it
// listens on loopback, speaks the wire format of the stand-in link library (CrcpManager) and
// prints what it receives.
package board;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * A board: a name, a pin code, the services a real board reports, its device properties and, in
 * safe mode, a 4-digit security code it asks each phone for. Each service's messages go to one
 * {@link BoardService}; services without one just print what comes in. Later features add theirs
 * with {@link #setHandler}.
 * <p>
 * Command line: {@code Board [--port N] [--name NAME] [--safe-code NNNN] [--os NAME]
 * [--link-service URL --link-code CODE] [--save-dir DIR] [--max-media-mb N]}; the port defaults
 * to {@link #DEFAULT_PORT}, where the pin code is the short 6-character one. With a link-code
 * service (stubs/linkcode) the board registers there that CODE stands for its pin code. Received
 * files go to the save directory (a new temporary one by default). While it runs, lines on
 * standard input act as the board's user: {@code offer FILE...} offers files to the phones,
 * {@code withdraw} withdraws unanswered offers, {@code zoom SCALE X Y} zooms the shown photo,
 * {@code exit} closes the shown photo and video.
 * Its HTTP service ({@link BoardHttpServer}) listens on loopback port
 * {@link BoardHttpServer#DEFAULT_PORT}, where the phone's code calls it; started in-process it
 * takes any free port ({@link #getHttpPort}).
 */
public class Board {

    public static final int DEFAULT_PORT = 7432;
    /**
     * The key the phone presents for QR, NFC and nearby connections (a pin connection presents
     * the pin code).
     */
    public static final String QR_AUTH_KEY = "MAXHUB";
    public static final int SCREEN_WIDTH = 1920;
    public static final int SCREEN_HEIGHT = 1080;

    private static final String PIN_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The loopback address's number in the pin's numbering (after 192.168/16, 172.16/12, 10/8).
     */
    private static final long LOOPBACK_PIN_INDEX = (1L << 16) + (1L << 20) + (1L << 24) + 1;

    private final String mName;
    private final int mRequestedPort;
    private final List<String> mServices = new ArrayList<>(Arrays.asList(
            "file_transfer.sender", "file_transfer.receiver", "media_transfer.s", "video_mirror.c",
            "video_mirror.s", "photo_transfer.s", "remote_input.s", "session_audit.s"));
    private final Map<String, String> mProperties = new LinkedHashMap<>();
    private final Map<String, BoardService> mHandlers = new ConcurrentHashMap<>();
    private final List<BoardSession> mSessions = new CopyOnWriteArrayList<>();
    private final FileTransferHandler mFiles;
    private final PhotoHandler mPhotos = new PhotoHandler(this);
    private final VideoHandler mVideos = new VideoHandler(this);
    private volatile long mMaxMediaBytes = 2L << 30;
    private volatile String mSafeCode;
    private volatile String mLinkCode;
    private volatile long mSafeModeTimeoutMs = 60000;
    private ServerSocket mServer;
    private Thread mAcceptor;
    private final BoardHttpServer mHttp = new BoardHttpServer();
    private int mHttpPort;

    /**
     * @param port 0 for any free port
     */
    public Board(String name, int port) {
        mName = name;
        mRequestedPort = port;
        mProperties.put("osName", "Android");
        JsonObject config = new JsonObject();
        config.addProperty("camera", true);
        config.addProperty("remoteControl", true);
        config.addProperty("mark", true);
        config.addProperty("speechRecognition", true);
        mProperties.put("config", config.toString());
        RemoteInputHandler remoteInput = new RemoteInputHandler(this);
        mHandlers.put("remote_input.s", remoteInput);
        mHandlers.put("event", new EventHandler(remoteInput));
        mHandlers.put("video_mirror.c", new MirrorHandler());
        mHandlers.put("session_audit.s", new SessionAuditHandler());
        try {
            mFiles = new FileTransferHandler(this, Files.createTempDirectory("board-files"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mHandlers.put(FileTransferHandler.RECEIVER, mFiles);
        mHandlers.put(FileTransferHandler.SENDER, mFiles);
        mHandlers.put(PhotoHandler.SERVICE, mPhotos);
        mHandlers.put(VideoHandler.SERVICE, mVideos);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String name = "Meeting Room Board";
        int port = DEFAULT_PORT;
        String safeCode = null;
        String os = null;
        String linkService = null;
        String linkCode = null;
        String saveDir = null;
        long maxMediaMb = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[i + 1]);
                    break;
                case "--name":
                    name = args[i + 1];
                    break;
                case "--safe-code":
                    safeCode = args[i + 1];
                    break;
                case "--os":
                    os = args[i + 1];
                    break;
                case "--link-service":
                    linkService = args[i + 1];
                    break;
                case "--link-code":
                    linkCode = args[i + 1];
                    break;
                case "--save-dir":
                    saveDir = args[i + 1];
                    break;
                case "--max-media-mb":
                    maxMediaMb = Long.parseLong(args[i + 1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Board board = new Board(name, port);
        board.setHttpPort(BoardHttpServer.DEFAULT_PORT);
        board.setSafeCode(safeCode);
        if (os != null) {
            board.getProperties().put("osName", os);
        }
        board.setLinkCode(linkCode);
        if (saveDir != null) {
            board.getFiles().setSaveDir(Files.createDirectories(Paths.get(saveDir)));
        }
        if (maxMediaMb > 0) {
            board.setMaxMediaBytes(maxMediaMb << 20);
        }
        board.start();
        if (linkService != null && linkCode != null) {
            linkcode.LinkCodeService.register(linkService, linkCode, board.getPinCode());
        }
        print("received files go to " + board.getFiles().getSaveDir());
        board.readCommands(new BufferedReader(new InputStreamReader(System.in)));
        // The server threads are daemons; the board runs until the process is stopped.
        Thread.currentThread().join();
    }

    /**
     * Acts on the board user's commands until the input ends.
     */
    private void readCommands(BufferedReader input) throws IOException {
        String line;
        while ((line = input.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "offer":
                        mFiles.offerFiles(Arrays.stream(words).skip(1).map(Paths::get).collect(Collectors.toList()));
                        break;
                    case "withdraw":
                        mFiles.cancelOffers();
                        break;
                    case "zoom":
                        mPhotos.zoom(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                        break;
                    case "exit":
                        mPhotos.exit();
                        mVideos.exit();
                        break;
                    case "":
                        break;
                    default:
                        print("commands: offer FILE..., withdraw, zoom SCALE X Y, exit");
                        break;
                }
            } catch (IOException | RuntimeException e) {
                print(line + ": " + e);
            }
        }
    }

    /**
     * The security code the board asks for, or null for no safe mode.
     */
    public void setSafeCode(String safeCode) {
        mSafeCode = safeCode;
    }

    /**
     * The port of the board's HTTP service; 0 (the default) for any free port.
     */
    public void setHttpPort(int port) {
        mHttpPort = port;
    }

    public int getHttpPort() {
        return mHttp.getPort();
    }

    /**
     * The link code that also stands for this board (the phone then presents it as auth key), or
     * null; the link-code service maps it to the pin code.
     */
    public void setLinkCode(String linkCode) {
        mLinkCode = linkCode;
    }

    public void setSafeModeTimeoutMs(long timeoutMs) {
        mSafeModeTimeoutMs = timeoutMs;
    }

    public List<String> getServices() {
        return mServices;
    }

    /**
     * Device properties by name ("osName", "config"; "NetInfo" is added on start).
     */
    public Map<String, String> getProperties() {
        return mProperties;
    }

    /**
     * Mirror frames (H.264 packets) received from all phones since the board started.
     */
    public long getMirrorFrameCount() {
        return ((MirrorHandler) mHandlers.get("video_mirror.c")).getTotalFrames();
    }

    /**
     * Mirror sound blocks received from all phones since the board started.
     */
    public long getMirrorSoundBlockCount() {
        return ((MirrorHandler) mHandlers.get("video_mirror.c")).getTotalSoundBlocks();
    }

    /**
     * Phones mirroring to the board now.
     */
    public int getMirroringCount() {
        return ((MirrorHandler) mHandlers.get("video_mirror.c")).getWindowCount();
    }

    /**
     * Its file transfer services: where received files go, offering files to phones.
     */
    public FileTransferHandler getFiles() {
        return mFiles;
    }

    public PhotoHandler getPhotos() {
        return mPhotos;
    }

    public VideoHandler getVideos() {
        return mVideos;
    }

    /**
     * The largest photo or video the board shows; larger ones are out of range.
     */
    public void setMaxMediaBytes(long maxMediaBytes) {
        mMaxMediaBytes = maxMediaBytes;
    }

    long getMaxMediaBytes() {
        return mMaxMediaBytes;
    }

    /**
     * The phones connected (and those still connecting).
     */
    List<BoardSession> getSessions() {
        return mSessions;
    }

    public void setHandler(String service, BoardService handler) {
        mHandlers.put(service, handler);
    }

    public synchronized Board start() throws IOException {
        mServer = new ServerSocket(mRequestedPort, 50, InetAddress.getLoopbackAddress());
        JsonObject netInfo = new JsonObject();
        netInfo.addProperty("netIp", getIp());
        netInfo.addProperty("port", getPort());
        netInfo.addProperty("apIp", "");
        netInfo.addProperty("ssid", "");
        netInfo.addProperty("password", "");
        netInfo.addProperty("hideSsid", false);
        netInfo.addProperty("hidePassword", false);
        netInfo.addProperty("apEnable", false);
        mProperties.put("NetInfo", netInfo.toString());
        mAcceptor = new Thread(this::accept, "board-accept");
        mAcceptor.setDaemon(true);
        mAcceptor.start();
        mHttp.start(mHttpPort);
        print("\"" + mName + "\" listening on " + getIp() + ":" + getPort() + ", pin code " + getPinCode()
                + (mSafeCode == null ? "" : ", safe mode (security code " + mSafeCode + ")")
                + ", HTTP on port " + getHttpPort());
        print("QR code text: " + getQrText());
        return this;
    }

    public synchronized void stop() {
        mHttp.stop();
        try {
            mServer.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        try {
            // The port refuses phones only once the accepting thread has left it; a phone that got in
            // meanwhile is closed below with the others.
            mAcceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (BoardSession session : mSessions) {
            session.close();
        }
    }

    /**
     * Breaks every phone's link at once, with no goodbye (as when the board loses its network).
     */
    public void dropLinks() {
        for (BoardSession session : mSessions) {
            session.drop();
        }
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = mServer.accept();
            } catch (IOException e) {
                print("stopped");
                return;
            }
            BoardSession session = new BoardSession(this, socket);
            mSessions.add(session);
            Thread thread = new Thread(session, "board-session");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public String getName() {
        return mName;
    }

    public String getIp() {
        return mServer.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    /**
     * The pin code of this board's loopback address and port (see AirCodeManager for the encoding).
     */
    public String getPinCode() {
        boolean shortCode = getPort() == DEFAULT_PORT;
        long value = shortCode ? LOOPBACK_PIN_INDEX : (LOOPBACK_PIN_INDEX << 16) + getPort();
        char[] code = new char[shortCode ? 6 : 8];
        for (int i = code.length - 1; i >= 0; i--) {
            code[i] = PIN_DIGITS.charAt((int) (value % 36));
            value /= 36;
        }
        return new String(code);
    }

    /**
     * The text of the QR code the board shows: "aircode:apIp/localIp/port/ssid/password/version".
     */
    public String getQrText() {
        // No hotspot: no AP address, SSID or password.
        return "aircode:/" + getIp() + "/" + getPort() + "///new";
    }

    boolean acceptsAuthKey(String authKey) {
        return getPinCode().equalsIgnoreCase(authKey) || QR_AUTH_KEY.equals(authKey)
                || (mLinkCode != null && mLinkCode.equalsIgnoreCase(authKey));
    }

    String getSafeCode() {
        return mSafeCode;
    }

    long getSafeModeTimeoutMs() {
        return mSafeModeTimeoutMs;
    }

    BoardService getHandler(String service) {
        return mHandlers.get(service);
    }

    void onSessionClosed(BoardSession session) {
        mSessions.remove(session);
        for (BoardService handler : mHandlers.values()) {
            handler.onSessionClosed(session);
        }
    }

    static void print(String line) {
        System.out.println("[board] " + line);
    }
}
