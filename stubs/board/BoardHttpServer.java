// Stand-in for the meeting-room board: its HTTP service (typed text, voice, the app manager).
package board;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers on loopback:
 * <ul>
 * <li>POST /text/upload, JSON {"text"}: types the text on the board;</li>
 * <li>POST /file/voice, multipart voice (the recording), name, md5, length: checks the recording
 * against its md5 and length and hands it to speech recognition;</li>
 * <li>POST /app/list, form type: the installed apps, as a JSON array text in data.des;</li>
 * <li>POST /app/open and /app/uninstall, form packname: opens or removes one app (system apps
 * stay); an app the board does not have is 404;</li>
 * <li>GET /icon/PACKAGE.png: the app's icon.</li>
 * </ul>
 * Replies are {"code", "msg", "data"}; a failure also has a 4xx status.
 */
public class BoardHttpServer {

    /**
     * The port the phone's code calls.
     */
    public static final int DEFAULT_PORT = 7433;

    private static final class App {
        final String packName;
        final String title;
        final String size;
        final boolean system;

        App(String packName, String title, String size, boolean system) {
            this.packName = packName;
            this.title = title;
            this.size = size;
            this.system = system;
        }
    }

    private final Gson mGson = new Gson();
    private final Map<String, App> mApps = new LinkedHashMap<>();
    private HttpServer mServer;

    public BoardHttpServer() {
        add(new App("com.android.settings", "Settings", "18.2MB", true));
        add(new App("org.board.whiteboard", "Whiteboard", "64.0MB", true));
        add(new App("org.board.files", "File Manager", "9.7MB", true));
        add(new App("org.board.meeting", "Video Meeting", "112.5MB", false));
        add(new App("org.board.notes", "Notes", "6.1MB", false));
        add(new App("org.board.player", "Video Player", "23.8MB", false));
    }

    private void add(App app) {
        mApps.put(app.packName, app);
    }

    /**
     * @param port 0 for any free port
     */
    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "board-http");
            thread.setDaemon(true);
            return thread;
        }));
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The package names of the installed apps.
     */
    public synchronized List<String> getPackages() {
        return new ArrayList<>(mApps.keySet());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/icon/") && "GET".equals(exchange.getRequestMethod())) {
                sendIcon(exchange, path.substring("/icon/".length()).replace(".png", ""));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "method not allowed", null);
                return;
            }
            switch (path) {
                case "/text/upload":
                    onText(exchange, body);
                    break;
                case "/file/voice":
                    onVoice(exchange, body);
                    break;
                case "/app/list":
                    onAppList(exchange, form(body));
                    break;
                case "/app/open":
                    onAppOpen(exchange, form(body).get("packname"));
                    break;
                case "/app/uninstall":
                    onAppUninstall(exchange, form(body).get("packname"));
                    break;
                default:
                    reply(exchange, 404, "no such path " + path, null);
                    break;
            }
        } catch (RuntimeException e) {
            Board.print("http: bad request " + exchange.getRequestURI() + ": " + e);
            reply(exchange, 400, String.valueOf(e.getMessage()), null);
        } finally {
            exchange.close();
        }
    }

    private void onText(HttpExchange exchange, byte[] body) throws IOException {
        JsonElement text = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("text");
        if (text == null || text.isJsonNull()) {
            reply(exchange, 400, "no text", null);
            return;
        }
        Board.print("controller: text \"" + text.getAsString() + "\"");
        reply(exchange, 200, "ok", null);
    }

    private void onVoice(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        byte[] voice = parts.get("voice");
        if (voice == null || parts.get("md5") == null || parts.get("length") == null) {
            reply(exchange, 400, "voice, md5 and length are needed", null);
            return;
        }
        String name = parts.containsKey("name") ? new String(parts.get("name"), StandardCharsets.UTF_8) : "voice";
        String md5 = new String(parts.get("md5"), StandardCharsets.UTF_8);
        long length = Long.parseLong(new String(parts.get("length"), StandardCharsets.UTF_8));
        if (voice.length != length || !md5.equalsIgnoreCase(md5(voice))) {
            Board.print("controller: voice " + name + " arrived damaged (" + voice.length + " of " + length + " bytes)");
            reply(exchange, 400, "damaged", null);
            return;
        }
        // 16 kHz mono 16-bit PCM.
        Board.print("controller: voice " + name + ", " + voice.length + " bytes (" + voice.length / 32 + " ms), to speech recognition");
        reply(exchange, 200, "ok", null);
    }

    private void onAppList(HttpExchange exchange, Map<String, String> form) throws IOException {
        List<JsonObject> apps = new ArrayList<>();
        synchronized (this) {
            for (App app : mApps.values()) {
                JsonObject info = new JsonObject();
                info.addProperty("icon", "icon/" + app.packName + ".png");
                info.addProperty("isSystem", app.system);
                info.addProperty("packName", app.packName);
                info.addProperty("size", app.size);
                info.addProperty("title", app.title);
                apps.add(info);
            }
        }
        Board.print("apps: listed " + apps.size() + " apps (type " + form.get("type") + ")");
        JsonObject data = new JsonObject();
        data.addProperty("des", mGson.toJson(apps));
        reply(exchange, 200, "ok", data);
    }

    private void onAppOpen(HttpExchange exchange, String packName) throws IOException {
        App app;
        synchronized (this) {
            app = mApps.get(packName);
        }
        if (app == null) {
            reply(exchange, 404, "no app " + packName, null);
            return;
        }
        Board.print("apps: opened " + app.title + " (" + packName + ")");
        reply(exchange, 200, "ok", null);
    }

    private void onAppUninstall(HttpExchange exchange, String packName) throws IOException {
        App app;
        synchronized (this) {
            app = mApps.get(packName);
            if (app != null && !app.system) {
                mApps.remove(packName);
            }
        }
        if (app == null) {
            reply(exchange, 404, "no app " + packName, null);
            return;
        }
        if (app.system) {
            Board.print("apps: " + app.title + " is a system app, kept");
            reply(exchange, 403, "system app", null);
            return;
        }
        Board.print("apps: uninstalled " + app.title + " (" + packName + ")");
        reply(exchange, 200, "ok", null);
    }

    /**
     * A square in a colour of the package's own, with a lighter inner square.
     */
    private void sendIcon(HttpExchange exchange, String packName) throws IOException {
        if (!getPackages().contains(packName)) {
            reply(exchange, 404, "no app " + packName, null);
            return;
        }
        int size = 96;
        int colour = 0x404040 | (packName.hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean inner = x >= size / 4 && x < size * 3 / 4 && y >= size / 4 && y < size * 3 / 4;
                image.setRGB(x, y, inner ? colour | 0x808080 : colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png.toByteArray());
    }

    private void reply(HttpExchange exchange, int status, String msg, JsonObject data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", status == 200 ? 0 : status);
        response.addProperty("msg", msg);
        response.add("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, mGson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /**
     * The parts of a multipart/form-data body by field name.
     */
    private static Map<String, byte[]> multipart(String contentType, byte[] message) {
        Map<String, byte[]> parts = new HashMap<>();
        int boundaryAt = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (boundaryAt < 0) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(boundaryAt + "boundary=".length()).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the delimiter less its leading line break.
        byte[] body = new byte[message.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(message, 0, body, 2, message.length);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, partStart);
            if (end < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] content = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            start = end;
        }
        return parts;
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

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte value : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", value & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
