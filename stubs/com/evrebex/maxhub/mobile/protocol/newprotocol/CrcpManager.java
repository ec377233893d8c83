// Stand-in for the board's link library (the maker's native CRCP library): the session manager the
// SDK connects to a board through. Plain Java over TCP to the stand-in board (stubs/board).
package com.evrebex.maxhub.mobile.protocol.newprotocol;

import android.os.Build;
import android.util.Log;

import com.evrebex.maxhub.crcp.info.DeviceInfo;
import com.evrebex.maxhub.crcp.info.DeviceInfoOffer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One session with one board at a time.
 * <p>
 * Wire format (the stand-in board speaks the same): one JSON object per line, UTF-8, its type in
 * "t"; a service message also names its service in "svc" (e.g. "remote_input.s").
 * <ul>
 * <li>phone: hello{authKey, name}. The board answers refused{code} and closes, or welcome{...}.</li>
 * <li>In safe mode the board first sends safeMode{timeoutMs}; the phone sends safeCode{code} as
 * often as the user types one and gets safeCodeResult{ok} each time. With no right code in time
 * the board refuses with {@link #ERROR_SAFE_MODE_TIMEOUT}.</li>
 * <li>welcome{sessionId, deviceName, services[], properties{name: text}} opens the session; then
 * both sides send service messages, and bye{} from either side ends it.</li>
 * </ul>
 */
public class CrcpManager {

    private static final String TAG = "CrcpManager";

    /**
     * Results of {@link #connect}; the negative ones are the ids of the SDK's ErrorInfo.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_BROKEN_CONNECTION = -3;
    public static final int ERROR_WRONG_AUTH_KEY = -5;
    public static final int ERROR_TCP_CONNECT = -7;
    public static final int ERROR_CONNECT_TIMEOUT = -12;
    public static final int ERROR_SAFE_MODE_TIMEOUT = -17;

    private static final long SAFE_CODE_ANSWER_TIMEOUT_MS = 5000;

    private static volatile CrcpManager sInstance;

    public interface OnCrcpManagerListener {
        /**
         * The session ended: this side disconnected or the board said goodbye.
         */
        void onDisconnected(String ip);

        /**
         * The link broke; description is the id of the session that ended.
         */
        void onError(String description, int code);
    }

    /**
     * Asked mid-connect when the board wants the security code it shows.
     */
    public interface SafeModeRequester {
        void requestSafeModeCode(SafeModeCodeChecker checker);
    }

    public interface SafeModeCodeChecker {
        /**
         * Sends the code to the board and waits for its answer.
         *
         * @return whether the board took it
         */
        boolean check(int code);
    }

    /**
     * Gets the messages the board sends on one service, on the link's reading thread.
     */
    public interface ServiceHandler {
        void onMessage(JsonObject message);
    }

    private static final class Session {
        final CrcpLink link;
        final String ip;
        final String id;
        final DeviceInfo deviceInfo;
        final List<String> services;
        final Map<String, String> properties;

        Session(CrcpLink link, String ip, JsonObject welcome) {
            this.link = link;
            this.ip = ip;
            this.id = welcome.get("sessionId").getAsString();
            this.deviceInfo = new DeviceInfo(welcome.get("deviceName").getAsString());
            List<String> services = new ArrayList<>();
            for (JsonElement service : welcome.getAsJsonArray("services")) {
                services.add(service.getAsString());
            }
            this.services = Collections.unmodifiableList(services);
            Map<String, String> properties = new HashMap<>();
            for (Map.Entry<String, JsonElement> property : welcome.getAsJsonObject("properties").entrySet()) {
                properties.put(property.getKey(), property.getValue().getAsString());
            }
            this.properties = properties;
        }
    }

    private final List<OnCrcpManagerListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, ServiceHandler> mServiceHandlers = new ConcurrentHashMap<>();
    private volatile String mAuthKey;
    private CrcpLink mPendingLink;
    private volatile Session mSession;

    private final DeviceInfoOffer mDeviceInfoOffer = new DeviceInfoOffer() {
        @Override
        public DeviceInfo getDeviceInfo(String sessionId) {
            Session session = mSession;
            return session != null && session.id.equals(sessionId) ? session.deviceInfo : null;
        }

        @Override
        public String getProperty(String sessionId, String key) {
            Session session = mSession;
            return session != null && session.id.equals(sessionId) ? session.properties.get(key) : null;
        }
    };

    private CrcpManager() {
    }

    public static CrcpManager getInstance() {
        if (sInstance == null) {
            synchronized (CrcpManager.class) {
                if (sInstance == null) {
                    sInstance = new CrcpManager();
                }
            }
        }
        return sInstance;
    }

    public void addCrcpManagerListener(OnCrcpManagerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeCrcpManagerListener(OnCrcpManagerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The key the next connect presents: the pin code for a pin connection, else the QR key.
     */
    public void setAuthKey(String authKey) {
        mAuthKey = authKey;
    }

    public boolean isCrcpHasMirrorClass() {
        return hasClass("com.evrebex.maxhub.crcp.video.sender.MirrorSender");
    }

    public boolean isCrcpHasRemoteClass() {
        return hasClass("com.evrebex.maxhub.crcp.video.receiver.MirrorReceiver");
    }

    public boolean isCrcpHasPhotoClass() {
        return hasClass("com.evrebex.maxhub.mobile.protocol.newprotocol.photo.PhotoBrowseProtocolService");
    }

    public boolean isCrcpHasFileTransferClass() {
        return hasClass("com.evrebex.maxhub.crcp.transfer.sender.FileTransferSender");
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name, false, CrcpManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * @return the current session's id, or null when not connected
     */
    public String getSessionId() {
        Session session = mSession;
        return session == null ? null : session.id;
    }

    /**
     * @return the names of the services the connected board offers (empty when not connected)
     */
    public List<String> getServerServices() {
        Session session = mSession;
        return session == null ? Collections.emptyList() : session.services;
    }

    /**
     * @return the phone's address on the link to the board (where the board can fetch from the
     * phone), or null when not connected
     */
    public String getLocalAddress() {
        Session session = mSession;
        return session == null ? null : session.link.localAddress();
    }

    public DeviceInfoOffer getDeviceInfoOffer() {
        return mDeviceInfoOffer;
    }

    /**
     * Connects to the board at ip:port with the auth key set before, ending any session first.
     * Blocks until the session is open or the attempt failed; {@link #disconnect} from another
     * thread cancels it.
     *
     * @param requester asked for the security code when the board is in safe mode; without one
     *                  such a board cannot be joined
     * @return {@link #SUCCESS} or one of the ERROR_ codes
     */
    public int connect(String ip, int port, int timeoutMs, SafeModeRequester requester) {
        disconnect();
        CrcpLink link;
        try {
            link = CrcpLink.open(ip, port, timeoutMs);
        } catch (SocketTimeoutException e) {
            return ERROR_CONNECT_TIMEOUT;
        } catch (IOException e) {
            Log.w(TAG, "connect " + ip + ":" + port + ": " + e);
            return ERROR_TCP_CONNECT;
        }
        synchronized (this) {
            mPendingLink = link;
        }
        int result = ERROR_BROKEN_CONNECTION;
        try {
            result = handshake(link, ip, timeoutMs, requester);
        } finally {
            synchronized (this) {
                if (mPendingLink != link) {
                    // disconnect() cancelled the attempt.
                    result = ERROR_BROKEN_CONNECTION;
                }
                mPendingLink = null;
            }
            if (result != SUCCESS) {
                link.close();
                mSession = null;
            }
        }
        Log.i(TAG, "connect " + ip + ":" + port + " = " + result);
        return result;
    }

    private int handshake(CrcpLink link, String ip, int timeoutMs, SafeModeRequester requester) {
        BlockingQueue<Boolean> safeCodeAnswers = new LinkedBlockingQueue<>();
        JsonObject hello = CrcpLink.message("hello");
        hello.addProperty("authKey", mAuthKey);
        hello.addProperty("name", Build.MODEL);
        link.send(hello);
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean safeMode = false;
        try {
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return safeMode ? ERROR_SAFE_MODE_TIMEOUT : ERROR_CONNECT_TIMEOUT;
                }
                JsonObject message = link.read((int) left);
                if (message == null) {
                    return ERROR_BROKEN_CONNECTION;
                }
                switch (message.get("t").getAsString()) {
                    case "refused":
                        return message.get("code").getAsInt();
                    case "safeMode":
                        if (requester == null) {
                            return ERROR_SAFE_MODE_TIMEOUT;
                        }
                        safeMode = true;
                        // The board decides how long the user has; a second more lets its refusal arrive.
                        deadline = System.currentTimeMillis() + message.get("timeoutMs").getAsLong() + 1000;
                        requester.requestSafeModeCode(code -> checkSafeCode(link, safeCodeAnswers, code));
                        break;
                    case "safeCodeResult":
                        safeCodeAnswers.offer(message.get("ok").getAsBoolean());
                        break;
                    case "welcome":
                        openSession(new Session(link, ip, message));
                        return SUCCESS;
                    default:
                        Log.w(TAG, "unexpected before welcome: " + message);
                        break;
                }
            }
        } catch (SocketTimeoutException e) {
            return safeMode ? ERROR_SAFE_MODE_TIMEOUT : ERROR_CONNECT_TIMEOUT;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "handshake: " + e);
            return ERROR_BROKEN_CONNECTION;
        }
    }

    private static boolean checkSafeCode(CrcpLink link, BlockingQueue<Boolean> answers, int code) {
        if (link.isClosed()) {
            return false;
        }
        JsonObject message = CrcpLink.message("safeCode");
        message.addProperty("code", code);
        link.send(message);
        try {
            Boolean ok = answers.poll(SAFE_CODE_ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            return ok != null && ok;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private void openSession(Session session) {
        mSession = session;
        Thread reader = new Thread(() -> readSession(session), "crcp-session");
        reader.setDaemon(true);
        reader.start();
    }

    private void readSession(Session session) {
        try {
            JsonObject message;
            while ((message = session.link.read(0)) != null) {
                if ("bye".equals(message.get("t").getAsString())) {
                    if (endSession(session)) {
                        notifyDisconnected(session.ip);
                    }
                    return;
                }
                dispatch(message);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "session " + session.id + ": " + e);
        }
        // Closed without a goodbye: the link broke, unless this side ended the session.
        if (endSession(session)) {
            for (OnCrcpManagerListener listener : mListeners) {
                listener.onError(session.id, ERROR_BROKEN_CONNECTION);
            }
        }
    }

    private void dispatch(JsonObject message) {
        JsonElement service = message.get("svc");
        ServiceHandler handler = service == null ? null : mServiceHandlers.get(service.getAsString());
        if (handler == null) {
            Log.w(TAG, "no handler for " + message);
            return;
        }
        try {
            handler.onMessage(message);
        } catch (RuntimeException e) {
            Log.w(TAG, "handler failed on " + message, e);
        }
    }

    /**
     * @return whether this call ended the session (false when it had ended already)
     */
    private synchronized boolean endSession(Session session) {
        if (mSession != session || session.link.isClosed()) {
            return false;
        }
        mSession = null;
        session.link.close();
        return true;
    }

    /**
     * Ends the session (telling the board) or cancels a connect in progress.
     */
    public void disconnect() {
        CrcpLink pending;
        Session session;
        synchronized (this) {
            pending = mPendingLink;
            mPendingLink = null;
            session = mSession;
        }
        if (pending != null) {
            pending.close();
        }
        if (session != null) {
            session.link.send(CrcpLink.message("bye"));
            if (endSession(session)) {
                notifyDisconnected(session.ip);
            }
        }
    }

    private void notifyDisconnected(String ip) {
        for (OnCrcpManagerListener listener : mListeners) {
            listener.onDisconnected(ip);
        }
    }

    /**
     * Registers the handler of one service's messages (null removes it); a later one replaces it.
     */
    public void setServiceHandler(String service, ServiceHandler handler) {
        if (handler == null) {
            mServiceHandlers.remove(service);
        } else {
            mServiceHandlers.put(service, handler);
        }
    }

    /**
     * Sends a message of one service to the board.
     *
     * @param body the message's fields, or null; "svc" and "t" are added to it
     * @return false when there is no session
     */
    public boolean sendMessage(String service, String type, JsonObject body) {
        Session session = mSession;
        if (session == null) {
            return false;
        }
        JsonObject message = body == null ? new JsonObject() : body;
        message.addProperty("svc", service);
        message.addProperty("t", type);
        session.link.send(message);
        return true;
    }
}
