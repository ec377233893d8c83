// Stand-in for the meeting-room board: one phone's connection to it.
package board;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the handshake (auth key, then the security code in safe mode), then hands each message to
 * its service's handler until the phone says goodbye or the link drops.
 */
public class BoardSession implements Runnable {

    private final Board mBoard;
    private final Socket mSocket;
    private final String mId = UUID.randomUUID().toString();
    private String mPhoneName = "phone";
    private volatile boolean mClosed;
    private volatile boolean mOpen;
    private Writer mWriter;

    BoardSession(Board board, Socket socket) {
        mBoard = board;
        mSocket = socket;
    }

    public String getPhoneName() {
        return mPhoneName;
    }

    /**
     * Whether the handshake is done and the phone not gone.
     */
    boolean isOpen() {
        return mOpen && !mClosed;
    }

    @Override
    public void run() {
        String peer = mSocket.getInetAddress().getHostAddress() + ":" + mSocket.getPort();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), StandardCharsets.UTF_8));
            mWriter = new OutputStreamWriter(mSocket.getOutputStream(), StandardCharsets.UTF_8);
            if (handshake(reader, peer)) {
                mOpen = true;
                Board.print("connected: " + mPhoneName + " from " + peer + ", session " + mId);
                serve(reader);
            }
        } catch (IOException | RuntimeException e) {
            if (!mClosed) {
                Board.print("link to " + mPhoneName + " broke: " + e);
            }
        } finally {
            close();
            mBoard.onSessionClosed(this);
        }
    }

    private boolean handshake(BufferedReader reader, String peer) throws IOException {
        JsonObject hello = read(reader);
        if (hello == null || !"hello".equals(type(hello))) {
            return false;
        }
        JsonElement name = hello.get("name");
        if (name != null && !name.isJsonNull()) {
            mPhoneName = name.getAsString();
        }
        JsonElement authKey = hello.get("authKey");
        if (!mBoard.acceptsAuthKey(authKey == null || authKey.isJsonNull() ? null : authKey.getAsString())) {
            Board.print("refused " + mPhoneName + " from " + peer + ": wrong auth key " + authKey);
            refuse(-5);
            return false;
        }
        String safeCode = mBoard.getSafeCode();
        if (safeCode != null && !askSafeCode(reader, safeCode)) {
            return false;
        }
        JsonObject welcome = message("welcome");
        welcome.addProperty("sessionId", mId);
        welcome.addProperty("deviceName", mBoard.getName());
        JsonArray services = new JsonArray();
        mBoard.getServices().forEach(services::add);
        welcome.add("services", services);
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, String> property : mBoard.getProperties().entrySet()) {
            properties.addProperty(property.getKey(), property.getValue());
        }
        welcome.add("properties", properties);
        send(welcome);
        return true;
    }

    private boolean askSafeCode(BufferedReader reader, String safeCode) throws IOException {
        Board.print("safe mode: showing security code " + safeCode + " to " + mPhoneName);
        long deadline = System.currentTimeMillis() + mBoard.getSafeModeTimeoutMs();
        JsonObject request = message("safeMode");
        request.addProperty("timeoutMs", mBoard.getSafeModeTimeoutMs());
        send(request);
        try {
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                mSocket.setSoTimeout((int) left);
                JsonObject answer = read(reader);
                if (answer == null) {
                    return false;
                }
                if ("safeCode".equals(type(answer))) {
                    String code = String.format("%04d", answer.get("code").getAsInt());
                    boolean ok = code.equals(safeCode);
                    Board.print("security code " + code + " from " + mPhoneName + (ok ? ": right" : ": wrong"));
                    JsonObject result = message("safeCodeResult");
                    result.addProperty("ok", ok);
                    send(result);
                    if (ok) {
                        mSocket.setSoTimeout(0);
                        return true;
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            // fall through to the refusal
        }
        Board.print("no security code from " + mPhoneName + " in time");
        refuse(-17);
        return false;
    }

    private void serve(BufferedReader reader) throws IOException {
        JsonObject message;
        while ((message = read(reader)) != null) {
            String type = type(message);
            if ("bye".equals(type)) {
                Board.print("disconnected: " + mPhoneName);
                return;
            }
            JsonElement service = message.get("svc");
            String serviceName = service == null ? "?" : service.getAsString();
            BoardService handler = mBoard.getHandler(serviceName);
            if (handler != null) {
                handler.onMessage(this, type, message);
            } else {
                Board.print(serviceName + " from " + mPhoneName + ": " + type + " " + summary(message));
            }
        }
        if (!mClosed) {
            Board.print("link to " + mPhoneName + " closed without goodbye");
        }
    }

    private void refuse(int code) throws IOException {
        JsonObject refused = message("refused");
        refused.addProperty("code", code);
        send(refused);
    }

    /**
     * Sends a message of one service to the phone.
     */
    public void send(String service, String type, JsonObject body) {
        JsonObject message = body == null ? new JsonObject() : body;
        message.addProperty("svc", service);
        message.addProperty("t", type);
        try {
            send(message);
        } catch (IOException e) {
            Board.print("could not send " + type + " to " + mPhoneName + ": " + e);
        }
    }

    private synchronized void send(JsonObject message) throws IOException {
        mWriter.write(message.toString() + "\n");
        mWriter.flush();
    }

    /**
     * Ends the session from the board's side, saying goodbye first.
     */
    public void close() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        try {
            if (mWriter != null) {
                send(message("bye"));
            }
        } catch (IOException ignored) {
            // the phone is gone already
        }
        try {
            mSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /**
     * Ends the session from the board's side with no goodbye: the phone sees the link break.
     */
    void drop() {
        mClosed = true;
        try {
            mSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /**
     * The message's fields for printing, with long values (frames, file data) cut short.
     */
    static String summary(JsonObject message) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : message.entrySet()) {
            if (field.getKey().equals("svc") || field.getKey().equals("t")) {
                continue;
            }
            JsonElement value = field.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(field.getKey()).append('=')
                    .append(text.length() > 60 ? text.substring(0, 57) + "..." : text);
        }
        return builder.toString();
    }

    private static JsonObject message(String type) {
        JsonObject message = new JsonObject();
        message.addProperty("t", type);
        return message;
    }

    private static String type(JsonObject message) {
        return message.get("t").getAsString();
    }

    private static JsonObject read(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        return line == null ? null : JsonParser.parseString(line).getAsJsonObject();
    }
}
