// Stand-in for the board's link library (the maker's native CRCP library): one TCP link to a board.
package com.evrebex.maxhub.mobile.protocol.newprotocol;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Frames messages as one JSON object per line. Writes go through one sender thread in the order
 * they were queued, so no caller (the UI thread included) blocks on the socket; close runs after
 * the writes queued before it.
 */
final class CrcpLink {

    private final Socket mSocket;
    private final BufferedReader mReader;
    private final Writer mWriter;
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crcp-send");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean mClosed;

    private CrcpLink(Socket socket) throws IOException {
        mSocket = socket;
        mReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        mWriter = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    /**
     * @throws java.net.SocketTimeoutException when the board does not answer within timeoutMs
     * @throws IOException                     when nothing listens there
     */
    static CrcpLink open(String ip, int port, int timeoutMs) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), timeoutMs);
            socket.setTcpNoDelay(true);
            return new CrcpLink(socket);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }

    static JsonObject message(String type) {
        JsonObject message = new JsonObject();
        message.addProperty("t", type);
        return message;
    }

    /**
     * @param timeoutMs 0 waits for ever
     * @return the next message, or null when the board closed the link
     */
    JsonObject read(int timeoutMs) throws IOException {
        mSocket.setSoTimeout(timeoutMs);
        String line = mReader.readLine();
        return line == null ? null : JsonParser.parseString(line).getAsJsonObject();
    }

    void send(JsonObject message) {
        if (mClosed) {
            return;
        }
        String line = message.toString() + "\n";
        try {
            mSender.execute(() -> {
                try {
                    mWriter.write(line);
                    mWriter.flush();
                } catch (IOException e) {
                    // The reader sees the broken link and reports it.
                }
            });
        } catch (RejectedExecutionException e) {
            // The link closed meanwhile: nothing more goes out on it.
        }
    }

    /**
     * @return this side's address on the link, the one the board reaches the phone at
     */
    String localAddress() {
        return mSocket.getLocalAddress().getHostAddress();
    }

    boolean isClosed() {
        return mClosed;
    }

    void close() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        mSender.execute(() -> {
            try {
                mSocket.close();
            } catch (IOException ignored) {
                // already gone
            }
        });
        mSender.shutdown();
    }
}
