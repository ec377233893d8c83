// Stand-in for the report (feedback and crash-log) service that com.evrebex.bugreport.ReportPoster
// posts to. Plain Java HTTP on loopback; it keeps each report and uploaded file in a folder.
package report;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Two calls, both signed: headers x-auth-app (an app it knows), x-auth-time and x-auth-sign = the
 * lower-case hex SHA-256 of "&time=" + x-auth-time + "&appSecret=" + the app's secret.
 * <ul>
 * <li>POST /report with a JSON object: kept as DIR/ID/report.json; answers
 * {"status": 200, "message": "ok", "id": ID, "number": N}.</li>
 * <li>POST /report/file/ID (multipart/form-data, parts name, message and file): the file is kept as
 * DIR/ID/FILENAME; answers {"status": 200, "message": "ok", "id": ID}, or status 404 for an id it
 * did not give out.</li>
 * </ul>
 * A bad or missing signature answers status 401, an unknown app 403, a body it cannot read 400
 * (always in the JSON, as the poster reads it). Command line:
 * {@code ReportServer [--port N] [--dir D] [--app ID:SECRET]}; the app finds it through the system
 * properties screenshare.report.url, screenshare.report.appId and screenshare.report.appSecret
 * (SundayHelper).
 */
public class ReportServer {

    public static final int DEFAULT_PORT = 7441;

    /**
     * One report as received.
     */
    public static class Report {
        public final String id;
        public final String appId;
        public final JsonObject content;
        /**
         * Uploaded files, in the order they came.
         */
        public final List<File> files = Collections.synchronizedList(new ArrayList<>());

        Report(String id, String appId, JsonObject content) {
            this.id = id;
            this.appId = appId;
            this.content = content;
        }
    }

    private final Map<String, String> mSecrets = new ConcurrentHashMap<>();
    private final Map<String, Report> mReports = new ConcurrentHashMap<>();
    private final List<Report> mOrder = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger mNumber = new AtomicInteger();
    private final File mDir;
    private final HttpServer mServer;

    /**
     * @param port 0 for any free port
     * @param dir  where reports and files are kept
     */
    public ReportServer(int port, File dir) throws IOException {
        mDir = dir;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/report", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        File dir = new File("reports");
        List<String[]> apps = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--dir": dir = new File(args[i + 1]); break;
                case "--app": apps.add(args[i + 1].split(":", 2)); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        ReportServer server = new ReportServer(port, dir);
        for (String[] app : apps) {
            server.addApp(app[0], app.length > 1 ? app[1] : "");
        }
        server.start();
    }

    public ReportServer addApp(String appId, String secret) {
        mSecrets.put(appId, secret);
        return this;
    }

    public ReportServer start() {
        mServer.start();
        print("listening on " + getUrl() + ", keeping reports in " + mDir.getAbsolutePath());
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * Every report received so far, oldest first.
     */
    public List<Report> getReports() {
        synchronized (mOrder) {
            return new ArrayList<>(mOrder);
        }
    }

    public static String sign(String time, String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("&time=" + time + "&appSecret=" + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, status(405, "POST only"));
                return;
            }
            String appId = exchange.getRequestHeaders().getFirst("x-auth-app");
            String time = exchange.getRequestHeaders().getFirst("x-auth-time");
            String signature = exchange.getRequestHeaders().getFirst("x-auth-sign");
            String secret = appId == null ? null : mSecrets.get(appId);
            if (secret == null) {
                print("refused " + path + ": unknown app " + appId);
                answer(exchange, 403, status(403, "unknown app"));
                return;
            }
            if (time == null || signature == null || !sign(time, secret).equals(signature)) {
                print("refused " + path + ": bad signature from " + appId);
                answer(exchange, 401, status(401, "bad signature"));
                return;
            }
            if (path.equals("/report")) {
                receiveReport(exchange, appId, body);
            } else if (path.startsWith("/report/file/")) {
                receiveFile(exchange, path.substring("/report/file/".length()), body);
            } else {
                answer(exchange, 404, status(404, "no such call"));
            }
        } finally {
            exchange.close();
        }
    }

    private void receiveReport(HttpExchange exchange, String appId, byte[] body) throws IOException {
        JsonObject content;
        try {
            content = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            answer(exchange, 400, status(400, "not a JSON object"));
            return;
        }
        int number = mNumber.incrementAndGet();
        String id = "r" + number + "-" + Long.toHexString(System.nanoTime());
        File dir = new File(mDir, id);
        dir.mkdirs();
        Files.write(new File(dir, "report.json").toPath(), content.toString().getBytes(StandardCharsets.UTF_8));
        Report report = new Report(id, appId, content);
        mReports.put(id, report);
        mOrder.add(report);
        print("report " + id + " from " + appId + ": " + content);
        JsonObject reply = status(200, "ok");
        reply.addProperty("id", id);
        reply.addProperty("number", String.valueOf(number));
        answer(exchange, 200, reply);
    }

    private void receiveFile(HttpExchange exchange, String id, byte[] body) throws IOException {
        Report report = mReports.get(id);
        if (report == null) {
            answer(exchange, 404, status(404, "no report " + id));
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            answer(exchange, 400, status(400, "not multipart"));
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        File saved = null;
        for (Part part : Part.split(body, boundary)) {
            if (part.fileName != null) {
                String name = new File(part.fileName).getName();
                saved = new File(new File(mDir, id), name.isEmpty() ? "upload" : name);
                Files.write(saved.toPath(), part.data);
                report.files.add(saved);
            }
        }
        if (saved == null) {
            answer(exchange, 400, status(400, "no file part"));
            return;
        }
        print("file for report " + id + ": " + saved.getName() + " (" + saved.length() + " bytes)");
        JsonObject reply = status(200, "ok");
        reply.addProperty("id", id);
        answer(exchange, 200, reply);
    }

    private static JsonObject status(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        return json;
    }

    private static void answer(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void print(String line) {
        System.out.println("[report-server] " + line);
    }

    /**
     * One part of a multipart/form-data body.
     */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        private Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }

        static List<Part> split(byte[] body, String boundary) {
            List<Part> parts = new ArrayList<>();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length;
                if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                    break;
                }
                headersStart += 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.add(new Part(param(headers, "name"), param(headers, "filename"), data));
                start = next;
            }
            return parts;
        }

        private static String param(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) {
                    continue;
                }
                for (String item : line.split(";")) {
                    String[] pair = item.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(key)) {
                        return pair[1].replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
