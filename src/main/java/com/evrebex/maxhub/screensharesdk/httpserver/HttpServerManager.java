/*
 * Serves content or file URIs over plain HTTP/1.1 to the receiver, one request per connection.
 * serveFile registers a URI under a random UUID in a shared concurrent map and builds a URL from
 * the local address and the server's port, starting the server on demand. A daemon acceptor thread
 * hands each accepted socket to a cached pool. There, answer parses the request line and Range
 * header, looks up the id, and send writes the headers and then streams the bytes. stopServer
 * closes the socket, which ends the acceptor, interrupts the workers and forgets every registered
 * URI.
 */
package com.evrebex.maxhub.screensharesdk.httpserver;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's HTTP server, from which the receiver fetches the photos and videos cast to it. Each
 * file served gets a URL of its own with a random part, so the server gives out nothing else. GET
 * with a single byte range is answered, so a player can seek.
 */
public class HttpServerManager {

    private static final String TAG = "HttpServerManager";
    /**
     * Matches one range where either side may be empty; the suffix form "bytes=-500" means the
     * last 500 bytes. A multi-range value such as "bytes=0-1,5-9" fails matches() and gets a full
     * 200.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private static volatile HttpServerManager sInstance;

    /**
     * Keyed by the random id in the URL path and read by worker threads while serveFile writes,
     * hence concurrent; entries stay until stopServer.
     */
    private final Map<String, Uri> mFiles = new ConcurrentHashMap<>();
    private ServerSocket mServer;
    private ExecutorService mWorkers;

    private HttpServerManager() {
    }

    public static HttpServerManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpServerManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpServerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Serves a file, starting the server if it is not running.
     *
     * @param uri  a content or file URI
     * @param name the file's name, the last part of its URL
     * @return the URL the receiver fetches it from, or null when there is no connection to a
     * receiver or the server cannot start
     */
    public synchronized String serveFile(Uri uri, String name) {
        String host = CrcpManager.getInstance().getLocalAddress();
        if (host == null || !startServer()) {
            return null;
        }
        String id = UUID.randomUUID().toString();
        mFiles.put(id, uri);
        return "http://" + host + ":" + mServer.getLocalPort() + "/" + id + "/" + Uri.encode(name);
    }

    /**
     * @return whether the server runs (it was running or has started)
     */
    public synchronized boolean startServer() {
        if (isServerAlive()) {
            return true;
        }
        try {
            // Port 0 lets the system pick a free port, which serveFile reads back for each URL.
            mServer = new ServerSocket(0);
        } catch (IOException e) {
            RLog.e(TAG, "cannot start", e);
            return false;
        }
        // Kept in locals so the acceptor keeps its own socket and pool after stopServer nulls the
        // fields or a later start replaces them.
        ServerSocket server = mServer;
        ExecutorService workers = Executors.newCachedThreadPool();
        mWorkers = workers;
        Thread acceptor = new Thread(() -> accept(server, workers), "http-server");
        acceptor.setDaemon(true);
        acceptor.start();
        RLog.i(TAG, "serving on port " + server.getLocalPort());
        return true;
    }

    public synchronized boolean isServerAlive() {
        return mServer != null && !mServer.isClosed();
    }

    /**
     * Stops the server; the URLs given out so far no longer work.
     */
    public synchronized void stopServer() {
        mFiles.clear();
        if (mServer == null) {
            return;
        }
        try {
            mServer.close();
        } catch (IOException ignored) {
            // closed anyway
        }
        // Interrupts workers still streaming; the acceptor returns once accept throws on the
        // closed socket.
        mWorkers.shutdownNow();
        mServer = null;
        RLog.i(TAG, "stopped");
    }

    private void accept(ServerSocket server, ExecutorService workers) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                // After shutdownNow, execute throws RejectedExecutionException, which also ends
                // the loop.
                workers.execute(() -> answer(socket));
            } catch (IOException | RejectedExecutionException e) {
                return;
            }
        }
    }

    private void answer(Socket socket) {
        try (Socket client = socket;
             OutputStream out = client.getOutputStream()) {
            // ISO-8859-1 maps each byte to one char, so header bytes read back unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            // If the client closes before sending anything, String.valueOf makes null into "null",
            // which splits to a single element and is answered with 404.
            String[] request = String.valueOf(reader.readLine()).split(" ");
            String range = null;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // Header names match case-insensitively; when several Range headers come, the last
                // one wins.
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            // "/id/name".split("/") gives ["", id, name], so the id is path[1] and the name
            // path[2].
            String[] path = request.length > 1 ? request[1].split("/") : new String[0];
            Uri uri = path.length > 1 ? mFiles.get(path[1]) : null;
            if (!"GET".equals(request[0]) || uri == null) {
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            send(uri, path.length > 2 ? Uri.decode(path[2]) : "", range, out);
        } catch (IOException e) {
            RLog.w(TAG, "answer: " + e);
        }
    }

    private void send(Uri uri, String name, String range, OutputStream out) throws IOException {
        ContentResolver resolver = ActivityThread.currentApplication().getContentResolver();
        long size = size(resolver, uri);
        long start = 0;
        long end = size - 1;
        // Without a known size a range cannot be resolved, so the whole stream goes out with 200.
        Matcher matcher = range == null || size < 0 ? null : RANGE.matcher(range);
        boolean partial = matcher != null && matcher.matches();
        if (partial) {
            try {
                if (matcher.group(1).isEmpty()) {
                    // Suffix range: size 1000 with "bytes=-300" gives start 700 and end 999.
                    // "bytes=-" makes parseLong throw, which falls back to the full file.
                    start = Math.max(0, size - Long.parseLong(matcher.group(2)));
                } else {
                    start = Long.parseLong(matcher.group(1));
                    // "bytes=200-" runs to size-1, and an end past the file is clamped:
                    // "bytes=900-5000" on 1000 bytes gives 900-999.
                    end = matcher.group(2).isEmpty() ? end : Math.min(end, Long.parseLong(matcher.group(2)));
                }
            } catch (NumberFormatException e) {
                partial = false;
                start = 0;
                end = size - 1;
            }
        }
        String type = resolver.getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n")
                .append("Accept-Ranges: bytes\r\nConnection: close\r\n");
        if (size >= 0) {
            // Keeps the length non-negative when start lies past end: "bytes=1200-" on 1000 bytes
            // gives 0.
            head.append("Content-Length: ").append(Math.max(0, end - start + 1)).append("\r\n");
        }
        if (partial) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(size).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return;
            }
            long skipped = 0;
            while (skipped < start) {
                // skip may move fewer bytes than asked, so it loops; a non-positive step ends the
                // reply with no body.
                long step = in.skip(start - skipped);
                if (step <= 0) {
                    return;
                }
                skipped += step;
            }
            // With an unknown size it streams until read reports the end.
            long left = size >= 0 ? end - start + 1 : Long.MAX_VALUE;
            byte[] buffer = new byte[64 * 1024];
            int read;
            // Each read is capped at the bytes left, so the body never exceeds Content-Length.
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    /**
     * @return the file's size in bytes, or -1 when the provider does not tell
     */
    private static long size(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // An empty result or a null SIZE column falls through to -1.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
