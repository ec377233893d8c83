// Stand-in for the app's over-the-air update service that
// com.talvovan.mobile.common.ota.OtaUpdateManager checks and downloads from. Plain Java HTTP on
// loopback; it holds one release (package name, version, file) and serves that file.
package ota;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Two calls:
 * <ul>
 * <li>GET /ota/check?package=P&amp;versionCode=N answers the release it holds for package P:
 * {"versionCode", "versionName", "fileSize", "md5", "downloadUrl", "description"}; 404 when it
 * holds none for P. Deciding whether that is newer is the app's part.</li>
 * <li>GET /ota/download/FILENAME serves the release's file (a "Range: bytes=FROM-" header gets the
 * rest from FROM, 206).</li>
 * </ul>
 * Command line: {@code UpdateServer --package P --version-code N --file F [--version-name X]
 * [--port N]}; the app finds it through the system property screenshare.ota.url.
 */
public class UpdateServer {

    public static final int DEFAULT_PORT = 7442;

    private final HttpServer mServer;
    private volatile String mPackage;
    private volatile long mVersionCode;
    private volatile String mVersionName;
    private volatile File mFile;
    private volatile String mMd5;

    /**
     * @param port 0 for any free port
     */
    public UpdateServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/ota/check", this::check);
        mServer.createContext("/ota/download/", this::download);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        int port = Integer.parseInt(options.getOrDefault("--port", String.valueOf(DEFAULT_PORT)));
        UpdateServer server = new UpdateServer(port);
        if (options.containsKey("--package")) {
            server.setRelease(options.get("--package"), Long.parseLong(options.get("--version-code")),
                    options.getOrDefault("--version-name", options.get("--version-code")),
                    new File(options.get("--file")));
        }
        server.start();
    }

    /**
     * The release to offer from now on.
     */
    public UpdateServer setRelease(String packageName, long versionCode, String versionName, File file) throws IOException {
        mMd5 = md5(file);
        mFile = file;
        mVersionName = versionName;
        mVersionCode = versionCode;
        mPackage = packageName;
        print("holding " + packageName + " " + versionName + " (" + versionCode + "), " + file.length() + " bytes");
        return this;
    }

    public UpdateServer start() {
        mServer.start();
        print("listening on " + getUrl());
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    private void check(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String asked = query.get("package");
            print("check from " + asked + " at version " + query.get("versionCode"));
            File file = mFile;
            if (file == null || asked == null || !asked.equals(mPackage)) {
                JsonObject reply = new JsonObject();
                reply.addProperty("message", "no release for " + asked);
                send(exchange, 404, reply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("versionCode", mVersionCode);
            reply.addProperty("versionName", mVersionName);
            reply.addProperty("fileSize", file.length());
            reply.addProperty("md5", mMd5);
            reply.addProperty("downloadUrl", getUrl() + "/ota/download/" + file.getName());
            reply.addProperty("description", mPackage + " " + mVersionName);
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        try {
            File file = mFile;
            String name = exchange.getRequestURI().getPath().substring("/ota/download/".length());
            if (file == null || !name.equals(file.getName())) {
                send(exchange, 404, new byte[0]);
                return;
            }
            long from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                from = Long.parseLong(range.substring("bytes=".length(), range.length() - 1));
            }
            long length = file.length() - from;
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (from > 0) {
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
            }
            print("download of " + name + " from byte " + from);
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, length);
            try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
                in.skip(from);
                in.transferTo(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String line) {
        System.out.println("[update-server] " + line);
    }
}
